/*
 * Servlet filter that decides whether a request proceeds as a logged-in user. It sets UTF-8 and
 * no-cache headers, then passes URIs whose digest is in FreePermissionResolver's anonymous list,
 * first marking them with the anonymous Authorization attribute. A request whose session holds a
 * UserSessionBindingListener passes. So does one that logs in a single sign-on user found through
 * EduPassClient when remote=true and a role are given. Everything else is redirected to the index
 * path. Storing the listener in the session triggers the permission caching that
 * AskApplicationFilter later reads.
 */
package net.ralrivel.ask.common;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.ralrivel.ask.models.User;
import net.ralrivel.ask.models.dtos.UserRoleDto;
import net.ralrivel.ask.proxy.client.sso.EduPassClient;
import net.ralrivel.ask.services.ILoginService;
import net.ralrivel.ask.services.IUserService;
import net.ralrivel.framework.util.DigestHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;
import org.springframework.web.context.WebApplicationContext;

/**
 * 
 * 单点登录路由过滤器
 * 
 * 
 */
public class AskLoginFilter implements Filter {

	private static final Logger log = LoggerFactory.getLogger(AskLoginFilter.class);

	private String indexPath;

	private final String encoding = "utf-8";

	private ServletContext context;
	
	private ILoginService loginService;
	
	private IUserService userService;

	/**
	 * Startup fails when the "index" init parameter is missing. Both services are fetched once
	 * from the root Spring context.
	 */
	public void init(FilterConfig filterConfig) throws ServletException {
		this.context = filterConfig.getServletContext();
		indexPath = filterConfig.getInitParameter("index");
		if (indexPath == null) {
			throw new ServletException("loginPath can not be null");
		}
		loginService = ((WebApplicationContext) this.context
				.getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE))
				.getBean(ILoginService.class);
		userService = ((WebApplicationContext) this.context
				.getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE))
				.getBean(IUserService.class);

	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {

		log.trace("now do login filter...");

		// The encoding is set before any parameter is read, because the servlet container decodes
		// parameters when they are first accessed.
		request.setCharacterEncoding(encoding);
		response.setCharacterEncoding(encoding);
		HttpServletRequest req = (HttpServletRequest) request;
		HttpServletResponse resp = (HttpServletResponse) response;
		resp.setHeader("Pragma", "No-cache");
		resp.setHeader("Cache-Control", "no-cache");
		resp.setDateHeader("Expires", 0);
		HttpSession session = req.getSession(false);

		String uri = req.getRequestURI();
		String pathContext = req.getContextPath();
		if (StringUtils.hasText(pathContext)) {
			uri = uri.substring(pathContext.length());
		}
		log.trace("Current uri:{}.", uri);
		// md5加密后比较
		String urlCode = DigestHelper.md5ToHex(uri);
		// The anonymous check comes before any session or single sign-on work, so anonymous URIs
		// never need a session.
		if (FreePermissionResolver.getAnonymousPermissionCodes().contains(urlCode.toString())){
			// 匿名放行
			log.trace("Url is for anonymous. Pass.");
			request.setAttribute("Authorization", AskGlobaleConstant.HTTP_AUTH_ANONYMOUS);
			chain.doFilter(request, response);
			return;
		}

		User currentUser = null;
		// The single sign-on lookup happens only for remote=true, and its result is used only when
		// the session holds no login.
		if(getIsRemote(req)){
			// 远程登录时通过单点登录获取用户
			currentUser = userService.findByRemoteId(EduPassClient.checkSso(request));			
		}
		
		// 当在同一浏览器中切换角色登录时，session中有可能会保留其他用户id 需要重设session，几个注意点：1.在remote参数存在的情况下 2.判定session是否是老用户。3.session为非空且参数user的Id和session的Id不相等，则session非法
		if(StringUtils.hasText(req.getParameter(AskGlobaleConstant.REQUEST_LOGIN_REMOTE_ATTR)) && session != null && session.getAttribute(AskGlobaleConstant.LOGIN_USER_SESSION_KEY) != null){
			UserSessionBindingListener ubl = (UserSessionBindingListener) session.getAttribute(AskGlobaleConstant.LOGIN_USER_SESSION_KEY);
			// This block runs whenever the remote parameter has any text, not only "true". If the
			// logged-in user id differs from the user parameter, or that parameter is missing, the
			// session is replaced by a new empty one, so the code below goes on to attempt login.
			if(!ubl.getUserRole().getLoginedUserId().equals(req.getParameter(AskGlobaleConstant.REQUEST_LOGIN_USER_ATTR))){
				// Invalidating unbinds the stored listener, whose valueUnbound removes the cached
				// permissions of the old session id.
				session.invalidate();
				session = req.getSession();
			}
		}
		
		if (session != null && session.getAttribute(AskGlobaleConstant.LOGIN_USER_SESSION_KEY) != null) {
			// 会话有效，直接放行
			log.trace("Session valid. Pass.");
			chain.doFilter(request, response);
		} else if ((currentUser != null) && req.getParameter(AskGlobaleConstant.REQUEST_LOGIN_ROLE_ATTR) != null){
			if(login(currentUser, req)) {
				log.info("Success login. Pass. user:{}", currentUser.getRemoteId());
				chain.doFilter(request, response);
			} else {
				// 登录失败，跳转到首页
				log.info("Fail to login. Redirect login. user:{}", currentUser.getRemoteId());
				// The redirect goes to the context path plus the index parameter, for example /ask
				// + /index.jsp.
				resp.sendRedirect(pathContext.concat(this.indexPath));
			}				
		} else {
			// 会话无效，且不能进行单点登录，则跳转到首页
			log.info("Will not login: user or role is null.");
			resp.sendRedirect(pathContext.concat(this.indexPath));

		}
	}

	/**
	 * 使用用户角色Id/Code进行登录
	 */
	private boolean login(User currentUser, HttpServletRequest request){
		boolean r = false;
		String roleId = request.getParameter(AskGlobaleConstant.REQUEST_LOGIN_ROLE_ATTR);
		boolean isRemote = getIsRemote(request);
		UserRoleDto userRoleDto = loginService.login(currentUser, roleId, isRemote);
		// A non-null UserRoleDto from loginService means success. It is stored under
		// LOGIN_USER_SESSION_KEY, creating a session if needed, and the bind event builds and
		// caches the permission codes.
		if(userRoleDto != null) {
			// 初始化HttpSessionBindingListener
			request.getSession().setAttribute(AskGlobaleConstant.LOGIN_USER_SESSION_KEY, new UserSessionBindingListener(userRoleDto, context));
			r = true;
			// 记录用户登录信息
			log.info("Success login. user:{}, isRemote:{}.", currentUser.getName(), isRemote);
		} else {
			// 记录用户登录失败信息
			log.info("Fail login. user:{}, isRemote:{}.", currentUser.getName(), isRemote);
		}
		return r;
	}
	
	/**
	 * 获取远程登录标记
	 */
	private boolean getIsRemote(HttpServletRequest request){
		String remote = request.getParameter(AskGlobaleConstant.REQUEST_LOGIN_REMOTE_ATTR);
		// Only the exact string "true" counts; "TRUE", "1" or a missing parameter all give false.
		return remote == null ? false : remote.equals("true");
	}
	
	public void destroy() {
	}
}
