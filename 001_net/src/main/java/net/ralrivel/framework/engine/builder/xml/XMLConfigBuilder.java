package net.ralrivel.framework.engine.builder.xml;

import java.io.InputStream;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import net.ralrivel.framework.engine.builder.BaseBuilder;
import net.ralrivel.framework.engine.builder.MapperBuilderAssistant;
import net.ralrivel.framework.engine.io.Resources;
import net.ralrivel.framework.engine.mapping.IPropertyColumnMappingStrategy;
import net.ralrivel.framework.engine.mapping.SqlMapperException;
import net.ralrivel.framework.engine.parsing.XNode;
import net.ralrivel.framework.engine.session.Configuration;

import org.w3c.dom.Document;

/**
 * Reads the SQL map configuration and every mapper file it names into a new Configuration.
 * <pre>
 * &lt;configuration&gt;
 *   &lt;typeAliases&gt;&lt;typeAlias alias="Sql4" type="a.b.Sql4"/&gt;&lt;/typeAliases&gt;   (optional; alias may be left out)
 *   &lt;mappers&gt;&lt;mapper resource="sql/Answer.xml"/&gt;&lt;/mappers&gt;               (classpath resources)
 * &lt;/configuration&gt;
 * </pre>
 * A mapper file is a &lt;mapper&gt; (optional columnConverter) holding select, insert, update and
 * delete statements (XMLStatementBuilder), dynamicinsert and dynamicupdate (XMLDynamicStatementBuilder)
 * and sqlsource (XMLSqlSourceBuilder). Any error names the file and the statement.
 */
public class XMLConfigBuilder extends BaseBuilder {

    private final InputStream inputStream;

    /**
     * @param inputStream the configuration XML; the caller closes it
     */
    public XMLConfigBuilder(InputStream inputStream) {
        super(new Configuration());
        this.inputStream = inputStream;
    }

    /**
     * @throws SqlMapperException when a file cannot be read or holds an error
     */
    public Configuration parse() {
        // Dynamic nodes such as <condition> read the configuration while they are built.
        ConfigurationHolder.setConfiguration(configuration);
        XNode root = new XNode(readDocument(inputStream, "the SQL map configuration").getDocumentElement());
        checkName(root, "configuration");
        for (XNode child : root.getChildren()) {
            if ("typeAliases".equals(child.getName())) {
                for (XNode alias : child.getChildren()) {
                    checkName(alias, "typeAlias");
                    Class<?> type = resolveClass(alias.getStringAttribute("type"));
                    if (alias.getStringAttribute("alias") == null) {
                        configuration.getTypeAliasRegistry().registerAlias(type);
                    } else {
                        configuration.getTypeAliasRegistry().registerAlias(alias.getStringAttribute("alias"), type);
                    }
                }
            } else if (!"mappers".equals(child.getName())) {
                throw new SqlMapperException("Unknown element " + child + " in the SQL map configuration");
            }
        }
        for (XNode child : root.getChildren()) {
            if ("mappers".equals(child.getName())) {
                for (XNode mapper : child.getChildren()) {
                    checkName(mapper, "mapper");
                    mapperElement(mapper.getStringAttribute("resource"));
                }
            }
        }
        return configuration;
    }

    private void mapperElement(String resource) {
        Document document;
        try {
            InputStream in = Resources.getResourceAsStream(resource);
            try {
                document = readDocument(in, resource);
            } finally {
                in.close();
            }
        } catch (SqlMapperException e) {
            throw e;
        } catch (Exception e) {
            throw new SqlMapperException("Could not read the mapper " + resource + ": " + e.getMessage(), e);
        }
        XNode root = new XNode(document.getDocumentElement());
        checkName(root, "mapper");
        IPropertyColumnMappingStrategy columnConverter = null;
        String converterName = root.getStringAttribute("columnConverter");
        if (converterName != null) {
            columnConverter = (IPropertyColumnMappingStrategy) configuration.getObjectFactory().create(
                    resolveClass(converterName));
        }
        MapperBuilderAssistant assistant = new MapperBuilderAssistant(configuration, resource, columnConverter);
        for (XNode node : root.getChildren()) {
            try {
                String name = node.getName().toLowerCase(Locale.ENGLISH);
                if ("select".equals(name) || "insert".equals(name) || "update".equals(name) || "delete".equals(name)) {
                    new XMLStatementBuilder(configuration, assistant, node).parseStatementNode();
                } else if ("dynamicinsert".equals(name) || "dynamicupdate".equals(name)) {
                    new XMLDynamicStatementBuilder(configuration, assistant, node).parseStatementNode();
                } else if ("sqlsource".equals(name)) {
                    new XMLSqlSourceBuilder(configuration, assistant, node).parseStatementNode();
                } else {
                    throw new SqlMapperException("Unknown statement element");
                }
            } catch (Exception e) {
                throw new SqlMapperException("Error in " + node + " of the mapper " + resource + ": " + e, e);
            }
        }
    }

    private static Document readDocument(InputStream in, String description) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setIgnoringComments(true);
            // CDATA sections join the text around them, so "a &lt; b" can be written as <![CDATA[a < b]]>.
            factory.setCoalescing(true);
            return factory.newDocumentBuilder().parse(in);
        } catch (Exception e) {
            throw new SqlMapperException("Could not parse " + description + ": " + e.getMessage(), e);
        }
    }

    private static void checkName(XNode node, String name) {
        if (!name.equals(node.getName())) {
            throw new SqlMapperException("Expected <" + name + "> but found " + node);
        }
    }

}
