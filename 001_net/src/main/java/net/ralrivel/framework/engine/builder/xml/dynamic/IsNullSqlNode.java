package net.ralrivel.framework.engine.builder.xml.dynamic;

/**
 * isNull
 *
 * 
 */
public class IsNullSqlNode extends CompareSqlNode
{

    /**
     * 构造器
     * 
     * @param contents  语句
     * @param propertyAttr  属性
     * @param comparePropertyAttr 比较属性
     * @param compareValueAttr  常量值
     */
    public IsNullSqlNode(SqlNode contents, String propertyAttr, String comparePropertyAttr, String compareValueAttr)
    {
        super(contents, propertyAttr, comparePropertyAttr, compareValueAttr);
    }

    @Override
    public boolean isCondition(IDynamicContext context)
    {
        // Only propertyAttr is read. The compare attributes passed to the constructor play no
        // part.
        return context.getBindValue(getPropertyAttr()) == null;
    }
}
