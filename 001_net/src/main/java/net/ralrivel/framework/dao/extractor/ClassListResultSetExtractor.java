package net.ralrivel.framework.dao.extractor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.ResultSetExtractor;

/**
 * 数据库查询结果映射Bean类型列表ResultSetExtractor。
 * <p>
 * 
 */
public class ClassListResultSetExtractor<T> implements ResultSetExtractor<List<T>> {
    
    private final ClassResultSetExtractor<T> rowExtractor;
    
    public ClassListResultSetExtractor(Class<T> clz) {
        rowExtractor = new ClassResultSetExtractor<T>(clz);
    }
    
    /**
     * Every row is mapped as ClassResultSetExtractor maps one: each call of it reads the next row
     * and gives null once the rows are used up. No rows gives an empty list, never null.
     */
    @Override
    public final List<T> extractData(ResultSet rs) throws SQLException {
        List<T> result = new ArrayList<T>();
        T row;
        while ((row = rowExtractor.extractData(rs)) != null) {
            result.add(row);
        }
        return result;
    }
    
}
