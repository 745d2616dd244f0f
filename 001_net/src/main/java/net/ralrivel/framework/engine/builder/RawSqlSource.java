/*
 * Holds a fixed SQL string, with tabs, carriage returns and newlines turned into spaces and runs
 * of spaces collapsed, and returns it for any parameter.
 */
package net.ralrivel.framework.engine.builder;

import net.ralrivel.framework.engine.mapping.BoundSql;
import net.ralrivel.framework.engine.mapping.SqlSource;

/**
 * 原始SQL源对象
 */
public class RawSqlSource implements SqlSource {

    private final String sql;

    public RawSqlSource(String sql) {
        //去除SQL语句中多余的空格或者换行
        this.sql = sql.replaceAll("\r|\n|\t", " ").replaceAll(" {2,}", " ");
    }

    @Override
    public BoundSql getBoundSql(Object parameterObject) {
        // The parameter object is ignored, so each call yields the same text; for example "a\r\n
        // b" was stored as "a b".
        return new BoundSql(sql);
    }

}
