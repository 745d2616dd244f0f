/*
 * Builds one mapped statement from a select, insert, update or delete element and registers it
 * through the mapper's MapperBuilderAssistant. parseStatementNode reads the id, databaseId and
 * statementType attributes, takes the command type from the element name, and then picks a raw or
 * a dynamic SQL source. parseDynamicTags and tagNode call each other to turn the element's content
 * into a tree of SqlNodes: each text run becomes a TextSqlNode, and each nested tag becomes the
 * node its name selects, with its own body parsed the same way. Each builder handles only the node
 * it was created with.
 */
package net.ralrivel.framework.engine.builder.xml;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.ralrivel.framework.engine.builder.BaseBuilder;
import net.ralrivel.framework.engine.builder.MapperBuilderAssistant;
import net.ralrivel.framework.engine.builder.RawSqlSource;
import net.ralrivel.framework.engine.builder.xml.dynamic.ConditionSqlNode;
import net.ralrivel.framework.engine.builder.xml.dynamic.DynamicContext;
import net.ralrivel.framework.engine.builder.xml.dynamic.DynamicSqlSource;
import net.ralrivel.framework.engine.builder.xml.dynamic.InSqlNode;
import net.ralrivel.framework.engine.builder.xml.dynamic.IsEmptySqlNode;
import net.ralrivel.framework.engine.builder.xml.dynamic.IsEqualSqlNode;
import net.ralrivel.framework.engine.builder.xml.dynamic.IsGreaterEqualSqlNode;
import net.ralrivel.framework.engine.builder.xml.dynamic.IsGreaterThanSqlNode;
import net.ralrivel.framework.engine.builder.xml.dynamic.IsLessEqualSqlNode;
import net.ralrivel.framework.engine.builder.xml.dynamic.IsLessThanSqlNode;
import net.ralrivel.framework.engine.builder.xml.dynamic.IsNotEmptySqlNode;
import net.ralrivel.framework.engine.builder.xml.dynamic.IsNotEqualSqlNode;
import net.ralrivel.framework.engine.builder.xml.dynamic.IsNotNullSqlNode;
import net.ralrivel.framework.engine.builder.xml.dynamic.IsNotParameterPresentSqlNode;
import net.ralrivel.framework.engine.builder.xml.dynamic.IsNullSqlNode;
import net.ralrivel.framework.engine.builder.xml.dynamic.IsParameterPresentSqlNode;
import net.ralrivel.framework.engine.builder.xml.dynamic.JoinSqlNode;
import net.ralrivel.framework.engine.builder.xml.dynamic.MixedSqlNode;
import net.ralrivel.framework.engine.builder.xml.dynamic.NotInSqlNode;
import net.ralrivel.framework.engine.builder.xml.dynamic.SetSqlNode;
import net.ralrivel.framework.engine.builder.xml.dynamic.SqlNode;
import net.ralrivel.framework.engine.builder.xml.dynamic.TextSqlNode;
import net.ralrivel.framework.engine.builder.xml.dynamic.TrimSqlNode;
import net.ralrivel.framework.engine.builder.xml.dynamic.WhereSqlNode;
import net.ralrivel.framework.engine.mapping.MappedStatementType;
import net.ralrivel.framework.engine.mapping.SqlCommandType;
import net.ralrivel.framework.engine.mapping.SqlMapperException;
import net.ralrivel.framework.engine.mapping.SqlSource;
import net.ralrivel.framework.engine.mapping.StatementType;
import net.ralrivel.framework.engine.parsing.XNode;
import net.ralrivel.framework.engine.session.Configuration;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Registers a NORMAL mapped statement from a &lt;select&gt;, &lt;insert&gt;, &lt;update&gt; or
 * &lt;delete&gt; node: text with #{name} values and the dynamic tags (where, set, trim, isEqual,
 * isNotEqual, isGreaterThan, isGreaterEqual, isLessThan, isLessEqual, isNull, isNotNull, isEmpty,
 * isNotEmpty, isParameterPresent, isNotParameterPresent, in, notIn, join, condition). A body of
 * plain text without #{} becomes a RawSqlSource, whose BoundSql has no parameter list.
 */
public class XMLStatementBuilder extends BaseBuilder {

    /**
     * Shared by every builder of one mapper file; it carries the file name into the registered
     * statement.
     */
    private final MapperBuilderAssistant builderAssistant;

    /**
     * The statement element; its name decides the SqlCommandType.
     */
    private final XNode context;

    public XMLStatementBuilder(Configuration configuration, MapperBuilderAssistant builderAssistant, XNode context) {
        super(configuration);
        this.builderAssistant = builderAssistant;
        this.context = context;
    }

    public void parseStatementNode() {
        String id = context.getStringAttribute("id");
        String databaseId = context.getStringAttribute("databaseId");
        // An unknown statementType value makes valueOf throw IllegalArgumentException, which
        // XMLConfigBuilder wraps with the node and file names.
        StatementType statementType = StatementType.valueOf(context.getStringAttribute(
                "statementType", StatementType.PREPARED.toString()));
        // English locale keeps the upper-casing fixed: under a Turkish default locale, "insert"
        // would turn its i into a dotted capital and valueOf would fail. A name such as "Select"
        // also reaches here, because XMLConfigBuilder lower-cases names before it picks this
        // builder.
        SqlCommandType sqlCommandType = SqlCommandType.valueOf(context.getName().toUpperCase(Locale.ENGLISH));
        SqlSource sqlSource;
        // The text of all descendants joined together; it serves only for the #{ test and, in the
        // raw case, as the SQL itself.
        String text = context.getNode().getTextContent();
        // A body is raw only when it has no children and no #{ marker. For example, "SELECT * FROM
        // T" gives a RawSqlSource of the trimmed text, while "WHERE ID = #{id}" or any nested tag
        // takes the dynamic branch.
        if (context.getChildren().isEmpty() && !text.contains("#{")) {
            sqlSource = new RawSqlSource(text.trim());
        } else {
            // The top-level nodes are wrapped in a single MixedSqlNode that the DynamicSqlSource
            // holds.
            sqlSource = new DynamicSqlSource(configuration, new MixedSqlNode(parseDynamicTags(context)));
        }
        builderAssistant.addMappedStatement(id, sqlSource, statementType, sqlCommandType, MappedStatementType.NORMAL,
                databaseId);
    }

