package net.ralrivel.framework.dao.extractor;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * 数据库查询结果映射字符串类型ResultSetExtractor。
 * <p>
 * 
 */
public class StringResultSetExtractor implements ResultSetExtractor<String> {
    
    /**
     * The first column of the first row; null when there is no row or the value is SQL NULL.
     */
    @Override
    public final String extractData(ResultSet rs) throws SQLException {
        String result = null;
        if (rs.next()) {
            result = (String) JdbcUtils.getResultSetValue(rs, 1, String.class);
        }
        return result;
    }
    
}
