package net.ralrivel.framework.dao;

import java.sql.SQLException;

/**
 * Database-specific SQL rewriting. getTopSql returns nothing and changes the PageContext it is
 * given.
 */
public interface IDialect {
    /**
     *  获取准备执行的sql语句
     * @return 目标Sql语句
     * @throws SQLException 数据库异常
     */
    String getSimpleSQL() throws SQLException;

    /**
     *  获取计算总行的sql语句
     * @param simpleSQL 通用sql语句
     * @return 目标sql语句
     */
    String getRowCountSql(String simpleSQL);

    /**
     * 转换成为返回Top数量记录的sql语句
     * @param context 上下文
     */
    void getTopSql(PageContext context);
}
