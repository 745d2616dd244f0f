/*
 * Configures the parent trim node with the keyword WHERE and the pattern AND|OR, and leaves its
 * other two settings null.
 */
package net.ralrivel.framework.engine.builder.xml.dynamic;

import java.util.List;

import net.ralrivel.framework.engine.session.Configuration;

/**
 * 动态条件
 *
 * 
 */
public class WhereSqlNode extends TrimSqlNode
{

    /**
     * 构造器
     * 
     * @param configuration configuration
     * @param contents  条件语句
     */
    public WhereSqlNode(Configuration configuration, List<SqlNode> contents)
    {
        super(configuration, contents, "WHERE", "AND|OR", null, null);
    }

}
