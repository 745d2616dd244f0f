package net.ralrivel.ask.daos;

import java.util.List;

import net.ralrivel.ask.models.Permission;
import net.ralrivel.framework.dao.IBizDao;

/**
 * Permissions form a tree by parentId, and deleting by parent removes all descendants. Permissions
 * resolve from a role id, from user role ids, or from one or several base role ids. Base role ids
 * are int here but byte in IBaseRolePermissionDao.
 */
public interface IPermissionDao extends IBizDao<Permission> {

	/**
	 * 查找权限信息
	 * @param id 树形结构中具体某一个节点的id
	 * @return 该节点的权限信息
	 */
	List<Permission> findPermissionTree(String id);
	
	/**
	 * 根据parentId删除权限子，孙子。。。信息
	 * @param parentId
	 */
	void deletePermissionByParentId(String parentId);
	/**
	 * 添加权限信息
	 * @param permission 权限信息实体类型
	 */
	String createPermission(Permission permission);
	
	/**
	 * 查询角色有权限访问的权限code
	 * @param roleId
	 */
	List<String> findPermissionCodeByRoleId(String roleId);
	
	/**
	 * 获取该基础角色的所有权限
	 * @param baseRoleId
	 * @return 该基础角色拥有的所有权限List
	 */
	List<Permission> findPermissionByBaseRoleId(int baseRoleId);
	/**
	 * 根据用户角色的id数组获取具有的所有权限
	 * @param userRoleIds 用户的多个角色id信息
	 * @return 该用户所拥有的所有权限信息
	 */
	List<Permission> findPermissionByUserRoleId(List<String> userRoleIds);
	/**
	 * 根据多个baseRoleId查询多个权限信息
	 * @param baseRoleIds
	 */
	List<Permission> findPermissionByBaseRoleIds(List<Integer> baseRoleIds);
}
