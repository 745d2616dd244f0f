package net.ralrivel.ask.daos.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.IRolePermissionDao;
import net.ralrivel.ask.models.RolePermission;
import net.ralrivel.ask.models.orms.RolePermissionListRS;
import net.ralrivel.ask.models.orms.RolePermissionRowMapper;
import net.ralrivel.ask.models.orms.custom.RolePermissionMapRS;
import net.ralrivel.framework.dao.BizDao;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

import org.springframework.stereotype.Repository;

/**
 * Handles the rows that join roles to permissions through the JDBC helper from BizDao, and each
 * method picks one statement key. Standard CRUD and list reads follow the entity-or-map pattern.
 * Extra lookups fetch a link by role and permission, delete by that pair, list permission ids for
 * a role, and load every role's permission codes at once through RolePermissionMapRS.
 */
@Repository
public class RolePermissionDao extends BizDao<RolePermission> implements IRolePermissionDao {

	@Override
	public boolean create(RolePermission entity) {
		return this.getJdbcDao().insert("RolePermission_create", entity);
	}

	@Override
	public int update(RolePermission current, Map<String, Object> changeValues) {
		// current is unused; only changeValues reaches RolePermission_update.
		return this.getJdbcDao().update("RolePermission_update", changeValues);
	}

	@Override
	public boolean delete(String id) {
		// A delete matching no row gives false.
		return this.getJdbcDao().updateRaw("RolePermission_delete", id) > 0;
	}

	@Override
	public RolePermission findUnique(String id) {
		return this.getJdbcDao().selectRawOne("RolePermission_findUnique", new RolePermissionListRS(), id);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<RolePermission> find(Map<String, Object> params) {
		return this.getJdbcDao().selectList("RolePermission_find", new RolePermissionRowMapper(), params);
	}

	@Override
	public List<RolePermission> findAll() {
		return this.getJdbcDao().selectList("RolePermission_find", new RolePermissionRowMapper());
	}

	@SuppressWarnings("unchecked")
	public List<RolePermission> find(PaginateDTO page, Map<String, Object> params) {
		return this.getJdbcDao().selectPagedList("RolePermission_find", page, new RolePermissionRowMapper(), params);
	}

	@Override
	public Map<String, List<String>> findRolePermission() {
		// RolePermissionMapRS folds the whole result into one map from role ids to lists of codes.
		return this.getJdbcDao().selectRawOne("role_permissions_map", new RolePermissionMapRS());
	}

	@Override
	public RolePermission findOneRolePermission(String roleId, String permissionId) {
		// Reuses the filtered RolePermission_find statement with both ids as named keys. selectOne
		// then reads the row through RolePermissionListRS, where the list reads use the row
		// mapper.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("roleId", roleId);
		map.put("permissionId", permissionId);
		return this.getJdbcDao().selectOne("RolePermission_find", new RolePermissionListRS(), map);
	}

	@Override
	public int deleteByRoleIdAndPermissionId(String roleId, String permissionId) {
		// The arguments bind by position, roleId first and then permissionId, so swapping them
		// changes which row is matched. The raw affected-row count is returned.
		return this.getJdbcDao().updateRaw("RolePermission_deleteByRoleIdAndPermission", roleId, permissionId);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<String> findRolePermissionId(String roleId) {
		// Returns only the permission ids linked to roleId, as strings.
		return this.getJdbcDao().selectRawListString("RolePermissionId_find", roleId);
	}
}
