/*
 * Servlet filter that allows a request only if the digest of its URI is among the permission codes
 * cached for the session. init reads the login path and the exempt paths and fetches the
 * JavaCacheFactory bean from the root Spring context. doFilter strips the context path and any
 * ;jsessionid suffix, digests the URI and compares it with the codes in the user's cached
 * UserPermissionDto. That DTO is bound to the thread through UserPermissionContext for the check
 * and removed in finally. Requests already marked anonymous skip every check.
 */
package net.ralrivel.ask.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.ralrivel.ask.models.dtos.UserPermissionDto;
import net.ralrivel.framework.util.DigestHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;
import org.springframework.web.context.WebApplicationContext;

/**
 * 权限控制filter
 * 		在UserSessionBindingListener中组织好用户的UserPermission后，将其放入JCS缓存中，以sessionid为key
 * 		配置如下：
 *  	   <filter>
		   		<filter-name>permissionFilter</filter-name>
		   		<filter-class>net.ralrivel.ask.common.AskApplicationFilter</filter-class>
		   		<init-param>
		   			<param-name>loginPath</param-name> <!-- 必须配。项目内部跳转路径 -->
		   			<param-value>/sys/login.do?login=false</param-value>
		   		</init-param>
		   		<init-param>
		   			<param-name>noPermissionPath</param-name> <!-- 可空。多个URL以逗号分隔。URL前/代表项目路径 -->
		   			<param-value>/test.jsp, /nopath.jsp</param-value>
		   		</init-param>
	   		</filter> 
	   		<filter-mapping>
		   		<filter-name>permissionFilter</filter-name>
		   		<url-pattern>/*</url-pattern>
		   	</filter-mapping>
 */
public class AskApplicationFilter implements Filter {
	private static final Logger log = LoggerFactory.getLogger(AskApplicationFilter.class);
	/**
	 * Holds digests of the exempt paths rather than the raw paths, so they compare directly with
	 * urlCode.
	 */
	private final List<String> noPermissionPaths = new ArrayList<String>(); // 免权限验证的uri
	private String loginPath; // 当会话无效时， 系统跳转的URL
	private JavaCacheFactory cacheFactory;
	
	public void destroy() {
		log.info("app filter destroy");
	}

	/**
	 * 免权限的URL格式应为： "/a/b/b.jsp"
	 */
	public final void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		log.trace("now do permission filter...");
		HttpServletRequest req = (HttpServletRequest) request;
		HttpServletResponse resp = (HttpServletResponse) response;
		HttpSession session = req.getSession(false);
		
		// 匿名请求直接放行
		if(request.getAttribute("Authorization") != null && 
				request.getAttribute("Authorization").equals(AskGlobaleConstant.HTTP_AUTH_ANONYMOUS)){
			chain.doFilter(request, response);
			log.trace("anonymous url request. pass directly.");
			return;
		}
		String uri = req.getRequestURI();
		String pathContext = req.getContextPath();
		// With context path /ask, the URI /ask/sys/a.do becomes /sys/a.do, the form used in
		// noPermissionPath.
		if (StringUtils.hasText(pathContext))
			uri = uri.substring(pathContext.length());
		
		int p = uri.indexOf(";jsessionid=");
		// A URL-rewritten session id is dropped, so /a.do;jsessionid=X becomes /a.do and digests
		// the same as the stored path.
		if (p > 0)
			uri = uri.substring(0, p);
		
		// md5加密后比较
		String urlCode = DigestHelper.md5ToHex(uri);
		
		// The URI is saved in a request attribute and the request is forwarded rather than
		// redirected, so the attribute is still visible to whatever handles loginPath.
		if (session == null) { // 请求已过期
			req.setAttribute(AskGlobaleConstant.LOGIN_BACK_URI, uri);
			req.getRequestDispatcher(loginPath).forward(request, response);			
			return;
		}
		
		// 如果在context中找不到必要的JCS，则用户权限应该无法初始化
		if (cacheFactory == null) {
			log.error("CacheFactory for permission is NULL.");
			resp.sendError(HttpServletResponse.SC_UNAUTHORIZED);
			return;
		}
		
		// UserSessionBindingListener.valueBound writes this entry under the session id at login.
		// If the entry is absent, the result is null.
		UserPermissionDto userPermission = (UserPermissionDto) cacheFactory.get(AskGlobaleConstant.USER_PERMISSION_JCS_SPACE, 
				session.getId());
		try {
			// init keeps a DTO already bound to this thread. Otherwise it binds this one only if
			// it has a user role, so null means neither was usable.
			userPermission = UserPermissionContext.init(userPermission);
			if (userPermission == null) { // 基本不太可能的状况
				log.error("UserPermission is null. maybe it is not initiated correctly.");
				resp.sendError(HttpServletResponse.SC_UNAUTHORIZED);
				return;
			}

			// Exempt paths are checked only after a session and a permission DTO exist, so they
			// still need a logged-in user.
			if (noPermissionPaths.contains(urlCode.toString())) {
				log.trace("Url need no permission. pass directly.");
				chain.doFilter(request, response);
				return;
			}

			// An empty code list is logged as failed initialisation. Otherwise the request passes
			// if the code list holds either the exact URI digest or the digest with the last
			// segment replaced by {id}. For example, /categoryItem/show/12 is also checked as
			// /categoryItem/show/{id}.
			if (userPermission.getPermissionCodes() == null || userPermission.getPermissionCodes().size() == 0) {
				log.error("UserPermission.getPermissionCodes() is empty. maybe it is not initiated correctly.");
				resp.sendError(HttpServletResponse.SC_UNAUTHORIZED);
				return;
			} else if (UserPermissionContext.getUserPermission().getPermissionCodes().contains(urlCode.toString())
					// 路径中带id的请求：权限以"{id}"代替最后一段（含后缀），如/categoryItem/show/{id}
					|| UserPermissionContext.getUserPermission().getPermissionCodes().contains(
							DigestHelper.md5ToHex(uri.substring(0, uri.lastIndexOf('/') + 1) + "{id}"))) {
				log.debug("Url authorization success. pass.");
				chain.doFilter(request, response);
				return;
			} else {
				log.info("Illegal request. user:{}, url:{}", (userPermission.getUserRole() == null ? "null" : userPermission.getUserRole().getUserName()), uri);
				resp.sendError(HttpServletResponse.SC_UNAUTHORIZED);
			}
		} finally {
			// Runs after every outcome once the cache has been read, including early returns and
			// exceptions, so the thread keeps no DTO for later requests it serves.
			UserPermissionContext.clean();
		}
	}

	/**
	 * A missing loginPath stops the filter from starting. "/test.jsp, /nopath.jsp" is split on
	 * commas, trimmed and stored as two digests. The root Spring context must already exist here,
	 * or the cast result is null when dereferenced.
	 */
	public void init(FilterConfig filterConfig) throws ServletException {
		loginPath = filterConfig.getInitParameter("loginPath");
		if (loginPath == null){
			throw new ServletException("loginPath can not be null");
		}

		String noPermissionPath = filterConfig.getInitParameter("noPermissionPath");
		if (StringUtils.hasText(noPermissionPath)) {
			String[] values = noPermissionPath.split(",");
			for (String value : values) {
				noPermissionPaths.add(DigestHelper.md5ToHex(value.trim()));
			}
		}
		
		cacheFactory = ((WebApplicationContext) filterConfig.getServletContext().getAttribute(
				WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE)).getBean(JavaCacheFactory.class);
		log.info("Permission cacheFactory is initiated successfully.");
	}

}
