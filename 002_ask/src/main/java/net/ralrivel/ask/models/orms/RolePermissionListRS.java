/*
 * Returns the RolePermission built from the first row of the result set, or null when there are no
 * rows. The cursor is advanced once, so later rows are never read. Only the creator fields are
 * copied, and no modify columns are read.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.RolePermission;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class RolePermissionListRS implements ResultSetExtractor<RolePermission> {

    @Override
    public RolePermission extractData(ResultSet rs) throws SQLException,
            DataAccessException {
        RolePermission rolePermission = null;
        if(rs.next()) {
            rolePermission = new RolePermission();
            rolePermission.setId(rs.getString("id"));
            rolePermission.setRoleId(rs.getString("role_id"));
            rolePermission.setPermissionId(rs.getString("permission_id"));
            rolePermission.setCreateUser(rs.getString("create_user"));
            rolePermission.setCreateTime(rs.getDate("create_time"));
            
        }
        return rolePermission;
    }

}
