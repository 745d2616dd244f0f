/*
 * Resolver that returns a new TextView for every view name and locale, so model overrides apply to
 * a single request.
 */
package net.ralrivel.framework.mvc.view;

import java.util.Locale;

import org.springframework.web.context.support.WebApplicationObjectSupport;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.ViewResolver;

/**
 * 文本视图解析器
 * 
 */
public class TextViewResolver extends WebApplicationObjectSupport implements ViewResolver {
	
	public View resolveViewName(String viewName, Locale locale) throws Exception {
	    return new TextView();
	}
}
