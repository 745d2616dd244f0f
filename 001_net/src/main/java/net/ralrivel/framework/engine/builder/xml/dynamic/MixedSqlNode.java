/*
 * Applies each child node to the same shared context in list order, so their SQL fragments are
 * written one after another.
 */
package net.ralrivel.framework.engine.builder.xml.dynamic;

import java.util.List;

/**
 * 语句节点序列：依次生成各子节点
 *
 * 
 */
public class MixedSqlNode implements SqlNode
{

    private final List<SqlNode> contents;

    /**
     * 构造器
     * 
     * @param contents  子节点
     */
    public MixedSqlNode(List<SqlNode> contents)
    {
        this.contents = contents;
    }

    @Override
    public boolean apply(IDynamicContext context)
    {
        for (SqlNode node : contents)
        {
            node.apply(context);
        }
        // The children's return values are ignored, so this always reports true.
        return true;
    }
}
