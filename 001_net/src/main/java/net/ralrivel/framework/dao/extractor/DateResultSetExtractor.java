package net.ralrivel.framework.dao.extractor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * 数据库查询结果映射日期类型ResultSetExtractor。
 * <p>
 * 
 */
public class DateResultSetExtractor implements ResultSetExtractor<Date> {
    
    /**
     * The first column of the first row; null when there is no row or the value is SQL NULL.
     */
    @Override
    public final Date extractData(ResultSet rs) throws SQLException {
        Date result = null;
        if (rs.next()) {
            result = (Date) JdbcUtils.getResultSetValue(rs, 1, Date.class);
        }
        return result;
    }
    
}
