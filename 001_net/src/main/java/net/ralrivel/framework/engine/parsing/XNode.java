package net.ralrivel.framework.engine.parsing;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <pre>
 * XML元素的包装
 * </pre>
 */
public class XNode {

    private final Node node;

    public XNode(Node node) {
        this.node = node;
    }

    public Node getNode() {
        return node;
    }

    public String getName() {
        return node.getNodeName();
    }

    /**
     * @return the element children, in document order (text and comments left out)
     */
    public List<XNode> getChildren() {
        List<XNode> children = new ArrayList<XNode>();
        NodeList list = node.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            if (list.item(i).getNodeType() == Node.ELEMENT_NODE) {
                children.add(new XNode(list.item(i)));
            }
        }
        return children;
    }

    /**
     * @return the attribute's value, null when the element has no such attribute
     */
    public String getStringAttribute(String name) {
        return getStringAttribute(name, null);
    }

    public String getStringAttribute(String name, String def) {
        Element element = (Element) node;
        return element.hasAttribute(name) ? element.getAttribute(name) : def;
    }

    /**
     * @return true only for the value "true" (any case), def when the attribute is missing
     */
    public Boolean getBooleanAttribute(String name, Boolean def) {
        String value = getStringAttribute(name);
        return value == null ? def : Boolean.valueOf(value);
    }

    @Override
    public String toString() {
        return "<" + getName() + (getStringAttribute("id") == null ? "" : " id=\"" + getStringAttribute("id") + "\"") + ">";
    }

}
