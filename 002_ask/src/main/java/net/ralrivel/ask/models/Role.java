/*
 * An entity for a role with an external id, a display name and the byte id of its base role, the
 * same byte form that BaseRolePermission stores as baseRoleId to attach permissions.
 */
package net.ralrivel.ask.models;

import net.ralrivel.framework.domain.BaseEntity;

/**
 * 角色     
 */
public class Role extends BaseEntity {
	/** 外部id */
	private String remoteId;
	/** 角色名称 */
	private String roleName;
	/** 基础角色id */
	private byte   baseRole;
	
	public String getRemoteId() {
		return remoteId;
	}
	
	public void setRemoteId(String remoteId) {
		this.remoteId = remoteId;
	}
	
	public String getRoleName() {
		return roleName;
	}
	
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	
	public byte getBaseRole() {
		return baseRole;
	}
	
	public void setBaseRole(byte baseRole) {
		this.baseRole = baseRole;
	}
	
	

}
