/*
 * Role–permission link data access: all links grouped into a map of string lists, single-link
 * lookup and deletion by role id and permission id, and one role's permission ids.
 */
package net.ralrivel.ask.daos;

import java.util.List;
import java.util.Map;

import net.ralrivel.ask.models.RolePermission;
import net.ralrivel.framework.dao.IBizDao;

public interface IRolePermissionDao extends IBizDao<RolePermission> {
	
	/**
	 * 组装角色权限树
	 */
	Map<String,List<String>> findRolePermission();
	
	RolePermission findOneRolePermission(String roleId, String permissionId);
	
	int deleteByRoleIdAndPermissionId(String roleId, String permissionId);
	
	List<String> findRolePermissionId(String roleId);
}
