/*
 * Base-role–permission link data access: permission ids for a Roles value, plus finding or
 * deleting a single link by base-role id and permission id.
 */
package net.ralrivel.ask.daos;

import java.util.List;

import net.ralrivel.ask.enums.Roles;
import net.ralrivel.ask.models.BaseRolePermission;
import net.ralrivel.framework.dao.IBizDao;

public interface IBaseRolePermissionDao extends IBizDao<BaseRolePermission> {
	
	List<String> findBaseRolePermissionId(Roles role);
	
	int deleteByRoleIdAndPermissionId(byte baseRoleId, String permissionId);
	
	BaseRolePermission findOneBaseRolePermission(byte baseRoleId, String permissionId);
}
