/*
 * Base for JSP tags. doStartTag calls init, finds the Spring RequestContext stored under the page
 * attribute that Spring's own tags use, or creates it there, and then hands output to
 * doStartTagInternal. Dynamic attributes gather in an insertion-ordered map. doFinally drops the
 * request context after each use. Errors from the subclass are logged; JspException and
 * RuntimeException are rethrown unchanged, and any other exception becomes a JspTagException.
 */
package net.ralrivel.framework.taglib;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.DynamicAttributes;
import javax.servlet.jsp.tagext.TryCatchFinally;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.support.JspAwareRequestContext;
import org.springframework.web.servlet.support.RequestContext;
import org.springframework.web.servlet.tags.RequestContextAwareTag;

/**
 * 说明：html标签基类，提供Spring的RequestContext（消息资源等）、表达式解释及动态属性
 * 
 * 每次使用前调用init清除上次使用留下的状态，子类在doStartTagInternal中输出内容
 */
@SuppressWarnings("serial")
public abstract class BaseHtmlTag extends SimpleBaseTag implements TryCatchFinally, DynamicAttributes {

	private static final Logger logger = LoggerFactory.getLogger(BaseHtmlTag.class);

	/**
	 * 当前请求的RequestContext
	 */
	private RequestContext requestContext;

	/**
	 * 动态属性，按设置顺序保存
	 */
	private Map<String, Object> dynamicAttributes;

	/**
	 * 初始化标签，取得（或创建并保存在页面中的）RequestContext，再交给doStartTagInternal
	 */
	@Override
	public int doStartTag() throws JspException {
		// init runs before the request context is looked up, so a subclass's reset can't discard
		// state set later in this call.
		init();
		try {
			// 与Spring标签共用页面中的RequestContext
			this.requestContext = (RequestContext) this.pageContext.getAttribute(
					RequestContextAwareTag.REQUEST_CONTEXT_PAGE_ATTRIBUTE);
			if (this.requestContext == null) {
				// Created at most once per page and stored there, so later tags on the same page,
				// Spring's included, reuse this instance.
				this.requestContext = new JspAwareRequestContext(this.pageContext);
				this.pageContext.setAttribute(RequestContextAwareTag.REQUEST_CONTEXT_PAGE_ATTRIBUTE,
						this.requestContext);
			}
			return doStartTagInternal();
		} catch (JspException ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		} catch (RuntimeException ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			// Only the message is carried into the JspTagException, not the cause, so the stack
			// trace appears only in the log.
			throw new JspTagException(ex.getMessage());
		}
	}

	/**
	 * 清除上次使用留下的状态，每次doStartTag开始时调用
	 */
	protected void init() {
	}

	/**
	 * 输出标签内容
	 * 
	 * @return 映射标签imp类常量
	 * @throws Exception 异常
	 */
	protected abstract int doStartTagInternal() throws Exception;

	/**
	 * 获取当前请求的RequestContext
	 * 
	 * @return RequestContext
	 */
	protected final RequestContext getRequestContext() {
		return this.requestContext;
	}

	@Override
	public void doCatch(Throwable throwable) throws Throwable {
		// The throwable is rethrown unchanged so the container still sees the failure; doFinally
		// runs after this.
		throw throwable;
	}

	@Override
	public void doFinally() {
		// Clearing the context means a reused tag instance does not keep the previous request's
		// context.
		this.requestContext = null;
	}

	@Override
	public void setDynamicAttribute(String uri, String localName, Object value) throws JspException {
		if (this.dynamicAttributes == null) {
			this.dynamicAttributes = new LinkedHashMap<String, Object>();
		}
		// The uri is ignored, so equal local names from different namespaces overwrite each other;
		// a repeated name keeps its first position in the map but takes the new value.
		this.dynamicAttributes.put(localName, value);
	}

	/**
	 * 获取动态属性
	 * 
	 * @return 动态属性，未设置时为null
	 */
	protected Map<String, Object> getDynamicAttributes() {
		return this.dynamicAttributes;
	}
}
