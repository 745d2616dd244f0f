/*
 * Turns one XML node that names a SqlSource class into a registered mapped statement. It reads the
 * id, database id, statement type and command type, then gets a SqlSource instance for the node's
 * type attribute. A prototype node gets a fresh instance, and otherwise one instance per type name
 * is cached in the configuration and shared. The source is registered as a SQLSOURCE statement.
 */
package net.ralrivel.framework.engine.builder.xml;

import java.util.Locale;

import net.ralrivel.framework.engine.builder.BaseBuilder;
import net.ralrivel.framework.engine.builder.MapperBuilderAssistant;
import net.ralrivel.framework.engine.mapping.MappedStatementType;
import net.ralrivel.framework.engine.mapping.SqlCommandType;
import net.ralrivel.framework.engine.mapping.SqlSource;
import net.ralrivel.framework.engine.mapping.StatementType;
import net.ralrivel.framework.engine.parsing.XNode;
import net.ralrivel.framework.engine.session.Configuration;

public class XMLSqlSourceBuilder extends BaseBuilder{

    private MapperBuilderAssistant builderAssistant;

    private XNode context;

    private String requiredDatabaseId;


    public XMLSqlSourceBuilder(Configuration configuration,
            MapperBuilderAssistant builderAssistant, XNode context) {
        // Delegates with a null database id.
        this(configuration,builderAssistant,context,null);
    }

    /**
     * @param configuration
     * @param builderAssistant
     * @param context
     * @param databaseId
     */
    public XMLSqlSourceBuilder(Configuration configuration,
            MapperBuilderAssistant builderAssistant, XNode context,
            String databaseId) {
        super(configuration);
        this.builderAssistant=builderAssistant;
        this.context=context;
        this.requiredDatabaseId=databaseId;
    }
    
    /**
     * Errors from loading or creating the class are thrown unchanged to the caller.
     */
    public void parseStatementNode() throws Exception{
        //调用SQL源对象构建器 构建SQL源对象
        String id = context.getStringAttribute("id");
        String databaseId = context.getStringAttribute("databaseId");
        //获取SQL语句类型
        StatementType statementType=StatementType.valueOf(context.getStringAttribute(
                "statementType", StatementType.PREPARED.toString()));
        // The command type is uppercased with Locale.ENGLISH, so "select" matches SELECT.
        SqlCommandType sqlCommandType=SqlCommandType.valueOf(context.getStringAttribute("sqlCommandType").toUpperCase(Locale.ENGLISH));
        // Defaults to false, so sources are shared unless a node asks otherwise.
        boolean prototype=context.getBooleanAttribute("prototype", false);
        String type=context.getStringAttribute("type");
        SqlSource sqlSource=null;
        // Each prototype node gets its own instance, which is not put into the cache.
        if(prototype){
            sqlSource=(SqlSource)resolveClass(type).newInstance();
        }else{
            // Non-prototype nodes share sources by type name: two nodes with type "a.B" get the
            // same instance, created by whichever node is parsed first.
            sqlSource=configuration.getSqlSources().get(type);
            if(sqlSource==null){
                sqlSource=(SqlSource)resolveClass(type).newInstance();
                configuration.getSqlSources().put(type, sqlSource);
            }
        }
        //构造SQL对象
        builderAssistant.addMappedStatement(id, sqlSource, statementType, sqlCommandType, MappedStatementType.SQLSOURCE,databaseId);
    }
    
}
