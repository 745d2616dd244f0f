/*
 * Builds a fresh page before each test. A mock servlet context gets a root web application context
 * holding the message texts and the authentication beans, and a request, response and page context
 * are tied to it. render drives a tag through the start, body, end and finally calls a page would
 * make. output returns only what the response gained since the previous read, so one test can
 * render several tags in turn.
 */
package net.ralrivel.framework.taglib;

import java.util.Locale;

import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TryCatchFinally;

import net.ralrivel.framework.spring.SpringContextHolder;
import net.ralrivel.projects.base.domain.User;
import net.ralrivel.projects.base.permission.manager.AuthenticateManager;
import net.ralrivel.projects.base.permission.service.IAuthenticateService;

import org.junit.Before;
import org.springframework.context.annotation.AnnotationConfigUtils;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.StaticWebApplicationContext;

/**
 * A page with a Spring web context for rendering tags: messages in its StaticMessageSource, and an
 * IAuthenticateService bean, wired into AuthenticateManager, that denies the element code "deny".
 */
public abstract class TagTestSupport {

    protected MockHttpServletRequest request;
    protected MockHttpServletResponse response;
    protected MockPageContext pageContext;
    private int read;

    @Before
    public void setUpPage() throws Exception {
        MockServletContext servletContext = new MockServletContext();
        StaticWebApplicationContext wac = new StaticWebApplicationContext();
        wac.setServletContext(servletContext);
        // Registers Spring's annotation processors, so annotation-driven injection into the
        // singletons below runs at refresh.
        AnnotationConfigUtils.registerAnnotationConfigProcessors(wac);
        wac.registerSingleton("authenticateManager", AuthenticateManager.class);
        wac.registerSingleton("springContextHolder", SpringContextHolder.class);
        // Registered as a ready instance through the bean factory. check allows every element code
        // except deny, whatever the user and page.
        wac.getBeanFactory().registerSingleton("authenticateService", new IAuthenticateService() {
            public boolean check(User user, String pageId, String id) {
                return !"deny".equals(id);
            }
        });
        wac.getStaticMessageSource().addMessage("user.name.info", Locale.ENGLISH, "Your name");
        wac.getStaticMessageSource().addMessage("user.name.required", Locale.ENGLISH, "Name is required");
        // The hook runs before refresh, so the beans it adds are part of the refreshed context.
        registerBeans(wac);
        wac.refresh();
        // Published as the root context only after refresh, for lookups that go through the
        // servlet context.
        servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, wac);

        request = new MockHttpServletRequest(servletContext);
        request.setContextPath("/ask");
        response = new MockHttpServletResponse();
        response.setCharacterEncoding("utf-8");
        pageContext = new MockPageContext(servletContext, request, response);
        // Reset because each test starts with a new, empty response.
        read = 0;
    }

    /** Adds beans a test needs before the context is refreshed. */
    protected void registerBeans(StaticWebApplicationContext wac) throws Exception {
    }

    /** Runs the tag as a page would, writing body when the tag includes its body. */
    protected String render(Tag tag, Tag parent, String body) throws Exception {
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        try {
            // The body is written only when one is given and doStartTag asks for the body to be
            // included.
            if (tag.doStartTag() == Tag.EVAL_BODY_INCLUDE && body != null) {
                pageContext.getOut().write(body);
            }
            tag.doEndTag();
        } finally {
            // doFinally runs even when a tag call throws, as a container would run it for
            // TryCatchFinally tags.
            if (tag instanceof TryCatchFinally) {
                ((TryCatchFinally) tag).doFinally();
            }
        }
        return output();
    }

    protected String render(Tag tag) throws Exception {
        return render(tag, null, null);
    }

    /** What the page wrote since the last call. */
    protected String output() throws Exception {
        // Flushes the page writer, so buffered text reaches the response before it is read.
        pageContext.getOut().flush();
        String all = response.getContentAsString();
        // read is the length already returned. After a first render of 10 characters and a second
        // of 6, the second call returns characters 10 to 15.
        String result = all.substring(read);
        read = all.length();
        return result;
    }
}
