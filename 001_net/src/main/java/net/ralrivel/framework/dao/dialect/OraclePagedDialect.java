/*
 * Builds Oracle paging SQL: a count query wrapped around the caller's SQL, and a ROWNUM-bounded
 * query that updates the page context in place with new SQL and two appended bind values.
 */
package net.ralrivel.framework.dao.dialect;

import java.sql.SQLException;

import net.ralrivel.framework.dao.IDialect;
import net.ralrivel.framework.dao.PageContext;

/**
 * oracle方言实现
 */
public class OraclePagedDialect implements IDialect {
    
    @Override
    public String getRowCountSql(String originalSql) {
        StringBuilder sb = new StringBuilder("SELECT COUNT(*) AS TNUM FROM (");
        sb.append(originalSql);
        sb.append(") PTBL");
        return sb.toString();
    }
    
    @Override
    public void getTopSql(PageContext context) {
        StringBuilder sb = new StringBuilder("SELECT TTBL.* FROM (SELECT RowNum RN, PTBL.* FROM (");
        // ROWNUM is capped in the inner query and RN is filtered outside it. The end index is
        // bound before the start index because that is the order of the placeholders, so start 11
        // and end 20 return rows 11 to 20.
        sb.append(context.getOrginalSql()).append(") PTBL WHERE  ROWNUM<=?) TTBL WHERE TTBL.RN>=?");
        context.getOrginalParameters().add(context.getEndIndex());
        context.getOrginalParameters().add(context.getStartIndex());
        context.setSql(sb.toString());
    }

	@Override
	public String getSimpleSQL() throws SQLException {
		return null;
	}

}
