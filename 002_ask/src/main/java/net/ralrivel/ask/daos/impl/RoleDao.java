/*
 * Maps Role create, update, delete and lookups onto named statements of the JDBC DAO from BizDao,
 * with every row mapped by one shared BeanPropertyRowMapper. The "Raw" calls pass a single bare
 * value, while the others pass an entity or a parameter map. Single lookups take the first row of
 * a list, so no match gives null rather than an exception.
 */
package net.ralrivel.ask.daos.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.IRoleDao;
import net.ralrivel.ask.models.Role;
import net.ralrivel.framework.dao.BizDao;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 * DAO for Role rows; columns map to the properties of the same name (base_role to baseRole).
 */
@Repository
public class RoleDao extends BizDao<Role> implements IRoleDao {

	/**
	 * One mapper instance reused by every query; it matches underscored column names to camel-case
	 * Role properties.
	 */
	private static final RowMapper<Role> ROLE_MAPPER = new BeanPropertyRowMapper<Role>(Role.class);

	@Override
	public boolean create(Role entity) {
		return this.getJdbcDao().insert("Role_create", entity);
	}

	@Override
	public int update(Role current, Map<String, Object> changeValues) {
		return this.getJdbcDao().update("Role_update", changeValues);
	}

	@Override
	public boolean delete(String id) {
		// True when the statement changed at least one row.
		return this.getJdbcDao().updateRaw("Role_delete", id) > 0;
	}

	@Override
	public Role findUnique(String id) {
		List<Role> roles = this.getJdbcDao().selectRawList("Role_findUnique", ROLE_MAPPER, id);
		// An empty result gives null; with several rows only the first is returned.
		return roles.isEmpty() ? null : roles.get(0);
	}

	@Override
	public List<Role> find(Map<String, Object> params) {
		return this.getJdbcDao().selectList("Role_find", ROLE_MAPPER, params);
	}

	@Override
	public List<Role> findAll() {
		// Runs the same "Role_find" statement as find, without parameters.
		return this.getJdbcDao().selectList("Role_find", ROLE_MAPPER);
	}

	public List<Role> find(PaginateDTO page, Map<String, Object> params) {
		// Paged variant that passes the page dto along with the parameters.
		return this.getJdbcDao().selectPagedList("Role_find", page, ROLE_MAPPER, params);
	}

	@Override
	public List<Role> findByRemoteRoleIds(String[] remoteRoleIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The whole array goes into the map under "remoteRoleIds" for the statement to use.
		params.put("remoteRoleIds", remoteRoleIds);
		return this.getJdbcDao().selectList("Role_findByRemoteRoleIds", ROLE_MAPPER, params);
	}

	/**
	 * The roles whose base role is the given one or a lesser one (a greater id).
	 */
	@Override
	public List<Role> findAllByBaseRoleId(int baseRoleId) {
		// The int id is passed as the statement's only bare parameter.
		return this.getJdbcDao().selectRawList("Role_findAllByBaseRoleId", ROLE_MAPPER, baseRoleId);
	}
}
