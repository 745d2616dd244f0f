/*
 * Writes a single img element whose src joins a base URL and the path attribute, adding alt when
 * it is set. The tag has no body.
 */
package net.ralrivel.framework.taglib.resource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import net.ralrivel.framework.constant.GlobalConstant;
import net.ralrivel.framework.properties.ApplicationSetting;
import net.ralrivel.framework.taglib.SimpleBaseTag;

/**
 * 图形
 * 
 * 
 */
public class ImageTag extends SimpleBaseTag {

	/**
	 * 路径
	 */
	private String path;
	/**
	 * 替代文本
	 */
	private String alt;
	
	public void setPath(String path) {
		this.path = path;
	}
	
	public String getAlt() {
		return alt;
	}

	public void setAlt(String alt) {
		this.alt = alt;
	}

	@Override
	public int doStartTag() throws JspException {
		// The HOST_URL setting takes priority, and the request's context path is used only when
		// that setting is absent. With context path /app, path img/logo.png and alt logo, the
		// output is <img src="/app/img/logo.png" alt="logo"/>.
		String ctxPath = ApplicationSetting.getString(GlobalConstant.HOST_URL);
		if (ctxPath == null) {
			ctxPath = ((HttpServletRequest) pageContext.getRequest()).getContextPath();
		}
		
		try {					
			StringBuilder image = new StringBuilder();
			image.append("<img src=\"").append(ctxPath).append("/").append(path).append("\"").append(" ");
			if (alt != null) {
				image.append("alt=\"").append(alt).append("\"");
			}			
			image.append("/>");
			pageContext.getOut().write(image.toString());
		} catch (Exception e) {
			throw new JspException(e);
		}
		return SKIP_BODY;
	}

}
