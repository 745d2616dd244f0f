/*
 * Builds one Permission from the current row of a result set, reading its tree, code, target and
 * type columns and the shared audit columns.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.Permission;

import org.springframework.jdbc.core.RowMapper;

/**
 * One Permission per row, with the same columns as PermissionListRS. The child list is left
 * unset.
 */
public class PermissionRowMapper implements RowMapper<Permission> {

	@Override
	public Permission mapRow(ResultSet rs, int rowNum) throws SQLException {
		Permission permission = new Permission();
		permission.setId(rs.getString("id"));
		// A root row has a null parent_id, which stays null here and marks the node as a root.
		permission.setParentId(rs.getString("parent_id"));
		permission.setCode(rs.getString("code"));
		permission.setName(rs.getString("name"));
		permission.setTarget(rs.getString("target"));
		// getByte returns 0 for a SQL NULL, so a missing type reads as type 0.
		permission.setType(rs.getByte("type"));
		permission.setRemark(rs.getString("remark"));
		
		permission.setCreateUser(rs.getString("create_user"));
		permission.setCreateTime(rs.getDate("create_time"));
		permission.setModifyUser(rs.getString("modify_user"));
		permission.setModifyTime(rs.getDate("modify_time"));
		// getInt returns 0 for a SQL NULL, so a missing flag reads as 0.
		permission.setDeleteFlag(rs.getInt("delete_flag"));
		return permission;
	}

}
