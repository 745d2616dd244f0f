package net.ralrivel.framework.engine.builder.xml.dynamic;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * isEmpty
 *
 * 
 */
public class IsEmptySqlNode extends CompareSqlNode
{

    /**
     * 构造器
     * 
     * @param contents  语句
     * @param propertyAttr  属性
     * @param comparePropertyAttr 比较属性
     * @param compareValueAttr  常量值
     */
    public IsEmptySqlNode(SqlNode contents, String propertyAttr, String comparePropertyAttr, String compareValueAttr)
    {
        super(contents, propertyAttr, comparePropertyAttr, compareValueAttr);
    }

    /**
     * True for null, an empty string, collection or map, and an array of length 0. A string of
     * spaces is not empty.
     */
    @Override
    public boolean isCondition(IDynamicContext context)
    {
        Object value = context.getBindValue(getPropertyAttr());
        if (value == null)
        {
            return true;
        }
        if (value instanceof CharSequence)
        {
            return ((CharSequence)value).length() == 0;
        }
        if (value instanceof Collection)
        {
            return ((Collection)value).isEmpty();
        }
        if (value instanceof Map)
        {
            return ((Map)value).isEmpty();
        }
        if (value.getClass().isArray())
        {
            return Array.getLength(value) == 0;
        }
        return false;
    }
}
