/*
 * Renders a list-membership test as a parameterized SQL fragment; subclasses fix only the
 * operator. apply reads the value bound to propertyAttr and copies an array into a list. Each
 * non-null element adds one "?" and is added to the context's parameter list in the same loop, so
 * placeholder order matches parameter order. The fragment goes straight onto the context's SQL
 * builder. A value that is neither a Collection nor an array adds nothing.
 */
package net.ralrivel.framework.engine.builder.xml.dynamic;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.ralrivel.framework.engine.mapping.SqlMapperException;

/**
 * 动态In
 *
 * 
 */
public abstract class BaseInSqlNode implements SqlNode
{

    /**
     * Written directly before the column with no space added, so any separator has to be part of
     * this text.
     */
    private final String prepend;

    private final String propertyAttr;

    private final String columnAttr;

    private final String operator;

    /**
     * 构造器
     * 
     * @param prepend   前缀
     * @param propertyAttr  属性
     * @param columnAttr    列名
     * @param operator  操作符
     */
    public BaseInSqlNode(String prepend, String propertyAttr, String columnAttr, String operator)
    {
        this.prepend = prepend;
        this.propertyAttr = propertyAttr;
        this.columnAttr = columnAttr;
        this.operator = operator;
    }

    @Override
    public boolean apply(IDynamicContext context)
    {
        Object colls = context.getBindValue(propertyAttr);
        if (colls == null)
        {
            // A missing or null binding fails the whole statement instead of dropping the
            // fragment.
            throw new SqlMapperException("The expression '" + propertyAttr + "' evaluated to a null value.");
        }

        Collection values = null;
        if (colls instanceof Collection)
        {
            values = (Collection)colls;
        }
        else if (colls.getClass().isArray())
        {
            // Array.get boxes primitive elements, so int[] and Object[] both become a List of
            // objects.
            int size = Array.getLength(colls);
            List<Object> answer = new ArrayList<Object>();
            Object o;
            for (int i = 0; i < size; i++)
            {
                o = Array.get(colls, i);
                answer.add(o);
            }
            values = answer;
        }
        if (values != null && !values.isEmpty())
        {
            int idx = 0;
            StringBuilder sqlFragment = new StringBuilder();
            // Example: prepend "AND ", column "id", operator " In " and values [1, null, 3] give "
            // AND id In (?,?)" and add 1 then 3 to the parameters.
            sqlFragment.append(" ").append(prepend).append(columnAttr).append(operator).append("(");

            for (Object item : values)
            {
                if (item != null)
                {
                    if (idx > 0)
                    {
                        sqlFragment.append(",");
                    }
                    idx++;
                    sqlFragment.append("?");
                    context.getParameters().add(item);
                }
            }
            sqlFragment.append(")");
            // Only null items leave nothing to compare, as an empty collection does.
            if (idx > 0)
            {
                context.getSqlBuilder().append(sqlFragment);
            }
        }
        return true;
    }
}
