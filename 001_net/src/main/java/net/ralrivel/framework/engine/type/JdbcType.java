/*
 * Enumerates JDBC type names, each spelled like the matching java.sql.Types constant, so a
 * statement can name a column type.
 */
package net.ralrivel.framework.engine.type;

/**
 * 
 * <pre>
 * JDBC类型，名称与java.sql.Types相同
 * </pre>
 */
public enum JdbcType {
    ARRAY, BIT, TINYINT, SMALLINT, INTEGER, BIGINT, FLOAT, REAL, DOUBLE, NUMERIC, DECIMAL, CHAR, VARCHAR,
    LONGVARCHAR, DATE, TIME, TIMESTAMP, BINARY, VARBINARY, LONGVARBINARY, NULL, OTHER, BLOB, CLOB, BOOLEAN,
    NVARCHAR, NCHAR, NCLOB, STRUCT
}
