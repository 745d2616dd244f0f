/*
 * Role-to-permission links are managed through keyed statements run by the BizDao JDBC helper.
 * Beyond the standard operations, it lists permission ids for a role and removes or fetches one
 * link by its role and permission pair. It also lists everything through a dedicated findAll
 * statement rather than the filtered find.
 */
package net.ralrivel.ask.daos.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.IBaseRolePermissionDao;
import net.ralrivel.ask.enums.Roles;
import net.ralrivel.ask.models.BaseRolePermission;
import net.ralrivel.ask.models.orms.BaseRolePermissionListRS;
import net.ralrivel.ask.models.orms.BaseRolePermissionRowMapper;
import net.ralrivel.framework.dao.BizDao;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

import org.springframework.stereotype.Repository;

@Repository
public class BaseRolePermissionDao extends BizDao<BaseRolePermission> implements IBaseRolePermissionDao {

	@Override
	public boolean create(BaseRolePermission entity) {
		return this.getJdbcDao().insert("BaseRolePermission_create", entity);
	}

	@Override
	public int update(BaseRolePermission current, Map<String, Object> changeValues) {
		return this.getJdbcDao().update("BaseRolePermission_update", changeValues);
	}

	@Override
	public boolean delete(String id) {
		return this.getJdbcDao().updateRaw("BaseRolePermission_delete", new Object[]{id}) > 0;
	}

	@Override
	public BaseRolePermission findUnique(String id) {
		return this.getJdbcDao().selectRawOne("BaseRolePermission_findUnique", new BaseRolePermissionListRS(), new Object[]{id});
	}

	@Override
	public List<BaseRolePermission> find(Map<String, Object> params) {
		return this.getJdbcDao().selectList("BaseRolePermission_find", new BaseRolePermissionRowMapper(), params);
	}

	@Override
	public List<BaseRolePermission> findAll() {
		// Unlike find, uses the separate BaseRolePermission_findAll statement in raw form with no
		// arguments.
		return this.getJdbcDao().selectRawList("BaseRolePermission_findAll", new BaseRolePermissionRowMapper());
	}

	public List<BaseRolePermission> find(PaginateDTO page, Map<String, Object> params) {
		return this.getJdbcDao().selectPagedList("BaseRolePermission_find", page, new BaseRolePermissionRowMapper(), params);
	}

	@Override
	public List<String> findBaseRolePermissionId(Roles role) {
		// Only the role's id is sent, as the single positional argument, and the result is a plain
		// list of strings rather than mapped entities.
		return this.getJdbcDao().selectRawListString("BaseRolePermissionId_find", new Object[]{role.getId()});
	}

	@Override
	public int deleteByRoleIdAndPermissionId(byte baseRoleId, String permissionId) {
		// Returns the raw number of deleted rows; arguments are bound in the order role id, then
		// permission id.
		return this.getJdbcDao().updateRaw("BaseRolePermission_deleteByBaseRoleIdAndPermission", new Object[]{baseRoleId, permissionId});
	}

	@Override
	public BaseRolePermission findOneBaseRolePermission(byte baseRoleId, String permissionId) {
		Map<String, Object> map = new HashMap<>();
		map.put("baseRoleId", baseRoleId);
		map.put("permissionId", permissionId);
		// Reuses the filtered BaseRolePermission_find statement with the two keys baseRoleId and
		// permissionId, reading one link back through BaseRolePermissionListRS.
		return this.getJdbcDao().selectOne("BaseRolePermission_find", new BaseRolePermissionListRS(), map);
	}

}
