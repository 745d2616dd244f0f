/*
 * Dispatching view resolver. Names starting with "redirect:" become a RedirectView initialized
 * through the application context's bean factory. Names of the form "prefix:rest" go to the
 * resolver registered under that prefix with only the rest, and everything else goes to
 * defaultViewResolver with the full name. afterPropertiesSet requires the default resolver and a
 * non-empty map, so resolution can rely on both. The order defaults to Integer.MIN_VALUE, the
 * highest Spring precedence.
 */
package net.ralrivel.framework.mvc.view;

import java.util.Locale;
import java.util.Map;

import net.ralrivel.framework.exception.NullExcepiton;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.core.Ordered;
import org.springframework.web.context.support.WebApplicationObjectSupport;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.ViewResolver;
import org.springframework.web.servlet.view.AbstractView;
import org.springframework.web.servlet.view.RedirectView;

/**
 * 自定义的通用网页视图解析器适配器
 *
 */
public class FrameworkViewResolverAdapter extends WebApplicationObjectSupport implements ViewResolver, Ordered,InitializingBean {

    private int order = Integer.MIN_VALUE;

    private Map<String, ViewResolver> viewResolvers;

    private ViewResolver defaultViewResolver;

    public void setDefaultViewResolver(ViewResolver defaultViewResolver) {
        this.defaultViewResolver = defaultViewResolver;
    }

    public void setViewResolvers(Map<String, ViewResolver> viewResolvers) {
        this.viewResolvers = viewResolvers;
    }

    public View resolveViewName(String viewName, Locale locale) throws Exception {
        View result = null;
        if (viewName.startsWith(IViewRenderConstant.REDIRECT_URL_PREFIX)) {
            String redirectUrl = viewName.substring(IViewRenderConstant.REDIRECT_URL_PREFIX.length());
            // The redirect is context-relative and HTTP 1.0 compatible; for "redirect:/login" the
            // url is "/login".
            RedirectView view = new RedirectView(redirectUrl, true, true);
            return this.applyLifecycleMethods(viewName, view);
        }

        String prefix = null;
        String finalViewName = null;
        ViewResolver viewResolver = null;
        // Only the first colon splits, and only when it is past index 0: "jsp:user/list" sends
        // "user/list" to the resolver under "jsp", while an unknown prefix or a name like ":x"
        // falls through to the default resolver with the whole name.
        int idx = viewName.indexOf(':');
        if (idx > 0) {
            prefix = viewName.substring(0, idx);
            finalViewName = viewName.substring(idx + 1);
            viewResolver = viewResolvers.get(prefix);
        }

        if (viewResolver != null) {
            result = viewResolver.resolveViewName(finalViewName, locale);
        } else {
            result = this.defaultViewResolver.resolveViewName(viewName, locale);
        }

        // A null from either resolver becomes a NullExcepiton, so a failed lookup is never passed
        // on as null.
        if (result == null) {
            throw new NullExcepiton(" cann't resolve the view named " + viewName);
        }
        return result;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        if (this.defaultViewResolver == null || this.viewResolvers == null || this.viewResolvers.isEmpty()) {
            throw new NullExcepiton(" The defaultViewResolver or viewResolvers is null or empty");
        }
    }

    private View applyLifecycleMethods(String viewName, AbstractView view) {
        // initializeBean runs the bean factory's aware callbacks and post-processors on the new
        // view, with viewName as its bean name.
        return (View) this.getApplicationContext().getAutowireCapableBeanFactory().initializeBean(view, viewName);
    }

    /**  
     * order  
     *    
     * @param order    
     */
    public void setOrder(int order) {
        this.order = order;
    }

    /* (non-Javadoc)
     * @see org.springframework.core.Ordered#getOrder()
     */
    @Override
    public int getOrder() {
        return order;
    }
}
