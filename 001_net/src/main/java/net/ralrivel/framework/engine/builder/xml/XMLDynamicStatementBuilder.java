/*
 * Turns one dynamic-statement XML node into a registered mapped statement. It reads the statement
 * id, database id, statement type and table, then picks a column converter. A node named
 * dynamicupdate gets an UPDATE source keyed by the keyColumn and idProperty attributes; any other
 * node name gets an INSERT source. The resulting source is registered through the builder
 * assistant as a DYNAMIC statement.
 */
package net.ralrivel.framework.engine.builder.xml;

import java.util.Locale;

import net.ralrivel.framework.engine.builder.BaseBuilder;
import net.ralrivel.framework.engine.builder.MapperBuilderAssistant;
import net.ralrivel.framework.engine.builder.ext.sqlsource.AutoInsertSqlSource;
import net.ralrivel.framework.engine.builder.ext.sqlsource.AutoUpdateSqlSource;
import net.ralrivel.framework.engine.mapping.IPropertyColumnMappingStrategy;
import net.ralrivel.framework.engine.mapping.MappedStatementType;
import net.ralrivel.framework.engine.mapping.SqlCommandType;
import net.ralrivel.framework.engine.mapping.SqlMapperException;
import net.ralrivel.framework.engine.mapping.SqlSource;
import net.ralrivel.framework.engine.mapping.StatementType;
import net.ralrivel.framework.engine.parsing.XNode;
import net.ralrivel.framework.engine.session.Configuration;

public class XMLDynamicStatementBuilder extends BaseBuilder{

    private MapperBuilderAssistant builderAssistant;

    private XNode context;

    private String requiredDatabaseId;


    public XMLDynamicStatementBuilder(Configuration configuration,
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
    public XMLDynamicStatementBuilder(Configuration configuration,
            MapperBuilderAssistant builderAssistant, XNode context,
            String databaseId) {
        super(configuration);
        this.builderAssistant=builderAssistant;
        this.context=context;
        this.requiredDatabaseId=databaseId;
    }
    
    public void parseStatementNode(){
        //调用SQL源对象构建器 构建SQL源对象
        String id = context.getStringAttribute("id");
        // The node's own databaseId attribute is what gets registered; the statement type that
        // follows defaults to PREPARED, and valueOf rejects any name that is not an enum constant.
        String databaseId = context.getStringAttribute("databaseId");
        //获取SQL语句类型
        StatementType statementType=StatementType.valueOf(context.getStringAttribute(
                "statementType", StatementType.PREPARED.toString()));
       
        String table= context.getStringAttribute("table");
        
        // Converter precedence is the class named in the node's columnConverter attribute, then
        // the assistant's converter, then the configuration's.
        IPropertyColumnMappingStrategy columnConverter=builderAssistant.getColumnConverter();
        
        String convertName=context.getStringAttribute("columnConverter");
        if(convertName!=null){
            // The class needs a public no-argument constructor. If loading or creating it fails,
            // the statement is not registered.
            try {
                columnConverter=(IPropertyColumnMappingStrategy)resolveClass(convertName).newInstance();
            } catch (Exception e) {
                throw new SqlMapperException("Could not create the column converter " + convertName + " of " + id, e);
            }
        }
        
        // Reached when there is no node attribute and the assistant has no converter.
        if(columnConverter==null){
            columnConverter=configuration.getColumnConverter();
        }
        
        // INSERT is the default and applies to every node name except dynamicupdate.
        SqlCommandType sqlCommandType=SqlCommandType.INSERT;

        String nodeName=context.getNode().getNodeName();
        
        SqlSource sqlSource=null;
        
        // Lowercasing with Locale.ENGLISH makes the name match in any case, for example
        // DynamicUpdate, whatever the default locale's case rules are.
        if("dynamicupdate".equals(nodeName.toLowerCase(Locale.ENGLISH))){
            sqlCommandType=SqlCommandType.UPDATE;
            // These two attributes become the WHERE column and the map key whose value is bound to
            // it.
            String keyColumn=context.getStringAttribute("keyColumn");
            String idProperty=context.getStringAttribute("idProperty");
            sqlSource=new AutoUpdateSqlSource(table,keyColumn,idProperty,columnConverter);
        }else{
            // The source is built here, but the statement text is produced only when getBoundSql
            // runs with the parameter map.
            sqlSource=new AutoInsertSqlSource(table,columnConverter);
        }
     
        //构造SQL对象
        builderAssistant.addMappedStatement(id, sqlSource, statementType, sqlCommandType, MappedStatementType.DYNAMIC,databaseId);
    }
    
}
