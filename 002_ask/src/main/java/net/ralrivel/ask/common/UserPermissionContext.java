/*
 * Keeps the current request's UserPermissionDto in a ThreadLocal: init binds it, getUserPermission
 * reads it and clean removes it. Callers must call clean at the end of the request, or the DTO
 * stays on the thread.
 */
package net.ralrivel.ask.common;

import javax.servlet.http.HttpSession;

import net.ralrivel.ask.models.dtos.UserPermissionDto;

import org.springframework.web.context.WebApplicationContext;

/**
 * 
 * 记录用户权限信息。
 *
 */
public class UserPermissionContext {

	private final static ThreadLocal<UserPermissionDto> permissionContext = new ThreadLocal<UserPermissionDto>();
	
	/**
	 * 初始化UserPermissionDto信息
	 */
	public static UserPermissionDto init(HttpSession session) {
		// Reads the cache by session id only when nothing is bound yet and the session holds a
		// login. Unlike the other init, it does not bind the result to the thread.
		UserPermissionDto r = permissionContext.get();
		if (r == null && session != null && session.getAttribute(AskGlobaleConstant.LOGIN_USER_SESSION_KEY) != null) { // 用户登录
			JavaCacheFactory factory = ((WebApplicationContext) session
					.getServletContext().getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE))
					.getBean(JavaCacheFactory.class);
			r = (UserPermissionDto) factory.get(AskGlobaleConstant.USER_PERMISSION_JCS_SPACE, session.getId());
		}
		return r;
	}
	
	/**
	 * 初始化用户权限
	 */
	public static UserPermissionDto init(UserPermissionDto userPermissionDto) {
		// A DTO already bound to the thread wins over the argument. A DTO without a user role is
		// neither bound nor returned.
		UserPermissionDto r = permissionContext.get();
		if (r == null && userPermissionDto!= null && userPermissionDto.getUserRole()!= null) { // 用户登录
			permissionContext.set(userPermissionDto);
			r = userPermissionDto;			
		}
		return r;
	}

	/**
	 * 获取当前登录用户的权限。
	 */
	public static UserPermissionDto getUserPermission() {
		return permissionContext.get();
	}

	/**
	 * 清除当前登录用户的权限。
	 */
	public static void clean() {
		permissionContext.remove();
	}
}
