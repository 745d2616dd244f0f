package net.ralrivel.framework.engine.builder;

import net.ralrivel.framework.engine.mapping.SqlMapperException;
import net.ralrivel.framework.engine.session.Configuration;

/**
 * <pre>
 * 构建器基类
 * </pre>
 */
public abstract class BaseBuilder {

    protected final Configuration configuration;

    public BaseBuilder(Configuration configuration) {
        this.configuration = configuration;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    /**
     * Resolves a type alias or a fully qualified class name.
     *
     * @return null for a null name
     * @throws SqlMapperException when the name is neither an alias nor a loadable class
     */
    protected Class<?> resolveClass(String alias) {
        if (alias == null) {
            return null;
        }
        Class<?> clz = configuration.getTypeAliasRegistry().resolveAlias(alias);
        if (clz == null) {
            throw new SqlMapperException("Could not resolve type alias or class '" + alias + "'");
        }
        return clz;
    }

}
