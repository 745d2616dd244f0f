/*
 * Resolver that answers every view name and locale with a new FrameworkMappingJacksonJsonView.
 */
package net.ralrivel.framework.mvc.view;

import java.util.Locale;

import org.springframework.web.context.support.WebApplicationObjectSupport;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.ViewResolver;

public class FrameworkMappingJacksonJsonViewResolver extends WebApplicationObjectSupport
		implements ViewResolver {

	/** (non-Javadoc)
	 * @see org.springframework.web.servlet.ViewResolver#resolveViewName(java.lang.String, java.util.Locale)
	 */
	@Override
	public View resolveViewName(String viewName, Locale locale) throws Exception {
		// A fresh instance per call; the name, including an empty one left after a prefix, has no
		// effect.
		return new FrameworkMappingJacksonJsonView();
	}

}
