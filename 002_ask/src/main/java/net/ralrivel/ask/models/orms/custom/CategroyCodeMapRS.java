/*
 * Groups the code column by category_schema_id: each row appends its code to the list for its
 * schema, creating the list the first time that schema appears. Rows (s1, 10), (s2, 7), (s1, 12)
 * give {s1=[10, 12], s2=[7]}. An empty result set gives an empty map.
 */
package net.ralrivel.ask.models.orms.custom;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class CategroyCodeMapRS implements
        ResultSetExtractor<Map<String, List<Long>>> {

    @Override
    public Map<String, List<Long>> extractData(ResultSet rs)
            throws SQLException, DataAccessException {
        Map<String, List<Long>> map = new HashMap<String, List<Long>>();
        while (rs.next()) {
            List<Long> list = map.get(rs.getString("category_schema_id"));
            if(list == null) {
                list = new ArrayList<Long>();
                if(!map.containsKey(rs.getString("category_schema_id"))) {
                    map.put(rs.getString("category_schema_id"), list);
                }
            }
            list.add(rs.getLong("code"));
        }
        return map;
    }

}
