/*
 * Manages permission records through IPermissionDao and keeps the role-to-permission-code cache
 * held by JavaCacheFactory in step with the database. Tree reads take their children from the
 * DAO's tree query. Updates compare a fixed field list against the stored row before writing.
 * Deletes remove a node's direct children before the node itself. rebuildCache reloads role
 * mappings from IRolePermissionService and rewrites each one under the ROLE_PERMISSION_JCS_SPACE
 * region.
 */
package net.ralrivel.ask.services.impl;

import java.util.List;
import java.util.Map;

import net.ralrivel.ask.common.AskGlobaleConstant;
import net.ralrivel.ask.common.JavaCacheFactory;
import net.ralrivel.ask.daos.IPermissionDao;
import net.ralrivel.ask.models.Permission;
import net.ralrivel.ask.services.IPermissionService;
import net.ralrivel.ask.services.IRolePermissionService;
import net.ralrivel.framework.util.ObjectEqualsHelper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 权限Service
 */
@Service
public class PermissionService implements IPermissionService {

    @Autowired
    private IPermissionDao permissionDao;
    @Autowired
    private JavaCacheFactory factory;
    @Autowired
    private IRolePermissionService rolePermissionService;

    @Override
    public List<Permission> findPermissionByParentId(String parentId) {
        // With a non-empty parentId the result is the child list of the returned entry whose id
        // matches. Only entries at the top level of the list are checked, and null is returned
        // when none matches. A null or empty parentId returns the whole list.
        List<Permission> list = permissionDao.findPermissionTree(parentId);
        List<Permission> rlist = null;
        if (parentId != null && !parentId.equals("")) {
            for (Permission permission : list) {
                if (permission.getId().equals(parentId)) {
                    rlist = permission.getChild();
                }
            }
        } else {
            rlist = list;
        }
        return rlist;
    }

    @Override
    public Permission findById(String id) {
        return permissionDao.findUnique(id);
    }

    @Override
    public String createPermission(Permission permission) {

        return permissionDao.createPermission(permission);
    }

    @Override
    public boolean updatePermission(Permission permission) {
        Permission old = permissionDao.findUnique(permission.getId());
        // Only these fields are compared; the map from ObjectEqualsHelper becomes the change set
        // passed to the DAO update.
        String[] fields = { "name", "target", "code", "type", "deleteFlag", "modifyUser", "modifyTime" };
        Map<String, Object> changeMap = ObjectEqualsHelper.equals(permission, old, fields);
        // The id is added so the DAO can locate the row, and parentId is always written as an
        // empty string whatever the incoming value.
        changeMap.put("id", permission.getId());
        changeMap.put("parentId", "");
        // The DAO returns a row count, so true means at least one row was updated.
        return permissionDao.update(permission, changeMap) > 0;
    }

    @Override
    public boolean delPermission(Permission permission) {

        // Children are deleted by parent id first. The returned flag reflects only the deletion of
        // the node itself.
        permissionDao.deletePermissionByParentId(permission.getId());
        return permissionDao.delete(permission.getId());
    }

    @Override
    public List<String> getPermissionByRoleId(String roleId) {
        return permissionDao.findPermissionCodeByRoleId(roleId);
    }

    @Override
    public List<Permission> findPermissionByBaseRoleId(int baseRoleId) {

        return permissionDao.findPermissionByBaseRoleId(baseRoleId);
    }

    @Override
    public List<Permission> findPermissionByUserRoleId(List<String> roleIds) {
        return permissionDao.findPermissionByUserRoleId(roleIds);
    }

    @Override
    public List<Permission> findPermissionByBaseRoleIds(List<Integer> baseRolesIds) {
        return permissionDao.findPermissionByBaseRoleIds(baseRolesIds);
    }

    @Override
    public boolean rebuildCache() {
        Map<String, List<String>> rolePermissionMap = rolePermissionService.findRolePermission();
        // Each key is removed and then put again. Roles absent from the freshly loaded map keep
        // whatever entry they already had, and the method returns true on every path that does not
        // throw.
        for (String key : rolePermissionMap.keySet()) {
            factory.remove(AskGlobaleConstant.ROLE_PERMISSION_JCS_SPACE, key);
            factory.put(AskGlobaleConstant.ROLE_PERMISSION_JCS_SPACE, key, rolePermissionMap.get(key));
        }
        return true;
    }

}
