package net.ralrivel.framework.engine.builder.xml.dynamic;

import net.ralrivel.framework.engine.mapping.BoundSql;
import net.ralrivel.framework.engine.mapping.SqlSource;
import net.ralrivel.framework.engine.session.Configuration;

/**
 * 动态SQL源：每次按参数生成SQL
 *
 * 
 */
public class DynamicSqlSource implements SqlSource
{

    private final Configuration configuration;

    private final SqlNode rootSqlNode;

    /**
     * 构造器
     * 
     * @param configuration configuration
     * @param rootSqlNode   语句根节点
     */
    public DynamicSqlSource(Configuration configuration, SqlNode rootSqlNode)
    {
        this.configuration = configuration;
        this.rootSqlNode = rootSqlNode;
    }

    @Override
    public BoundSql getBoundSql(Object parameterObject)
    {
        DynamicContext context = new DynamicContext(configuration, parameterObject);
        rootSqlNode.apply(context);
        return new BoundSql(shrinkSpaces(context.getSql()), context.getBindings(), context.getParameters());
    }

    /**
     * Fragments are joined with a space and a fragment may start with one, so two spaces can meet;
     * like TextSqlNode inside one fragment, this shrinks every run of spaces to one.
     */
    private static String shrinkSpaces(String sql)
    {
        if (sql.indexOf("  ") < 0)
        {
            return sql;
        }
        StringBuilder shrunk = new StringBuilder(sql.length());
        char last = 0;
        for (int i = 0; i < sql.length(); i++)
        {
            char c = sql.charAt(i);
            if (c != ' ' || last != ' ')
            {
                shrunk.append(c);
            }
            last = c;
        }
        return shrunk.toString();
    }
}
