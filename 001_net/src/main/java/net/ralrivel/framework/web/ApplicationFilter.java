/*
 * Servlet filter that passes a request through when its servlet path ends in an excluded page name
 * or its session holds a user. It redirects rejected file extensions to a warning page and
 * requests with no user to the login page. init reads the login, warning, exclusion and extension
 * settings from init parameters. doFilter applies the checks in order: exclusion list, extension
 * rejection, session user. PermissionContext and ReadWriteSwitcher are cleaned up after each
 * request and when the filter is destroyed.
 */
package net.ralrivel.framework.web;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.ralrivel.framework.constant.GlobalConstant;
import net.ralrivel.framework.dao.ReadWriteSwitcher;
import net.ralrivel.projects.base.domain.User;
import net.ralrivel.projects.base.permission.PermissionContext;

public final class ApplicationFilter implements Filter {
    // 不需要权限的路径
    private final List<String> excludePaths = new ArrayList<String>();
    // 排除的扩展(扩展模式)
    private Set<String> rejectExtends;
    // 登录页地址
    private String loginPath;
    // 警告页地址
    private String warnPath;
    // request utf-8编码
    private String encoding = "utf-8";

    @Override
    public void destroy() {
        PermissionContext.cleanUp();
        ReadWriteSwitcher.cleanUp();
    }

    @Override
    public final void doFilter(ServletRequest request,
            ServletResponse response, FilterChain chain) throws IOException,
            ServletException {
        HttpServletRequest req = (HttpServletRequest) request;
        HttpServletResponse resp = (HttpServletResponse) response;
        // Set before anything reads request parameters; encoding is never changed from utf-8.
        req.setCharacterEncoding(encoding);
        resp.setCharacterEncoding(encoding);
        try {
            String requestPath = getRequestPath(req);
            // bypass过滤: 只看servlet路径, 附加的pathInfo不算页面名
            if (checkPathPermission(req.getServletPath())) {
                chain.doFilter(request, response);
                return;
            }
            // 扩展名过滤
            int idx = requestPath.lastIndexOf('.');
            if (rejectExtends != null && idx > 0
                    && rejectExtends.contains(requestPath.substring((idx + 1)))) {
                resp.sendRedirect(req.getContextPath() + "/" + warnPath);
                return;
            }
            // 权限过滤
            if (!this.checkPermission(req)) {
                resp.sendRedirect(req.getContextPath() + "/" + loginPath);
                return;
            }
            chain.doFilter(request, response);
        } catch (IOException ex) {
            throw ex;
        } catch (ServletException sex) {
            throw sex;
        } finally {
            PermissionContext.cleanUp();
            ReadWriteSwitcher.cleanUp();
        }
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        loginPath = filterConfig.getInitParameter("loginPath");
        // A missing or empty loginPath or warnPath stops filter startup with ServletException.
        if (loginPath == null || loginPath.isEmpty()) {
            throw new ServletException(
                    " the initParameter redirectPath cann't be not null!");
        }

        warnPath = filterConfig.getInitParameter("warnPath");
        if (warnPath == null || warnPath.isEmpty()) {
            throw new ServletException(
                    " the initParameter warnPath cann't be not null!");
        }
        // Only the part after the last slash is kept, so pages/login.jsp gives login.jsp, and a
        // value with no slash is kept whole because lastIndexOf returns -1.
        int loginIdx = loginPath.lastIndexOf("/");
        int warnIdx = warnPath.lastIndexOf("/");
        excludePaths.add(loginPath.substring(loginIdx + 1));
        excludePaths.add(warnPath.substring(warnIdx + 1));

        // 配置excludePaths需要和loginPath,warnPath在同一级别目录下
        String excludePath = filterConfig.getInitParameter("excludePaths");
        if (excludePath != null && !excludePath.isEmpty()) {
            // Split on commas without trimming, so a space after a comma becomes part of the name.
            String[] values = excludePath.split(",");
            for (String value : values) {
                excludePaths.add(value);
            }
        }

        // 扩展名过滤
        String excludeExts = filterConfig.getInitParameter("rejectExtends");
        if (excludeExts != null && !excludeExts.isEmpty()) {
            // Tokens are compared with the text after the last dot, so they are given without the
            // dot, for example exe.
            String[] tokens = excludeExts.split(",");
            rejectExtends = new HashSet<String>();
            for(String token : tokens) {
                rejectExtends.add(token);
            }            
        }

    }

    private String getRequestPath(HttpServletRequest request) {
        String servletPath = request.getServletPath();
        // pathInfo is appended when present, so the extension check sees the full path under the
        // servlet mapping.
        String pathInfo = request.getPathInfo();
        if (servletPath == null) {
            servletPath = "";
        }
        return pathInfo == null ? servletPath : servletPath + pathInfo;
    }

    private boolean checkPathPermission(String currentPath) {
        boolean success = false;
        if (excludePaths != null) {
            for (String excludeItem : excludePaths) {
                // Suffix match with a leading slash: login.jsp matches /login.jsp and
                // /any/dir/login.jsp, but not /xlogin.jsp.
                if (currentPath.endsWith("/" + excludeItem)) {
                    success = true;
                    break;
                }
            }
        }
        return success;
    }

    private boolean checkPermission(HttpServletRequest request) {
        boolean result = false;
        // getSession(false) creates no session, so a request without one counts as not logged in.
        HttpSession session = request.getSession(false);
        Object user = session == null ? null : session.getAttribute(
                GlobalConstant.GLOBAL_USER_KEY);
        if (user != null) {
            result = true;
            // The attribute must be a User; any other type stored under the key throws
            // ClassCastException.
            PermissionContext.setCurrentUser((User) user); // 设置当前用户
        }
        return result;
    }

}
