package net.ralrivel.framework.engine.builder.xml.dynamic;

/**
 * isEqual
 *
 * 
 */
public class IsEqualSqlNode extends CompareSqlNode
{

    /**
     * 构造器
     * 
     * @param contents  语句
     * @param propertyAttr  属性
     * @param comparePropertyAttr 比较属性
     * @param compareValueAttr  常量值
     */
    public IsEqualSqlNode(SqlNode contents, String propertyAttr, String comparePropertyAttr, String compareValueAttr)
    {
        super(contents, propertyAttr, comparePropertyAttr, compareValueAttr);
    }

    @Override
    public boolean isCondition(IDynamicContext context)
    {
        // NOT_COMPARABLE is never 0, so exactly one null side fails this test.
        return compare(context) == 0;
    }
}
