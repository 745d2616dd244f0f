package net.ralrivel.framework.engine.builder.xml.dynamic;

/**
 * 动态In
 *
 * 
 */
public class InSqlNode extends BaseInSqlNode
{

    /**
     * 构造器
     * 
     * @param prepend   前缀
     * @param propertyAttr  属性
     * @param columnAttr    列名
     */
    public InSqlNode(String prepend, String propertyAttr, String columnAttr)
    {
        // The spaces around In keep the column and the opening parenthesis apart, as in "id In (".
        super(prepend, propertyAttr, columnAttr, " In ");
    }
}
