package net.ralrivel.framework.dao.extractor;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * 数据库查询结果映射浮点数类型ResultSetExtractor。
 * <p>
 * 
 */
public class DoubleResultSetExtractor implements ResultSetExtractor<Double> {
    
    /**
     * The first column of the first row; null when there is no row or the value is SQL NULL.
     */
    @Override
    public final Double extractData(ResultSet rs) throws SQLException {
        Double result = null;
        if (rs.next()) {
            result = (Double) JdbcUtils.getResultSetValue(rs, 1, Double.class);
        }
        return result;
    }
    
}
