/*
 * Declares reading the permission codes of a role and setting one role-permission link, steered by
 * an add flag.
 */
package net.ralrivel.ask.services;

import java.util.List;

import net.ralrivel.ask.enums.Roles;

public interface IBaseRolePermissionService {

	List<String> findBaseRolePermissionCode(Roles roles);

	boolean setBaseRolePermission(byte roleId,String permissionId,boolean add);

}
