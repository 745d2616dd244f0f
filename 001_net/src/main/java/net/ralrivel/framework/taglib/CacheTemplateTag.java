/*
 * Caches the rendered HTML of a JSP body in the application cache under cacheKey. doStartTag
 * either writes a cached string and skips the body, or has the body buffered; doEndTag then stores
 * the buffered text in the cache and writes it out. fromCache carries the start-tag decision to
 * the end tag. A request attribute named cacheKey plus CACHE_TEMPLATE_TAG_CLEAR_SUFFIX forces
 * re-rendering, and a positive expiryInterval forces it once per interval per session.
 */
package net.ralrivel.framework.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import net.ralrivel.framework.constant.GlobalConstant;
import net.ralrivel.framework.service.ApplicationServiceHolder;

/**
 * 缓存模板标签，以内容片段为单位，进行缓存
 * 
 * 支持cacheKey、expiryInterval参数：
 * 
 * cacheKey:缓存key，必选
 * expiryInterval:缓存过期时间（单位：分钟，设置为0表示不过期），默认为0
 * <br/>
 */

public final class CacheTemplateTag extends BodyTagSupport {
	/**
	 * 缓存key
	 */
	private String cacheKey;
	/**
	 * 标记数据来源于缓存
	 */
	private boolean fromCache = false;
	/**
	 * 缓存过期时间（单位：分钟），0表示不过期
	 */
	private int expiryInterval = 0;
	
	/**
	 * StartTag
	 */
	public final int doStartTag() throws JspException {
		// Reset on every start, so a cache hit from an earlier use cannot suppress caching and
		// output this time.
		fromCache = false;
		// 检查缓存是否清空
		if(pageContext.getRequest().getAttribute(cacheKey + GlobalConstant.CACHE_TEMPLATE_TAG_CLEAR_SUFFIX)!=null)
			return EVAL_BODY_BUFFERED;
		
		// 如果设置了过期时间，则检查缓存是否过期
		if(this.expiryInterval>0) {
			Object startTime = pageContext.getSession().getAttribute(cacheKey);
			// With expiryInterval 5 the limit is 5*60*1000 = 300000 ms. A session timestamp older
			// than that, or a missing one, is replaced by the current time, and the body is
			// rendered again so doEndTag refreshes the cache.
			if((startTime==null) || (System.currentTimeMillis()-(Long)startTime>this.expiryInterval*60*1000)) {
				pageContext.getSession().setAttribute(cacheKey, System.currentTimeMillis());
				return EVAL_BODY_BUFFERED;
			}
		}
		
		// 若配置数据源，则从缓存获取内容，否则获取不到内容
		if(ApplicationServiceHolder.getCacheService()!=null) {
			Object cacheContent = ApplicationServiceHolder.getCacheService().get(cacheKey);
			if(cacheContent!=null) {
				try {
					pageContext.getOut().write((String)cacheContent);
					fromCache = true;
					return SKIP_BODY;
				} catch (IOException e) {
					throw new JspException("Unable to write buffered body content.", e);
				}
			}
		}
		
		return EVAL_BODY_BUFFERED;
	}

	/**
	 * @return EVAL_PAGE
	 */
	public final int doEndTag() throws JspException {
		if((!fromCache) && (bodyContent!=null)) {
			// 若配置数据源，则将内容缓存，否则不缓存
			if(ApplicationServiceHolder.getCacheService()!=null) {
				// What is cached is exactly the text the body produced on this render, and later
				// hits write it back without evaluating the body.
				ApplicationServiceHolder.getCacheService().put(cacheKey, bodyContent.getString());
			}
			try {
				// 将内容输出
				bodyContent.writeOut(bodyContent.getEnclosingWriter());
			} catch (IOException e) {
				throw new JspException("Unable to write buffered body content.", e);
			}
		}
		return EVAL_PAGE;
	}

	public String getCacheKey() {
		return cacheKey;
	}

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}

	public void setExpiryInterval(int expiryInterval) {
		this.expiryInterval = expiryInterval;
	}

}
