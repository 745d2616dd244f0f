package net.ralrivel.framework.engine.builder.xml.dynamic;

/**
 * isNotEqual
 *
 * 
 */
public class IsNotEqualSqlNode extends IsEqualSqlNode
{

    /**
     * 构造器
     * 
     * @param contents  语句
     * @param propertyAttr  属性
     * @param comparePropertyAttr 比较属性
     * @param compareValueAttr  常量值
     */
    public IsNotEqualSqlNode(SqlNode contents, String propertyAttr, String comparePropertyAttr, String compareValueAttr)
    {
        super(contents, propertyAttr, comparePropertyAttr, compareValueAttr);
    }

    @Override
    public final boolean isCondition(IDynamicContext context)
    {
        // This is the negation of equality, so exactly one null side counts as not equal. Both
        // sides null counts as equal.
        return !super.isCondition(context);
    }
}
