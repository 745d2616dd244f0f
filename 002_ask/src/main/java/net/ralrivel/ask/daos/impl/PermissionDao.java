/*
 * Stores and queries permission records through the JDBC helper inherited from BizDao, and each
 * method hands that helper one statement key plus an entity, a parameter map or positional values.
 * Single-row and tree lookups build results with ResultSet handler types such as PermissionListRS
 * and PermissionTreeListRS, while filtered and paged lists use PermissionRowMapper. Role-based
 * lookups wrap their id lists in a one-entry map so the statement can bind them by name.
 * createPermission builds on create to hand back the entity's id.
 */
package net.ralrivel.ask.daos.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.IPermissionDao;
import net.ralrivel.ask.models.Permission;
import net.ralrivel.ask.models.orms.PermissionListRS;
import net.ralrivel.ask.models.orms.PermissionRowMapper;
import net.ralrivel.ask.models.orms.custom.PermissionTreeListRS;
import net.ralrivel.framework.dao.BizDao;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

import org.springframework.stereotype.Repository;

@Repository
public class PermissionDao extends BizDao<Permission> implements IPermissionDao {

	@Override
	public boolean create(Permission entity) {
		return this.getJdbcDao().insert("Permission_create", entity);
	}

	@Override
	public int update(Permission current, Map<String, Object> changeValues) {
		// current is not used: only changeValues is sent to Permission_update, so whatever selects
		// the row has to travel in that map.
		return this.getJdbcDao().update("Permission_update", changeValues);
	}

	@Override
	public boolean delete(String id) {
		// The affected-row count becomes a flag, so a delete that matched 0 rows returns false.
		return this.getJdbcDao().updateRaw("Permission_delete", id) > 0;
	}

	@Override
	public Permission findUnique(String id) {
		return this.getJdbcDao().selectRawOne("Permission_findUnique", new PermissionListRS(), id);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Permission> find(Map<String, Object> params) {
		return this.getJdbcDao().selectList("Permission_find", new PermissionRowMapper(), params);
	}

	@Override
	public List<Permission> findAll() {
		// Runs the same Permission_find statement as the filtered query, but with no parameter map
		// at all.
		return this.getJdbcDao().selectList("Permission_find", new PermissionRowMapper());
	}

	@SuppressWarnings("unchecked")
	public List<Permission> find(PaginateDTO page, Map<String, Object> params) {
		// Same statement and row mapper as find(params), with the PaginateDTO passed along so the
		// helper can page the result.
		return this.getJdbcDao().selectPagedList("Permission_find", page, new PermissionRowMapper(), params);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Permission> findPermissionTree(String parentId) {
		// Only nullness decides the branch: null runs Permission_findTreeRoot and any non-null
		// value runs Permission_findAll, and parentId itself is bound to neither query.
		if (parentId == null) {
			return this.getJdbcDao().selectRawList("Permission_findTreeRoot", new PermissionTreeListRS());
		} else {
			return this.getJdbcDao().selectRawList("Permission_findAll", new PermissionTreeListRS());
		}
	}

	@Override
	public void deletePermissionByParentId(String parentId) {
		// The affected-row count is discarded, so the caller cannot tell whether any rows matched
		// parentId.
		this.getJdbcDao().updateRaw("Permission_delete_byParentId", parentId);
	}

	@Override
	public String createPermission(Permission permission) {
		// Returns whatever id the entity holds once create reports true, and null when create
		// reports false.
		if (this.create(permission)) {
			return permission.getId();
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<String> findPermissionCodeByRoleId(String roleId) {
		return this.getJdbcDao().selectRawListString("permission_code_list_by_roleId", roleId);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Permission> findPermissionByBaseRoleId(int baseRoleId) {
		return this.getJdbcDao().selectRawList("Permission_findByBaseRoleId", new PermissionTreeListRS(), baseRoleId);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Permission> findPermissionByUserRoleId(List<String> roleIds) {
		// The list goes under the key roleIds so the named statement can bind it, which means this
		// key and the statement must use the same name.
		Map<String, List<String>> map = new HashMap<String, List<String>>();
		map.put("roleIds", roleIds);
		return this.getJdbcDao().selectList("Permission_findByUserRoleIds", new PermissionTreeListRS(), map);
	}


	@Override
	public List<Permission> findPermissionByBaseRoleIds(List<Integer> baseRolesIds) {
		Map<String, List<Integer>> map = new HashMap<String, List<Integer>>();
		// Same pattern as the role-id lookup, with integer ids under the key baseRolesIds.
		map.put("baseRolesIds", baseRolesIds);
		return this.getJdbcDao().selectList("Permission_findByBaseRoleIds", new PermissionTreeListRS(), map);
	}
}
