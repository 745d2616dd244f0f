package net.ralrivel.framework.engine.builder.xml.dynamic;

/**
 * isLessEqual
 *
 * 
 */
public class IsLessEqualSqlNode extends CompareSqlNode
{

    /**
     * 构造器
     * 
     * @param contents  语句
     * @param propertyAttr  属性
     * @param comparePropertyAttr 比较属性
     * @param compareValueAttr  常量值
     */
    public IsLessEqualSqlNode(SqlNode contents, String propertyAttr, String comparePropertyAttr, String compareValueAttr)
    {
        super(contents, propertyAttr, comparePropertyAttr, compareValueAttr);
    }

    @Override
    public final boolean isCondition(IDynamicContext context)
    {
        long x = compare(context);
        // NOT_COMPARABLE is negative, so without this check a null side would pass as "less or
        // equal".
        return (x <= 0 && x != CompareSqlNode.NOT_COMPARABLE);
    }
}
