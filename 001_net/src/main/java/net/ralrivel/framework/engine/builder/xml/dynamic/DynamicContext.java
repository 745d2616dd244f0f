/*
 * Holds the state for one execution that SQL nodes read and write: named bindings to look up, the
 * SQL text being built and the ordered parameter list. The constructor decides how the parameter
 * object is exposed as bindings, so every node looks values up by name in the same way.
 */
package net.ralrivel.framework.engine.builder.xml.dynamic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.framework.engine.express.ContextMap;
import net.ralrivel.framework.engine.reflection.wrapper.BeanWrapper;
import net.ralrivel.framework.engine.session.Configuration;
import net.ralrivel.framework.engine.type.SimpleTypeRegistry;

/**
 * 动态上下文
 *
 */
public final class DynamicContext implements IDynamicContext
{

    private final Map bindings;

    private final StringBuilder sqlBuilder = new StringBuilder();

    private final List<Object> parameters = new ArrayList<Object>();

    private int uniqueNumber = 0;

    private final Configuration configuration;

    /**
     * 是否为简单类型
     */
    private boolean simpleType;

    /**
     * 构造器
     * 
     * @param configuration configuration
     * @param parameterObject   参数对象
     */
    public DynamicContext(Configuration configuration, Object parameterObject)
    {
        // A null or simple-type parameter is stored under the single name "it"; simpleType is true
        // only when that parameter was non-null.
        if (parameterObject == null || SimpleTypeRegistry.isSimpleType(parameterObject.getClass()))
        {
            bindings = new HashMap(1);
            bindings.put("it", parameterObject);
            simpleType = parameterObject != null;
        }
        else if (parameterObject instanceof Map)
        {
            // The caller's own map is used as is, so bind writes into it.
            bindings = (Map)parameterObject;
        }
        else
        {
            bindings = new ContextMap(new BeanWrapper(parameterObject));
        }
        this.configuration = configuration;
    }

    @Override
    public final Map getBindings()
    {
        return bindings;
    }

    @Override
    public final void bind(String name, Object value)
    {
        bindings.put(name, value);
    }

    @Override
    public final Object getBindValue(String name)
    {
        return bindings.get(name);
    }

    @Override
    public final boolean containValue(String name)
    {
        return bindings.containsKey(name);
    }

    @Override
    public final void appendSql(String sql)
    {
        sqlBuilder.append(sql);
        // The trailing space separates consecutive pieces; getSql trims the last one.
        sqlBuilder.append(" ");
    }

    @Override
    public final String getSql()
    {
        return sqlBuilder.toString().trim();
    }

    @Override
    public final int getUniqueNumber()
    {
        // Post-increment, so successive calls return 0, 1, 2 and so on.
        return uniqueNumber++;
    }

    @Override
    public final StringBuilder getSqlBuilder()
    {
        // Writes through this builder skip the space that appendSql adds, so such callers supply
        // their own leading space.
        return sqlBuilder;
    }

    @Override
    public final List<Object> getParameters()
    {
        return parameters;
    }

    @Override
    public final Configuration getConfiguration()
    {
        return configuration;
    }

    public boolean isSimpleType()
    {
        return simpleType;
    }
}
