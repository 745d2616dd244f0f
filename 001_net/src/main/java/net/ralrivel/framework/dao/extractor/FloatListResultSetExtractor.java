/*
 * Reads a single-column result set into a list of floats, one per row, in row order.
 */
package net.ralrivel.framework.dao.extractor;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.IncorrectResultSetColumnCountException;
import org.springframework.jdbc.core.ResultSetExtractor;

/**
 * 数据库查询结果映射单精浮点类型列表ResultSetExtractor。
 * <p>
 * 
 */
public class FloatListResultSetExtractor implements ResultSetExtractor<List<Float>> {
    
    @Override
    public final List<Float> extractData(ResultSet rs) throws SQLException {
        List<Float> result = new ArrayList<Float>();
        ResultSetMetaData rsmd = rs.getMetaData();
        int nrOfColumns = rsmd.getColumnCount();
        // Any column count other than exactly one fails before a row is read.
        if (nrOfColumns != 1) {
            throw new IncorrectResultSetColumnCountException(1, nrOfColumns);
        }
        while (rs.next()) {
            // Under JDBC, getFloat returns 0.0 for SQL NULL, so null cells become 0.0; a result
            // with no rows gives an empty list.
            result.add(rs.getFloat(1));
        }
        return result;
    }
}
