/*
 * Builds a permission tree from flat rows that each name their parent. Rows without a parent_id
 * become roots in the returned list, and every other row is appended to its parent's child list. A
 * map from id to Permission lets a child arrive before its parent: the parent is first created as
 * an empty placeholder and filled in when its own row is read. No rows gives null, not an empty
 * list.
 */
package net.ralrivel.ask.models.orms.custom;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.models.Permission;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class PermissionTreeListRS implements ResultSetExtractor<List<Permission>>{

    @Override
    public List<Permission> extractData(ResultSet rs) throws SQLException,
            DataAccessException {
        List<Permission> permissionList = null;
        Map<String,Permission> map = new HashMap<String,Permission>();
        while(rs.next()) {
            if(permissionList == null) {
                permissionList = new ArrayList<Permission>();
            }
            Permission permission;
            // Reusing a placeholder made for an earlier child keeps that child linked once this
            // row fills in the fields.
            if(map.get(rs.getString("id")) != null){
                permission = map.get(rs.getString("id"));
            }else{
            	permission = new Permission();
            	permission.setChild(new ArrayList<Permission>());
            }
            permission.setId(rs.getString("id"));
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
           
            // Suppose child C, whose parent is P, is read before P. C's row creates placeholder P
            // with child C. P's own row then fills that same object and, having no parent, adds it
            // to the roots.
            if(permission.getParentId() != null) {
                Permission parentP = null;
                if(map.get(permission.getParentId()) != null){
                    parentP = map.get(permission.getParentId());
                }else{
                    parentP = new Permission();
                    parentP.setChild(new ArrayList<Permission>());
                    map.put(permission.getParentId(), parentP);
                }
                parentP.getChild().add(permission);
            }else {
                permissionList.add(permission);
            }
            map.put(permission.getId(), permission);
            
       }
        return permissionList;
    }

}
