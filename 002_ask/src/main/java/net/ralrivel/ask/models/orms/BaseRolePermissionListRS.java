/*
 * Returns a BaseRolePermission built from the first row of the query, or null when there is no
 * row; only id, base_role_id and permission_id are read.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.BaseRolePermission;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class BaseRolePermissionListRS implements ResultSetExtractor<BaseRolePermission>{

	@Override
	public BaseRolePermission extractData(ResultSet rs) throws SQLException,
			DataAccessException {
		BaseRolePermission baseRolePermission = null;
		if(rs.next()){
			baseRolePermission = new BaseRolePermission();
			baseRolePermission.setId(rs.getString("id"));
			// The role id is read as a byte, and a SQL NULL becomes 0.
			baseRolePermission.setBaseRoleId(rs.getByte("base_role_id"));
			baseRolePermission.setPermissionId(rs.getString("permission_id"));
			
		}
		return baseRolePermission;
	}

}
