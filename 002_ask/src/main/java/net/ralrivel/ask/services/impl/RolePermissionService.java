/*
 * Grants and revokes a permission for a role in the database and mirrors each change in the role's
 * cached list of permission codes. setBaseRolePermission starts a recursive walk in which the
 * level argument sets the direction. Level 0 visits the node's children and, when granting, its
 * ancestors. Children are then walked downward only, with -1, and ancestors upward only, with 1.
 * The cache held by JavaCacheFactory under ROLE_PERMISSION_JCS_SPACE is updated only for nodes
 * whose database row actually changed.
 */
package net.ralrivel.ask.services.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.common.AskGlobaleConstant;
import net.ralrivel.ask.common.JavaCacheFactory;
import net.ralrivel.ask.daos.IPermissionDao;
import net.ralrivel.ask.daos.IRolePermissionDao;
import net.ralrivel.ask.models.Permission;
import net.ralrivel.ask.models.RolePermission;
import net.ralrivel.ask.services.IRolePermissionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 角色权限Service
 */
@Service
public class RolePermissionService implements IRolePermissionService {

    @Autowired
    private IRolePermissionDao rolePermissionDao;
    @Autowired
    private JavaCacheFactory factory;
    @Autowired
    private IPermissionDao permissionDao;

    @Override
    public Map<String, List<String>> findRolePermission() {
        return rolePermissionDao.findRolePermission();
    }

    /**
     * add or delete all role permission
     * 
     * @param roleId
     *            role id
     * @param permissionId
     *            permission id
     * @param add
     *            <code>true</code> is add,<code>false</code> is delete
     * @param level
     *            0: the current node, its children and, when adding, its parents.
     *            -1: the current node and its children. 1: the current node and,
     *            when adding, its parents.
     * @return <code>true</code> if the current node was changed.
     */
    private boolean saveBaseRolePermission(String roleId, String permissionId, boolean add, int level) {
        boolean changed = false;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("parentId", permissionId);
        // An unknown permission id stops this branch with false before anything is touched.
        Permission permission = permissionDao.findUnique(permissionId);
        if (permission == null) {
            return changed;
        }
        if (level <= 0) {
            // Children are found by a parentId query and handled before the node itself, each with
            // -1 so the walk keeps going down and never climbs back up.
            List<Permission> childPermission = permissionDao.find(map);
            if (childPermission != null && childPermission.size() > 0) {
                for (Permission p : childPermission) {
                    saveBaseRolePermission(roleId, p.getId(), add, -1);
                }
            }
        }
        if (add) {
            // Parents are granted only when adding. For a node B with parent A and child C,
            // granting B adds C, then A, then B.
            if (level >= 0 && StringUtils.hasText(permission.getParentId())) {
                Permission parentPermission = permissionDao.findUnique(permission.getParentId());
                saveBaseRolePermission(roleId, parentPermission.getId(), add, 1);
            }
            RolePermission rolePermission = rolePermissionDao.findOneRolePermission(roleId, permissionId);
            // A mapping that already exists is not recreated, so changed stays false and the cache
            // is left alone.
            if (rolePermission == null) {
                rolePermission = new RolePermission();
                rolePermission.setRoleId(roleId);
                rolePermission.setPermissionId(permissionId);
                changed = rolePermissionDao.create(rolePermission);
            }
        } else {
            // Revoking deletes the row and counts as a change only if at least one row was
            // removed.
            changed = rolePermissionDao.deleteByRoleIdAndPermissionId(roleId, permissionId) > 0;
        }
        if (!changed) {
            return changed;
        }
        List<String> list = (List<String>) factory.get(AskGlobaleConstant.ROLE_PERMISSION_JCS_SPACE, roleId);
        // A role with no cached list gets a new empty list stored before the code is added.
        if (list == null) {
            list = new ArrayList<String>();
            factory.put(AskGlobaleConstant.ROLE_PERMISSION_JCS_SPACE, roleId, list);
        }
        if (add) {
            list.add(permission.getCode());
        } else {
            // On revoke, entries equal to this permission's code are removed from the cached list.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(permission.getCode())) {
                    list.remove(i);
                }
            }
        }
        // The return value covers only this node, not the children or parents visited recursively.
        return changed;
    }

    @Override
    public boolean setBaseRolePermission(String roleId, String permissionId, boolean add) {
        // Level 0 applies both directions of the walk described on saveBaseRolePermission.
        return saveBaseRolePermission(roleId, permissionId, add, 0);
    }

    @Override
    public List<String> findRolePermissionCode(String roleId) {
        return rolePermissionDao.findRolePermissionId(roleId);
    }

}
