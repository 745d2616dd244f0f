package net.ralrivel.framework.dao.extractor;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * 数据库查询结果映射布尔类型ResultSetExtractor。
 * <p>
 * 
 */
public class BooleanResultSetExtractor implements ResultSetExtractor<Boolean> {
    
    /**
     * The first column of the first row; null when there is no row or the value is SQL NULL.
     */
    @Override
    public final Boolean extractData(ResultSet rs) throws SQLException {
        Boolean result = null;
        if (rs.next()) {
            result = (Boolean) JdbcUtils.getResultSetValue(rs, 1, Boolean.class);
        }
        return result;
    }
    
}
