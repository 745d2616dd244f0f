/*
 * Maps a one-column query result to a list of strings, one per row, in row order.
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
 * 数据库查询结果映射字符串类型列表ResultSetExtractor。
 * <p>
 * 
 */
public class StringListResultSetExtractor implements ResultSetExtractor<List<String>> {
    
    @Override
    public final List<String> extractData(ResultSet rs) throws SQLException {
        // No rows gives this empty list, never null.
        List<String> result = new ArrayList<String>();
        ResultSetMetaData rsmd = rs.getMetaData();
        int nrOfColumns = rsmd.getColumnCount();
        // Any column count but one throws before a row is read, instead of reading column 1 of a
        // wider result.
        if (nrOfColumns != 1) {
            throw new IncorrectResultSetColumnCountException(1, nrOfColumns);
        }
        while (rs.next()) {
            // SQL NULL stays null.
            result.add(rs.getString(1));
        }
        return result;
    }
    
}
