package net.ralrivel.projects.base.permission;

import net.ralrivel.projects.base.domain.User;

/**
 * Holds the current user and tenant of the current thread.
 * */
public class PermissionContext {
	/**
	 * Values are per thread. Pooled threads keep them until cleanUp runs, so a later task could
	 * see the previous user and tenant.
	 */
	private static ThreadLocal<User> current = new ThreadLocal<User>();
	private static ThreadLocal<String> tenant = new ThreadLocal<String>();

	public static User getCurrentUser() {
		return current.get();
	}
	
	public static void setCurrentUser(User user) {
		 current.set(user);
	 }
	
	public static String getCurrentTenant() {
		return tenant.get();
	}
	
	public static void setCurrentTenant(String tenantId) {
		PermissionContext.tenant.set(tenantId);
	}

	/**
	 * clears the thread-local user and tenant
	 * 
	 * */
	public static void cleanUp() {
		current.remove();
		tenant.remove();
	}

}
