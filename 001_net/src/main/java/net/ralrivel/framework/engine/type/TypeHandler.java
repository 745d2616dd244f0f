/*
 * Converts values of type T for JDBC: setParameter writes one into a PreparedStatement at an
 * index, and the getResult overloads read one back from a ResultSet by name or index, or from a
 * CallableStatement by index.
 */
package net.ralrivel.framework.engine.type;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public abstract interface TypeHandler<T> {
    public abstract void setParameter(PreparedStatement ps, int index, T parameter,
            JdbcType jdbcType) throws SQLException;

    public abstract T getResult(ResultSet rs, String columnName) throws SQLException;

    public abstract T getResult(ResultSet rs, int columnIndex) throws SQLException;

    public abstract T getResult(CallableStatement cs, int columnIndex) throws SQLException;
}
