/*
 * Writes one script element that loads a file from a base URL plus the path attribute, and skips
 * any body.
 */
package net.ralrivel.framework.taglib.resource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import net.ralrivel.framework.constant.GlobalConstant;
import net.ralrivel.framework.properties.ApplicationSetting;
import net.ralrivel.framework.taglib.SimpleBaseTag;

/**
 * JavaScript脚本
 * 
 * 
 */
public class JavaScriptTag extends SimpleBaseTag {
	/** 路径 */
	private String path;

	public void setPath(String path) {
		this.path = path;
	}

	public int doStartTag() throws JspException {
		String srcURL = null;
		// As in ImageTag, the HOST_URL setting wins and the request context path is the fallback.
		// With context path /app and path js/main.js, the tag writes <script
		// type="text/javascript" src="/app/js/main.js"></script>.
		String ctxPath = ApplicationSetting.getString(GlobalConstant.HOST_URL);
		if (ctxPath == null) {
			ctxPath = ((HttpServletRequest) pageContext.getRequest()).getContextPath();
		}
		
		try {
			StringBuilder script = new StringBuilder();
			
			script.append("<script type=\"text/javascript\" src=\"").append(ctxPath).append("/").append(path).append("\"");
			
			script.append(">").append("</script>");
			pageContext.getOut().write(script.toString());
		} catch (Exception e) {
			throw new JspException(e);
		}
		return SKIP_BODY;
	}
}
