package net.ralrivel.framework.engine.builder.xml.dynamic;

/**
 * isParameterPresent
 *
 * 
 */
public class IsParameterPresentSqlNode extends CompareSqlNode
{

    /**
     * 构造器
     * 
     * @param contents  语句
     * @param propertyAttr  属性
     * @param comparePropertyAttr 比较属性
     * @param compareValueAttr  常量值
     */
    public IsParameterPresentSqlNode(SqlNode contents, String propertyAttr, String comparePropertyAttr,
        String compareValueAttr)
    {
        super(contents, propertyAttr, comparePropertyAttr, compareValueAttr);
    }

    @Override
    public final boolean isCondition(IDynamicContext context)
    {
        return !context.getBindings().isEmpty();
    }
}
