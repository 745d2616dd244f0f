/*
 * Configures the parent trim node with the keyword SET and a comma, and answers false to its
 * canBlank hook.
 */
package net.ralrivel.framework.engine.builder.xml.dynamic;

import java.util.List;

import net.ralrivel.framework.engine.session.Configuration;

/**
 * set
 *
 * 
 */
public class SetSqlNode extends TrimSqlNode
{

    /**
     * 构造器
     * 
     * @param configuration configuration
     * @param contents  条件语句
     */
    public SetSqlNode(Configuration configuration, List<SqlNode> contents)
    {
        super(configuration, contents, "SET", null, null, ",");
    }

    @Override
    protected final boolean canBlank()
    {
        return false;
    }

}
