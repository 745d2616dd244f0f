package net.ralrivel.framework.engine.builder.xml.dynamic;

/**
 * isNotEmpty
 *
 * 
 */
public class IsNotEmptySqlNode extends IsEmptySqlNode
{

    /**
     * 构造器
     * 
     * @param contents  语句
     * @param propertyAttr  属性
     * @param comparePropertyAttr 比较属性
     * @param compareValueAttr  常量值
     */
    public IsNotEmptySqlNode(SqlNode contents, String propertyAttr, String comparePropertyAttr, String compareValueAttr)
    {
        super(contents, propertyAttr, comparePropertyAttr, compareValueAttr);
    }

    @Override
    public final boolean isCondition(IDynamicContext context)
    {
        // This is the exact negation of the parent's test, so whatever IsEmptySqlNode treats as
        // empty skips the contents here.
        return !super.isCondition(context);
    }
}
