/*
 * Prepares a statement from one fixed SQL string and also reports that string through SqlProvider,
 * which Spring's JdbcTemplate reads for logging and exception messages.
 */
package net.ralrivel.framework.dao.spring;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.SqlProvider;

/**
 * 以给定SQL创建PreparedStatement。
 */
public class SimplePreparedStatementCreator implements PreparedStatementCreator, SqlProvider {

    private final String sql;

    public SimplePreparedStatementCreator(String sql) {
        this.sql = sql;
    }

    @Override
    public PreparedStatement createPreparedStatement(Connection con) throws SQLException {
        // No generated keys, result set type or concurrency are requested, so the driver's
        // defaults apply.
        return con.prepareStatement(this.sql);
    }

    @Override
    public String getSql() {
        return this.sql;
    }

}
