package net.ralrivel.framework.dao.dialect;

import java.sql.SQLException;

import net.ralrivel.framework.dao.IDialect;
import net.ralrivel.framework.dao.PageContext;

/**
 * mysql方言实现
 */
public class MySqlPagedDialect implements IDialect {

    /**
     * The query is wrapped as a subquery, as in OraclePagedDialect; MySQL requires the alias.
     */
    @Override
    public String getRowCountSql(String originalSql) {
        StringBuilder sb = new StringBuilder("SELECT COUNT(*) AS TNUM FROM (");
        sb.append(originalSql);
        sb.append(") PTBL");
        return sb.toString();
    }

    @Override
    public void getTopSql(PageContext context) {
        // LIMIT takes a 0-based offset and a row count, while the context's indexes are 1-based
        // and inclusive. With start 11 and end 20: LIMIT 10,10.
        context.getOrginalParameters().add(context.getStartIndex() - 1);
        context.getOrginalParameters().add(context.getEndIndex() - context.getStartIndex() + 1);
        context.setSql(context.getOrginalSql() + " LIMIT ?,?");
    }

    @Override
    public String getSimpleSQL() throws SQLException {
        return null;
    }

}
