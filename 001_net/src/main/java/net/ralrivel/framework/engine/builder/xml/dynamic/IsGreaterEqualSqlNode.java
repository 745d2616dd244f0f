package net.ralrivel.framework.engine.builder.xml.dynamic;

/**
 * isGreaterEqual
 *
 * 
 */
public class IsGreaterEqualSqlNode extends CompareSqlNode
{

    /**
     * 构造器
     * 
     * @param contents  语句
     * @param propertyAttr  属性
     * @param comparePropertyAttr 比较属性
     * @param compareValueAttr  常量值
     */
    public IsGreaterEqualSqlNode(SqlNode contents, String propertyAttr, String comparePropertyAttr,
        String compareValueAttr)
    {
        super(contents, propertyAttr, comparePropertyAttr, compareValueAttr);
    }

    @Override
    public final boolean isCondition(IDynamicContext context)
    {
        long x = compare(context);
        // A null on either side yields NOT_COMPARABLE, so the condition fails and the contents are
        // skipped.
        return (x >= 0 && x != CompareSqlNode.NOT_COMPARABLE);
    }
}
