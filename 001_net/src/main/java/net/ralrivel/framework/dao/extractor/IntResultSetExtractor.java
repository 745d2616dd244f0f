package net.ralrivel.framework.dao.extractor;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * 数据库查询结果映射整数类型ResultSetExtractor。
 * <p>
 * 
 */
public class IntResultSetExtractor implements ResultSetExtractor<Integer> {
    
    /**
     * The first column of the first row; null when there is no row or the value is SQL NULL.
     */
    @Override
    public final Integer extractData(ResultSet rs) throws SQLException {
        Integer result = null;
        if (rs.next()) {
            result = (Integer) JdbcUtils.getResultSetValue(rs, 1, Integer.class);
        }
        return result;
    }
    
}
