package net.ralrivel.framework.dao;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页上下文：原始SQL、起止行号（从1开始且包含两端）与参数。
 * IDialect.getTopSql 读取原始SQL，写入分页SQL并在参数列表后追加分页参数。
 */
public class PageContext {

    private final String orginalSql;

    private final int startIndex;

    private final int endIndex;

    /**
     * A copy of the caller's list, so a dialect can add the paging values even when the caller
     * passed a fixed-size Arrays.asList or null.
     */
    private final List<Object> orginalParameters;

    private String sql;

    public PageContext(String sql, int startIndex, int endIndex, List<Object> params) {
        this.orginalSql = sql;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.orginalParameters = params == null ? new ArrayList<Object>() : new ArrayList<Object>(params);
    }

    public String getOrginalSql() {
        return orginalSql;
    }

    public List<Object> getOrginalParameters() {
        return orginalParameters;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    /**
     * 分页SQL；方言未设置时为原始SQL
     */
    public String getSql() {
        return sql == null ? orginalSql : sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

}
