package net.ralrivel.framework.dao.extractor;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * 数据库查询结果映射长整数类型ResultSetExtractor。
 * <p>
 * 
 */
public class LongResultSetExtractor implements ResultSetExtractor<Long> {
    
    /**
     * The first column of the first row; null when there is no row or the value is SQL NULL.
     */
    @Override
    public final Long extractData(ResultSet rs) throws SQLException {
        Long result = null;
        if (rs.next()) {
            result = (Long) JdbcUtils.getResultSetValue(rs, 1, Long.class);
        }
        return result;
    }
    
}
