package net.ralrivel.ask.models.orms.custom;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

/**
 * Groups permission codes (md5 of the uri) by role_id, keeping row order within each list. A role
 * with no rows gets no key, and an empty result gives an empty map.
 */
public class RolePermissionMapRS implements
        ResultSetExtractor<Map<String, List<String>>> {

    @Override
    public Map<String, List<String>> extractData(ResultSet rs)
            throws SQLException, DataAccessException {
        Map<String, List<String>> map = new HashMap<String, List<String>>();
        while (rs.next()) {
            List<String> list = map.get(rs.getString("role_id"));
            if(list == null) {
                list = new ArrayList<String>();
                map.put(rs.getString("role_id"), list);
            }
            list.add(rs.getString("code"));
        }
        return map;
    }

}
