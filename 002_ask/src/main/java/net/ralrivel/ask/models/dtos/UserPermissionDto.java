/*
 * Bundles a logged-in user's role data with that user's permission codes into one Serializable
 * object for caching.
 */
package net.ralrivel.ask.models.dtos;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户及其权限编码（缓存用）
 */
public class UserPermissionDto implements Serializable {
	private static final long serialVersionUID = 670576685538020777L;

	private UserRoleDto userRole;
	/** 权限编码(uri的md5值) */
	private List<String> permissionCodes;

	public UserRoleDto getUserRole() {
		return userRole;
	}

	public void setUserRole(UserRoleDto userRole) {
		this.userRole = userRole;
	}

	public List<String> getPermissionCodes() {
		return permissionCodes;
	}

	/**
	 * The list is stored as given; a null list and an empty list are different values here.
	 */
	public void setPermissionCodes(List<String> permissionCodes) {
		this.permissionCodes = permissionCodes;
	}
}
