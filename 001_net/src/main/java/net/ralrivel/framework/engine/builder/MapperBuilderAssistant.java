package net.ralrivel.framework.engine.builder;

import net.ralrivel.framework.engine.mapping.IPropertyColumnMappingStrategy;
import net.ralrivel.framework.engine.mapping.MappedStatement;
import net.ralrivel.framework.engine.mapping.MappedStatementType;
import net.ralrivel.framework.engine.mapping.SqlCommandType;
import net.ralrivel.framework.engine.mapping.SqlMapperException;
import net.ralrivel.framework.engine.mapping.SqlSource;
import net.ralrivel.framework.engine.mapping.StatementType;
import net.ralrivel.framework.engine.session.Configuration;

/**
 * <pre>
 * 单个mapper文件的构建助手：登记该文件中的SQL语句
 * </pre>
 */
public class MapperBuilderAssistant extends BaseBuilder {

    private final String resource;

    private final IPropertyColumnMappingStrategy columnConverter;

    /**
     * @param resource the mapper file, recorded in each of its statements
     * @param columnConverter the mapper's columnConverter, or null to use the configuration's
     */
    public MapperBuilderAssistant(Configuration configuration, String resource,
            IPropertyColumnMappingStrategy columnConverter) {
        super(configuration);
        this.resource = resource;
        this.columnConverter = columnConverter;
    }

    /**
     * @return the mapper's columnConverter, null when the mapper names none
     */
    public IPropertyColumnMappingStrategy getColumnConverter() {
        return columnConverter;
    }

    /**
     * Builds a statement and registers it under its id (required). MappedStatement always uses PREPARED, so
     * statementType is not kept.
     */
    public MappedStatement addMappedStatement(String id, SqlSource sqlSource, StatementType statementType,
            SqlCommandType sqlCommandType, MappedStatementType mappedStatementType, String databaseId) {
        if (id == null) {
            throw new SqlMapperException("A statement of " + resource + " has no id");
        }
        MappedStatement ms = new MappedStatement(resource, configuration, id, sqlSource, sqlCommandType,
                mappedStatementType);
        ms.setDatabaseId(databaseId);
        configuration.addMappedStatement(ms);
        return ms;
    }

}
