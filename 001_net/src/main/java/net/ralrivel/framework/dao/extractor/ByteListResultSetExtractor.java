/*
 * Reads a single-column result set into a list of bytes, one per row, in row order.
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
 * 数据库查询结果映射字节类型列表ResultSetExtractor。
 * <p>
 * 
 */
public class ByteListResultSetExtractor implements ResultSetExtractor<List<Byte>> {
    
    @Override
    public final List<Byte> extractData(ResultSet rs) throws SQLException {
        List<Byte> result = new ArrayList<Byte>();
        ResultSetMetaData rsmd = rs.getMetaData();
        int nrOfColumns = rsmd.getColumnCount();
        // Any column count other than exactly one fails before a row is read.
        if (nrOfColumns != 1) {
            throw new IncorrectResultSetColumnCountException(1, nrOfColumns);
        }
        while (rs.next()) {
            // Under JDBC, getByte returns 0 for SQL NULL, so null cells become 0; a result with no
            // rows gives an empty list.
            result.add(rs.getByte(1));
        }
        return result;
    }
}
