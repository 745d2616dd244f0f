package net.ralrivel.ask.services;

import java.util.List;

import net.ralrivel.ask.models.Permission;

public interface IPermissionService {
	/**
	 * 功能描述   根据父id查询权限信息
	 * @param parentId
	 * @return
	 */
	List<Permission> findPermissionByParentId(String parentId);
	
	/**
	 * 功能描述  根据id查询对象权限
	 * @param id
	 * @return
	 */
	Permission findById(String id);
	
	/**
	 * 功能描述  增加权限信息
	 * @param permission
	 * @return
	 */
	String createPermission(Permission permission);
	
	/**
	 * 功能描述  更新权限信息
	 * @param permission
	 * @return
	 */
	boolean updatePermission(Permission permission);
	
	/**
	 * 功能描述  删除权限信息
	 * @param permission
	 * @return
	 */
	boolean delPermission(Permission permission);
	
	/**
	 * 根据角色id获取相应的控制器动作
	 * @param roleId
	 * @return list
	 */
	List<String> getPermissionByRoleId(String roleId);
	
	/**
	 * Single-id and list forms exist for base roles; user roles have only the list form.
	 */
	List<Permission> findPermissionByBaseRoleId(int baseRoleId);
	
	List<Permission> findPermissionByUserRoleId(List<String> userRoleIds);
	
	/**
	 * Takes Integer ids, whereas the single form above takes an int.
	 */
	List<Permission> findPermissionByBaseRoleIds(List<Integer> baseRoleIds);
	
	/**
	 * Reports success as a boolean.
	 */
	boolean rebuildCache();
	
}