    /**
     * Walks the direct children in document order. Elements become tag nodes, and text or CDATA
     * runs that are not all whitespace become TextSqlNodes. Any other node type and any whitespace
     * between tags is dropped.
     */
    private List<SqlNode> parseDynamicTags(XNode node) {
        List<SqlNode> contents = new ArrayList<SqlNode>();
        // The DOM child list is read directly, so text and tags keep their interleaved order.
        NodeList children = node.getNode().getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                // A nested tag goes through tagNode, which comes back here for that tag's own
                // body.
                contents.add(tagNode(new XNode(child)));
            } else if ((child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
                    && child.getNodeValue().trim().length() > 0) {
                // The value is kept untrimmed, so the spaces that separate it from its
                // neighbouring fragments survive.
                TextSqlNode textNode = new TextSqlNode(child.getNodeValue());
                // TextSqlNode turns #{} into ? on its first apply; doing that here, on one thread,
                // keeps concurrent first calls from seeing a half-parsed node.
                textNode.apply(new DynamicContext(configuration, null));
                contents.add(textNode);
            }
        }
        return contents;
    }

    /**
     * The tags where, set, trim, in, notIn, join and condition are handled first. Every remaining
     * tag has its body parsed into a MixedSqlNode, and the matching test node guards that body.
     */
    private SqlNode tagNode(XNode tag) {
        String name = tag.getName();
        // These attributes are read for every tag and are null when absent; a node that has no use
        // for one ignores it.
        String property = tag.getStringAttribute("property");
        String compareProperty = tag.getStringAttribute("compareProperty");
        String compareValue = tag.getStringAttribute("compareValue");
        // The in and join nodes write prepend as given, so a missing one must be empty, not "null".
        String prepend = tag.getStringAttribute("prepend", "");
        String column = tag.getStringAttribute("column");
        if ("where".equals(name)) {
            return new WhereSqlNode(configuration, parseDynamicTags(tag));
        } else if ("set".equals(name)) {
            return new SetSqlNode(configuration, parseDynamicTags(tag));
        } else if ("trim".equals(name)) {
            // Any of the four trim attributes may be null when left out.
            return new TrimSqlNode(configuration, parseDynamicTags(tag), tag.getStringAttribute("prefix"),
                    tag.getStringAttribute("prefixOverrides"), tag.getStringAttribute("suffix"),
                    tag.getStringAttribute("suffixOverrides"));
        } else if ("in".equals(name)) {
            return new InSqlNode(prepend, property, column);
        } else if ("notIn".equals(name)) {
            return new NotInSqlNode(prepend, property, column);
        } else if ("join".equals(name)) {
            return new JoinSqlNode(prepend, property, column, tag.getStringAttribute("operator"));
        } else if ("condition".equals(name)) {
            // top is false when the attribute is absent.
            return new ConditionSqlNode(tag.getStringAttribute("type"), tag.getBooleanAttribute("top", false));
        }
        // The body is parsed before the name is matched, so the children of an unknown tag are
        // parsed, and may throw, before the unknown-tag error below.
        SqlNode contents = new MixedSqlNode(parseDynamicTags(tag));
        if ("isEqual".equals(name)) {
            return new IsEqualSqlNode(contents, property, compareProperty, compareValue);
        } else if ("isNotEqual".equals(name)) {
            return new IsNotEqualSqlNode(contents, property, compareProperty, compareValue);
        } else if ("isGreaterThan".equals(name)) {
            return new IsGreaterThanSqlNode(contents, property, compareProperty, compareValue);
        } else if ("isGreaterEqual".equals(name)) {
            return new IsGreaterEqualSqlNode(contents, property, compareProperty, compareValue);
        } else if ("isLessThan".equals(name)) {
            return new IsLessThanSqlNode(contents, property, compareProperty, compareValue);
        } else if ("isLessEqual".equals(name)) {
            return new IsLessEqualSqlNode(contents, property, compareProperty, compareValue);
        } else if ("isNull".equals(name)) {
            return new IsNullSqlNode(contents, property, compareProperty, compareValue);
        } else if ("isNotNull".equals(name)) {
            return new IsNotNullSqlNode(contents, property, compareProperty, compareValue);
        } else if ("isEmpty".equals(name)) {
            return new IsEmptySqlNode(contents, property, compareProperty, compareValue);
        } else if ("isNotEmpty".equals(name)) {
            return new IsNotEmptySqlNode(contents, property, compareProperty, compareValue);
        } else if ("isParameterPresent".equals(name)) {
            return new IsParameterPresentSqlNode(contents, property, compareProperty, compareValue);
        } else if ("isNotParameterPresent".equals(name)) {
            return new IsNotParameterPresentSqlNode(contents, property, compareProperty, compareValue);
        }
        // XMLConfigBuilder catches this and adds the statement node and the mapper file to the
        // message.
        throw new SqlMapperException("Unknown dynamic tag " + tag);
    }

}
