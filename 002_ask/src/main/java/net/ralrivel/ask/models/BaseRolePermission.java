/*
 * An entity that links one base role, identified by a byte id, to one permission id string; it
 * holds a single role–permission pair.
 */
package net.ralrivel.ask.models;

import net.ralrivel.framework.domain.BaseEntity;

/**
 * 基础角色权限
 *
 */
public class BaseRolePermission extends BaseEntity{
	private static final long serialVersionUID = 2692986018530263623L;

	/**
	 * 基础角色id
	 */
	private byte baseRoleId;

	/**
	 * 操作权限id
	 */
	private String permissionId;

	
	public byte getBaseRoleId() {
		return baseRoleId;
	}

	public void setBaseRoleId(byte baseRoleId) {
		this.baseRoleId = baseRoleId;
	}

	public String getPermissionId() {
		return permissionId;
	}

	public void setPermissionId(String permissionId) {
		this.permissionId = permissionId;
	}
}
