/*
 * Expands a bound collection or array into a parenthesized OR chain, with one column comparison
 * per non-null element. apply reads the value named by propertyAttr and copies array elements into
 * a list. For each non-null item it appends "column operator ?" and adds the item to the context's
 * parameters in the same pass, which keeps placeholder order and parameter order aligned. The
 * fragment is written straight to the SQL builder, and only when at least one item produced a
 * comparison.
 */
package net.ralrivel.framework.engine.builder.xml.dynamic;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.ralrivel.framework.engine.mapping.SqlMapperException;

/**
 * 动态条件
 *
 * 
 */
public class JoinSqlNode implements SqlNode
{

    private final String prepend;

    private final String propertyAttr;

    private final String columnAttr;

    private final String operatorAttr;

    /**
     * 构造器
     * 
     * @param prepend   前缀
     * @param propertyAttr  属性
     * @param columnAttr    列名
     * @param operatorAttr  操作符
     */
    public JoinSqlNode(String prepend, String propertyAttr, String columnAttr, String operatorAttr)
    {
        this.prepend = prepend;
        this.propertyAttr = propertyAttr;
        this.columnAttr = columnAttr;

        if (operatorAttr != null)
        {
            this.operatorAttr = operatorAttr;
        }
        else
        {
            // With no operator each comparison is an equality with no spaces, as in "name=?".
            this.operatorAttr = "=";
        }
    }

    @Override
    public final boolean apply(IDynamicContext context)
    {
        Object colls = context.getBindValue(propertyAttr);
        if (colls == null)
        {
            // A null binding fails the statement rather than skipping the fragment.
            throw new SqlMapperException("The expression '" + propertyAttr + "' evaluated to a null value.");
        }

        Collection values = null;
        if (colls instanceof Collection)
        {
            values = (Collection)colls;
        }
        else if (colls.getClass().isArray())
        {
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
        // A value that is neither a Collection nor an array leaves values null and adds nothing.
        if (values != null && !values.isEmpty())
        {
            int idx = 0;
            StringBuilder sqlFragment = new StringBuilder();
            // Example: prepend "AND ", column "name", the default operator and values ["a", "b"]
            // give " AND (name=? Or name=?)" with parameters "a" then "b".
            sqlFragment.append(" ").append(prepend).append("(");

            for (Object item : values)
            {
                if (item != null)
                {
                    if (idx > 0)
                    {
                        sqlFragment.append(" Or ");
                    }
                    idx++;
                    sqlFragment.append(columnAttr).append(operatorAttr).append("?");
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
