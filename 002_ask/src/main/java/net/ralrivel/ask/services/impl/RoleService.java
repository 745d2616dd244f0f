/*
 * Reads, creates, updates and deletes roles through IRoleDao. update compares the incoming role
 * with the stored one through ObjectEqualsHelper before writing.
 */
package net.ralrivel.ask.services.impl;

import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.IRoleDao;
import net.ralrivel.ask.models.Role;
import net.ralrivel.ask.services.IRoleService;
import net.ralrivel.framework.util.ObjectEqualsHelper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 角色Service
 */
@Service
public class RoleService implements IRoleService {

    @Autowired
    private IRoleDao roleDao;

    @Override
    public List<Role> findAllByBaseRoleId(int baseRoleId) {
        return roleDao.findAllByBaseRoleId(baseRoleId);
    }

    @Override
    public Role findById(String id) {
        return roleDao.findUnique(id);
    }

    @Override
    public boolean update(Role role) {
        Role old = roleDao.findUnique(role.getId());
        // The two-argument form is used, without a field list, unlike the fixed lists in the other
        // services.
        Map<String, Object> changeMap = ObjectEqualsHelper.equals(role, old);
        changeMap.put("id", role.getId());
        // The id is added so the DAO can find the row; true means at least one row was updated.
        return roleDao.update(role, changeMap) > 0;
    }

    @Override
    public boolean create(Role role) {
        return roleDao.create(role);
    }
    
    @Override
    public void delete(String id) {
    	// The DAO's result is discarded, so callers get no signal of success.
    	roleDao.delete(id);
    }
    
}
