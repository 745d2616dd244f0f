package net.ralrivel.framework.engine.session;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.framework.engine.mapping.DefaultPropertyColumnMappingStrategy;
import net.ralrivel.framework.engine.mapping.IPropertyColumnMappingStrategy;
import net.ralrivel.framework.engine.mapping.MappedStatement;
import net.ralrivel.framework.engine.mapping.SqlMapperException;
import net.ralrivel.framework.engine.mapping.SqlSource;
import net.ralrivel.framework.engine.reflection.factory.DefaultObjectFactory;
import net.ralrivel.framework.engine.reflection.factory.ObjectFactory;
import net.ralrivel.framework.engine.type.TypeAliasRegistry;

/**
 * <pre>
 * SQL映射配置：按id保存全部SQL语句
 * </pre>
 * Filled once by XMLConfigBuilder and only read afterwards. Ids are global: the namespace of a
 * mapper file plays no part in a lookup.
 */
public class Configuration {

    private final Map<String, MappedStatement> mappedStatements = new HashMap<String, MappedStatement>();

    private final Map<String, SqlSource> sqlSources = new HashMap<String, SqlSource>();

    private final TypeAliasRegistry typeAliasRegistry = new TypeAliasRegistry();

    private final ObjectFactory objectFactory = new DefaultObjectFactory();

    private final IPropertyColumnMappingStrategy columnConverter = new DefaultPropertyColumnMappingStrategy();

    /**
     * @throws SqlMapperException when another statement already has the same id
     */
    public void addMappedStatement(MappedStatement ms) {
        if (mappedStatements.containsKey(ms.getId())) {
            throw new SqlMapperException("Mapped statement '" + ms.getId() + "' is defined twice (" + ms.getResource() + ")");
        }
        mappedStatements.put(ms.getId(), ms);
    }

    /**
     * @throws SqlMapperException when no statement has this id
     */
    public MappedStatement getMappedStatement(String id) {
        MappedStatement ms = mappedStatements.get(id);
        if (ms == null) {
            throw new SqlMapperException("Mapped statement '" + id + "' is not defined");
        }
        return ms;
    }

    /**
     * Shared SQLSOURCE instances, keyed by the type name written in the mapper.
     */
    public Map<String, SqlSource> getSqlSources() {
        return sqlSources;
    }

    public TypeAliasRegistry getTypeAliasRegistry() {
        return typeAliasRegistry;
    }

    public ObjectFactory getObjectFactory() {
        return objectFactory;
    }

    /**
     * The column converter of DYNAMIC statements whose node and mapper name none.
     */
    public IPropertyColumnMappingStrategy getColumnConverter() {
        return columnConverter;
    }

}
