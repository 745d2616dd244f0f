package net.ralrivel.framework.engine.builder.xml.dynamic;

/**
 * 动态Not In
 *
 * 
 */
public class NotInSqlNode extends BaseInSqlNode
{

    /**
     * 构造器
     * 
     * @param prepend   前缀
     * @param propertyAttr  属性
     * @param columnAttr    列名
     */
    public NotInSqlNode(String prepend, String propertyAttr, String columnAttr)
    {
        super(prepend, propertyAttr, columnAttr, " Not In ");
    }

}
