/*
 * Builds one RolePermission from the current row, reading its id, both link ids and only the
 * creation audit columns.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.RolePermission;

import org.springframework.jdbc.core.RowMapper;

/**
 * One RolePermission per row, with the same columns as RolePermissionListRS.
 */
public class RolePermissionRowMapper implements RowMapper<RolePermission> {

	@Override
	public RolePermission mapRow(ResultSet rs, int rowNum) throws SQLException {
		RolePermission rolePermission = new RolePermission();
		rolePermission.setId(rs.getString("id"));
		rolePermission.setRoleId(rs.getString("role_id"));
		rolePermission.setPermissionId(rs.getString("permission_id"));
		// Modify and delete columns are not read, so those inherited fields keep their defaults on
		// every object built here.
		rolePermission.setCreateUser(rs.getString("create_user"));
		rolePermission.setCreateTime(rs.getDate("create_time"));
		return rolePermission;
	}

}
