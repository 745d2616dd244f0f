/*
 * Maps each row linking a base role to a permission into a BaseRolePermission, one new object per
 * row.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.BaseRolePermission;

import org.springframework.jdbc.core.RowMapper;

public class BaseRolePermissionRowMapper implements RowMapper<BaseRolePermission>{

	@Override
	public BaseRolePermission mapRow(ResultSet rs, int rowNum) throws SQLException {
		BaseRolePermission baseRolePermission = new BaseRolePermission();
		baseRolePermission.setId(rs.getString("id"));
		// base_role_id is read with getByte, so NULL yields 0.
		baseRolePermission.setBaseRoleId(rs.getByte("base_role_id"));
		baseRolePermission.setPermissionId(rs.getString("permission_id"));
		
		return baseRolePermission;
	}

}
