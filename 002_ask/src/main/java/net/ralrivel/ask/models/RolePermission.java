/*
 * Links one role to one permission by their ids.
 */
package net.ralrivel.ask.models;

import net.ralrivel.framework.domain.BaseEntity;

/**
 * 角色权限
 */
public class RolePermission extends BaseEntity {
	private static final long serialVersionUID = 3956957380441106266L;

	/** 角色id */
	private String roleId;
	/** 权限id */
	private String permissionId;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getPermissionId() {
		return permissionId;
	}

	/**
	 * Neither id is checked here; duplicate pairs are not prevented by this class.
	 */
	public void setPermissionId(String permissionId) {
		this.permissionId = permissionId;
	}
}
