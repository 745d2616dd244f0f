/*
 * Delegates SQL building to a criteria builder chosen by alias from the global configuration. The
 * constructor resolves the alias to a class and instantiates it through the configured object
 * factory. It fails early with a ConfigurationException if either step yields null. apply then
 * passes the context and the top flag to that same builder instance on every call.
 */
package net.ralrivel.framework.engine.builder.xml.dynamic;

import net.ralrivel.framework.engine.builder.xml.ConfigurationHolder;
import net.ralrivel.framework.exception.ConfigurationException;

/**
 * 动态条件
 *
 * 
 */
public class ConditionSqlNode implements SqlNode
{

    private ICriteriaBuilder builder;

    private final boolean top;

    /**
     * 构造器
     * 
     * @param type  builder名称
     * @param top   top条件
     */
    public ConditionSqlNode(String type, boolean top)
    {
        this.top = top;
        Class<ICriteriaBuilder> clz = ConfigurationHolder.getConfiguration().getTypeAliasRegistry().resolveAlias(type);
        if (clz == null)
        {
            throw new ConfigurationException("cann't find class named" + type);
        }
        this.builder = ConfigurationHolder.getConfiguration().getObjectFactory().create(clz);
        
        if (this.builder == null)
        {

            throw new ConfigurationException("cann't instantiate class named" + type + "with default constructor !");
        }
    }

    @Override
    public boolean apply(IDynamicContext context)
    {
        this.builder.build(context, this.top);
        return true;
    }
}
