/*
 * When the web application starts, copies every role's permission codes from
 * IRolePermissionService into the role permission cache region, keyed by role id, where
 * UserSessionBindingListener reads them at login. When a session ends, removes that session's
 * cached user permissions.
 */
package net.ralrivel.ask.common;

import java.util.List;
import java.util.Map;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import net.ralrivel.ask.services.IRolePermissionService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.WebApplicationContext;

public class UserSessionListener implements HttpSessionListener, ServletContextListener {

	private static final Logger log = LoggerFactory.getLogger(AskLoginFilter.class);
	
	private JavaCacheFactory factory;

	private IRolePermissionService rolePermissionService;
	
	public void contextInitialized(ServletContextEvent sce) {
		factory = ((WebApplicationContext) sce.getServletContext()
				.getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE))
				.getBean(JavaCacheFactory.class);
		rolePermissionService = ((WebApplicationContext) sce.getServletContext()
				.getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE))
				.getBean(IRolePermissionService.class);
		Map<String, List<String>> rolePermissionMap = rolePermissionService.findRolePermission();
		// Each key becomes the cache key that UserSessionBindingListener looks up with each entry
		// of getRoleIdList, so both must use the same form of role id.
		for(String key : rolePermissionMap.keySet()){
			factory.put(AskGlobaleConstant.ROLE_PERMISSION_JCS_SPACE, key, rolePermissionMap.get(key));
		}
	}

	public void contextDestroyed(ServletContextEvent sce) {
	}

	public void sessionCreated(HttpSessionEvent se) {
		log.trace("session create:" + se.getSession().getId());
	}

	/**
	 * The entry is removed by the same session id that valueBound wrote. This also covers a
	 * session that ends while its login attribute is still bound.
	 */
	public void sessionDestroyed(HttpSessionEvent se) {
		HttpSession session = se.getSession();
		String sessionId = session.getId();
		factory.remove(AskGlobaleConstant.USER_PERMISSION_JCS_SPACE, sessionId);
		log.trace("session destroyed");
	}

	
}
