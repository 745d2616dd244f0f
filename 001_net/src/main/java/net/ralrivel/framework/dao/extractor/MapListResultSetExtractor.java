package net.ralrivel.framework.dao.extractor;

import java.util.Map;

import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.jdbc.core.RowMapperResultSetExtractor;

/**
 * 数据库查询结果映射Map类型列表ResultSetExtractor。
 * <p>
 * Each row becomes a map of column label to value (keys looked up case-insensitively). No rows
 * gives an empty list, never null.
 */
public class MapListResultSetExtractor extends RowMapperResultSetExtractor<Map<String, Object>> {
    
    public MapListResultSetExtractor() {
        super(new ColumnMapRowMapper());
    }
    
}
