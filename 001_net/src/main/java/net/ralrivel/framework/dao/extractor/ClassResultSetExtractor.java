/*
 * Maps the first row of a result set onto a new instance of the given class. Each column label is
 * matched to a property of the same name through BeanWrapper, and the value is set only when that
 * property has a setter.
 */
package net.ralrivel.framework.dao.extractor;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import net.ralrivel.framework.engine.reflection.wrapper.BeanWrapper;

import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * 数据库查询结果映射Bean类型ResultSetExtractor。
 * <p>
 * 
 */
public class ClassResultSetExtractor<T> implements ResultSetExtractor<T> {
    
    private final Class<T> type;
    
    public ClassResultSetExtractor(Class<T> clz) {
        type = clz;
    }
    
    @Override
    public final T extractData(ResultSet rs) throws SQLException {
        // Stays null when the result set has no rows; rows after the first are never read.
        T result = null;
        ResultSetMetaData rsmd = rs.getMetaData();
        // 取得结果集列数
        int columnCount = rsmd.getColumnCount();
        // 只映射第一行
        if (rs.next()) {
            BeanWrapper bw = new BeanWrapper(this.type);
            // 按列名设置同名属性
            for (int index = 1; index <= columnCount; index++) {
                String column = JdbcUtils.lookupColumnName(rsmd, index);
                // Columns with no matching setter are skipped rather than raising an error.
                if (!bw.hasSetter(column)) {
                    continue;
                }
                // The cell is read as the setter's parameter type, so JdbcUtils converts it before
                // it is assigned.
                Object propertyVal = JdbcUtils.getResultSetValue(rs, index, bw.getSetterType(column));
                bw.set(column, propertyVal);
            }
            result = (T) bw.getObject();
        }
        
        return result;
    }
    
}
