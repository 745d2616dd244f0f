package net.ralrivel.framework.dao.extractor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.jdbc.core.ResultSetExtractor;

/**
 * 数据库查询结果映射Map类型ResultSetExtractor。
 * <p>
 * 
 */
public class MapResultSetExtractor implements ResultSetExtractor<Map<String, Object>> {
    
    /**
     * The first row as column label to value (keys looked up case-insensitively); null when
     * there is no row. Any rows after the first are ignored.
     */
    @Override
    public final Map<String, Object> extractData(ResultSet rs) throws SQLException {
        Map<String, Object> result = null;
        if (rs.next()) {
            result = new ColumnMapRowMapper().mapRow(rs, 0);
        }
        return result;
    }
    
}
