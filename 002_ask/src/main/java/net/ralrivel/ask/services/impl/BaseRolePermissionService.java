/*
 * Grants or revokes a permission for a base role while keeping the permission tree consistent.
 * Granting also grants every descendant permission and every ancestor. Revoking also revokes every
 * descendant. The walk is one private recursive method. Its level argument records the direction
 * of travel, so that a call moving up the tree never turns back down and a call moving down never
 * climbs.
 */
package net.ralrivel.ask.services.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.IBaseRolePermissionDao;
import net.ralrivel.ask.daos.IPermissionDao;
import net.ralrivel.ask.enums.Roles;
import net.ralrivel.ask.models.BaseRolePermission;
import net.ralrivel.ask.models.Permission;
import net.ralrivel.ask.services.IBaseRolePermissionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class BaseRolePermissionService implements IBaseRolePermissionService {
	@Autowired
	private IBaseRolePermissionDao baseRolePermissionDao;
	@Autowired
	private IPermissionDao permissionDao;
	
	@Override
	public List<String> findBaseRolePermissionCode(Roles role) {
		return baseRolePermissionDao.findBaseRolePermissionId(role);
	}
	@Override
	public boolean setBaseRolePermission(byte roleId, String permissionId, boolean add) {
		// Level 0 marks the top call, so the walk may go both down and up from here.
		return this.saveBaseRolePermission(roleId, permissionId, add, 0);
	}
	
	/**
	 * The level values are: 0 for the requested permission, -1 while moving down to children, 1
	 * while moving up to parents. An unknown permission id does nothing and returns false.
	 */
	private boolean saveBaseRolePermission(byte roleId, String permissionId, boolean add, int level) {
		boolean r = false;
		
		//查询该权限下有没有子级权限
		Map<String, Object> map=new HashMap<String, Object>();
		map.put("parentId", permissionId);
		Permission permission = permissionDao.findUnique(permissionId);
		if(null != permission){
			// Children are visited only at level 0 or below. For example, granting C whose parent
			// is P visits C's children at -1, then visits P at 1, and P's other children are left
			// alone.
			if(level<=0){//添加或删除时都向下递归
				List<Permission> childPermission=permissionDao.find(map);
				if(null != childPermission && childPermission.size() > 0)
				{
					for(Permission p : childPermission){
						//递归
						this.saveBaseRolePermission(roleId, p.getId(), add, -1);
					}
				}
			}
			//添加
			if(add){
				//递归向上添加父级权限
				if(level>=0&&StringUtils.hasText(permission.getParentId())){
					// The parent is visited at level 1, which keeps climbing to the root because
					// level stays at 0 or above.
					Permission parentPermission=permissionDao.findUnique(permission.getParentId());
					this.saveBaseRolePermission(roleId, parentPermission.getId(), add, 1);
				}
				//不存在时才创建
				BaseRolePermission baseRolePermission = baseRolePermissionDao.findOneBaseRolePermission(roleId, permissionId);
				// An existing grant is not duplicated, and in that case r stays false even though
				// the role already holds the permission.
				if(null == baseRolePermission){
					baseRolePermission = new BaseRolePermission();
					baseRolePermission.setBaseRoleId(roleId);
					baseRolePermission.setPermissionId(permissionId);
					r = baseRolePermissionDao.create(baseRolePermission);
				}
			}else{
				//删除
				r = baseRolePermissionDao.deleteByRoleIdAndPermissionId(roleId, permissionId) > 0;
			}

		}
		// The result reflects only this permission's own write; results of the recursive calls are
		// discarded.
		return r;
	}
}
