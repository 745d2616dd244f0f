/*
 * Session attribute that, when stored, builds the user's permission codes and caches them under
 * the session id; removing it from the session deletes that cache entry. The codes combine each
 * role id's cached permissions, loaded at start-up by UserSessionListener, with each role's free
 * codes from FreePermissionResolver.
 */
package net.ralrivel.ask.common;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import net.ralrivel.ask.enums.Roles;
import net.ralrivel.ask.models.dtos.UserPermissionDto;
import net.ralrivel.ask.models.dtos.UserRoleDto;

import org.springframework.web.context.WebApplicationContext;

/**
 * 
 * 用户会话监听器 {@link HttpSessionBindingListener}
 * 
 * <p>
 * 说明：监听session绑定与解绑的变化。
 */

public class UserSessionBindingListener implements HttpSessionBindingListener {

	private UserRoleDto userRole;

	public UserRoleDto getUserRole() {
		return userRole;
	}
	
	private JavaCacheFactory factory;

	/**
	 * The cache factory comes from the root Spring context at construction, so the listener can
	 * only be built inside a running web application.
	 */
	public UserSessionBindingListener(UserRoleDto userRole, ServletContext context) {
		this.userRole = userRole;
		factory = ((WebApplicationContext) context
				.getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE))
				.getBean(JavaCacheFactory.class);
	}

	public void valueBound(HttpSessionBindingEvent event) {
		HttpSession session = event.getSession();
		String sessionId = session.getId();
		UserPermissionDto userPermissionDto = new UserPermissionDto();
		userPermissionDto.setUserRole(this.userRole);
		List<String> permissionCodes = new ArrayList<String>();
		// Codes are appended, so duplicates across roles are kept: roles r1 with [a,b] and r2 with
		// [b] give [a,b,b]. Absent or empty entries are skipped.
		for(String roleId : this.userRole.getRoleIdList()){
			List<String> rolePermission = (List<String>)factory.get(AskGlobaleConstant.ROLE_PERMISSION_JCS_SPACE, roleId);
			if(rolePermission != null && rolePermission.size() > 0) // 确保不会加入空集合
				permissionCodes.addAll(rolePermission);
		}
		for(Roles role : userRole.getRolesList()){
			List<String> freePermission = FreePermissionResolver.getFreePermissionCodes(role);
			if(freePermission != null && freePermission.size() > 0) // 确保不会加入空集合
				permissionCodes.addAll(freePermission);			
		}
		userPermissionDto.setPermissionCodes(permissionCodes);
		factory.put(AskGlobaleConstant.USER_PERMISSION_JCS_SPACE, sessionId, userPermissionDto);
	}

	/**
	 * The container also calls this when it invalidates or expires the session, since it unbinds
	 * attributes then.
	 */
	public void valueUnbound(HttpSessionBindingEvent event) {
		String sessionId = event.getSession().getId();
		factory.remove(AskGlobaleConstant.USER_PERMISSION_JCS_SPACE, sessionId);
	}
}
