package net.ralrivel.framework.dao.spring;

import java.util.List;

import javax.sql.DataSource;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;

/**
 * 框架使用的JdbcTemplate：增加以参数列表执行查询的方法。
 */
public class CeduSpringJdbcTemplate extends JdbcTemplate {

    public CeduSpringJdbcTemplate(DataSource dataSource) {
        super(dataSource);
    }

    /**
     * Runs a query with its bind values in order; a null list binds nothing.
     */
    public <T> T execute(String sql, List<Object> args, ResultSetExtractor<T> rse) throws DataAccessException {
        return query(sql, args == null ? null : args.toArray(), rse);
    }

}
