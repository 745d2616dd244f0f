/*
 * Builds one Permission from the first row of a permission query and returns null when there are
 * no rows; only the first row is read, so a query returning many permissions still yields one.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.Permission;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class PermissionListRS implements ResultSetExtractor<Permission>{

	@Override
	public Permission extractData(ResultSet rs) throws SQLException,
			DataAccessException {
		Permission permission = null;
		if(rs.next()){
			permission = new Permission();
			permission.setId(rs.getString("id"));
			// parent_id is copied as a string, so whatever the column holds, including null, is
			// kept as is.
			permission.setParentId(rs.getString("parent_id"));
			permission.setCode(rs.getString("code"));
			permission.setName(rs.getString("name"));
			permission.setTarget(rs.getString("target"));
			permission.setType(rs.getByte("type"));
			permission.setRemark(rs.getString("remark"));
			
			permission.setCreateUser(rs.getString("create_user"));
			permission.setCreateTime(rs.getDate("create_time"));
			permission.setModifyUser(rs.getString("modify_user"));
			permission.setModifyTime(rs.getDate("modify_time"));
			permission.setDeleteFlag(rs.getInt("delete_flag"));
			
		}
		return permission;
	}

}
