/*
 * Drives ApplicationFilter with mock requests under the context path "/ask", configured with a
 * login page, a warn page, two excluded page names and two rejected extensions. Each test reads
 * the outcome from two places: whether the mock chain received the request, and the redirect URL
 * on the response. Excluded pages pass without a user, rejected extensions go to the warn page,
 * requests without a session user go to the login page, and a session user is visible through
 * PermissionContext only while the chain runs.
 */
package net.ralrivel.framework.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.servlet.FilterChain;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import net.ralrivel.projects.base.domain.User;
import net.ralrivel.projects.base.permission.PermissionContext;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class ApplicationFilterTest {

    /**
     * JUnit creates a new instance for each test, so every test gets a fresh filter and response
     * and init runs again.
     */
    private final ApplicationFilter filter = new ApplicationFilter();
    private final MockHttpServletResponse response = new MockHttpServletResponse();

    @Before
    public void init() throws Exception {
        MockFilterConfig config = new MockFilterConfig();
        config.addInitParameter("loginPath", "login.do");
        config.addInitParameter("warnPath", "warn.do");
        // Both lists are comma separated: two page names and two extensions.
        config.addInitParameter("excludePaths", "about.do,help.do");
        config.addInitParameter("rejectExtends", "jsp,inc");
        filter.init(config);
    }

    private MockHttpServletRequest request(String servletPath) {
        // The mock does not split the URI, so the context path and servlet path are set by hand to
        // match "/ask" + servletPath.
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/ask" + servletPath);
        request.setContextPath("/ask");
        request.setServletPath(servletPath);
        return request;
    }

    @Test
    public void excludedPathPassesWithoutUser() throws Exception {
        MockFilterChain chain = new MockFilterChain();
        filter.doFilter(request("/help.do"), response, chain);
        // MockFilterChain only records a request when doFilter is called on it, so a non-null
        // request means the filter passed it on.
        assertNotNull(chain.getRequest());
        assertNull(response.getRedirectedUrl());
    }

    @Test
    public void rejectedExtensionGoesToWarnPage() throws Exception {
        MockFilterChain chain = new MockFilterChain();
        filter.doFilter(request("/WEB-INF/page.jsp"), response, chain);
        assertNull(chain.getRequest());
        // The redirect is the context path joined with warnPath, "/ask" + "/warn.do"; the chain is
        // not called.
        assertEquals("/ask/warn.do", response.getRedirectedUrl());
    }

    @Test
    public void noSessionUserGoesToLoginPage() throws Exception {
        MockFilterChain chain = new MockFilterChain();
        filter.doFilter(request("/question/list.do"), response, chain);
        assertNull(chain.getRequest());
        assertEquals("/ask/login.do", response.getRedirectedUrl());

        // an excluded page name as the path info of a protected servlet, or as the end of another name
        MockHttpServletRequest pathInfo = request("/question");
        // The chain is reused for these calls; that works only because none of them reaches it, so
        // getRequest stays null.
        pathInfo.setPathInfo("/help.do");
        // A new response for each call, since the earlier one already carries a redirect.
        MockHttpServletResponse pathInfoResponse = new MockHttpServletResponse();
        filter.doFilter(pathInfo, pathInfoResponse, chain);
        assertNull(chain.getRequest());
        assertEquals("/ask/login.do", pathInfoResponse.getRedirectedUrl());
        MockHttpServletResponse suffixResponse = new MockHttpServletResponse();
        filter.doFilter(request("/question/nohelp.do"), suffixResponse, chain);
        assertEquals("/ask/login.do", suffixResponse.getRedirectedUrl());
    }

    @Test
    public void sessionUserPassesAsCurrentUserOfTheRequest() throws Exception {
        final User user = new User() {
        };
        MockHttpServletRequest request = request("/question/list.do");
        // The filter finds the logged-in user under this session attribute name.
        request.getSession().setAttribute("CEDU_G_USER_FLAG", user);
        // A one-element array lets the anonymous chain record the user it sees, since the local
        // variable itself cannot be assigned from inside the inner class.
        final User[] seen = new User[1];
        filter.doFilter(request, response, new FilterChain() {
            public void doFilter(ServletRequest req, ServletResponse resp) {
                seen[0] = PermissionContext.getCurrentUser();
            }
        });
        assertSame(user, seen[0]);
        // Once doFilter returns the current user must be cleared again, so it does not stay on the
        // thread after the request.
        assertNull(PermissionContext.getCurrentUser());
        assertNull(response.getRedirectedUrl());
    }
}
