/*
 * Base for tags that render an input element followed by a label for every element of a
 * Collection. writeTagContent walks items in iteration order. writeObjectEntry reads each
 * element's itemValue and itemLabel bean properties, and writeElementTag writes the input and its
 * label. The value field is the bound selection: it is passed to every entry as checkedValue, so
 * each input whose value matches gets checked. Subclasses fix the input type through getInputType.
 * items must be a Collection by render time, or writeTagContent throws IllegalArgumentException.
 */
package net.ralrivel.framework.taglib.common;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.jsp.JspException;

import net.ralrivel.framework.taglib.AbstractHtmlTag;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.util.Assert;
import org.springframework.web.servlet.tags.form.TagWriter;
import org.springframework.web.util.HtmlUtils;

/**
 * 支持多选的标签基类。
 */
@SuppressWarnings("serial")
public abstract class AbstractMultiCheckedTag extends AbstractHtmlTag {
	
	/**
	 * Attribute names that are also written as their own values, so a disabled entry renders
	 * disabled="disabled".
	 */
	public static final String DISABLED_ATTRIBUTE = "disabled";
    public static final String READONLY_ATTRIBUTE = "readonly";
	
	
	private Object items;
    private String itemValue;
    private String itemLabel;
    private String delimiter;
    /**
     * Bound selection, compared through isOptionSelected with each item's value to decide which
     * inputs are checked.
     */
    private Object value;
    private String name;
    /**
     * Kept as strings and parsed by isDisabled and isReadonly. Only "true", in any letter case,
     * turns the attribute on; null or any other text leaves it off.
     */
    private String disabled;
    private String readonly;
    
    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        // Rejects null, empty or whitespace-only names, since every generated input shares this
        // one name.
        Assert.hasText(name, "'name' must not be empty");
        this.name = name;
    }
    
    /**
     * Get the value of the '<code>value</code>' property. 
     */
    public Object getValue() {
        return this.value;
    }

    /**
     * Set the value of the '<code>value</code>' property.
     */
    public void setValue(Object value) {
        this.value = value;
    }
    
    /**
     * Set the value of the '<code>items</code>' property.
     */
    public void setItems(Object items) {
        this.items = items;
    }

    /**
     * Get the value of the '<code>items</code>' property. 
     */
    protected Object getItems() {
        return this.items;
    }
    
    /**
     * Set the value of the '<code>itemValue</code>' property.
     */
    public void setItemValue(String itemValue) {
    	// Must contain text, because it names the bean property read from each item by reflection.
    	// setItemLabel applies the same rule.
    	Assert.hasText(itemValue, "'itemValue' must not be empty");
        this.itemValue = itemValue;
    }

    /**
     * Get the value of the '<code>itemValue</code>' property. 
     */
    protected String getItemValue() {
        return this.itemValue;
    }
    
    /**
     * Set the value of the '<code>itemLabel</code>' property.
     */
    public void setItemLabel(String itemLabel) {
    	Assert.hasText(itemLabel, "'itemLabel' must not be empty");
        this.itemLabel = itemLabel;
    }

    /**
     * Get the value of the '<code>itemLabel</code>' property. 
     */
    protected String getItemLabel()
    {
        return this.itemLabel;
    }
    
    /**
     * Set the value of the '<code>delimiter</code>' property.
     */
    public void setDelimiter(String delimiter)
    {
        this.delimiter = delimiter;
    }

    /**
     * Get the value of the '<code>delimiter</code>' property. 
     */
    public String getDelimiter()
    {
        return this.delimiter;
    }
    
    public String getDisabled()
    {
        return disabled;
    }

    public void setDisabled(String disabled)
    {
        this.disabled = disabled;
    }

    public String getReadonly()
    {
        return readonly;
    }

    public void setReadonly(String readonly)
    {
        this.readonly = readonly;
    }
    
    protected abstract String getInputType();
    protected abstract boolean isOnlyChecked();
    
    @Override
    protected int writeTagContent(TagWriter tagWriter) throws JspException {

        // Null items and every non-Collection, arrays and maps included, fall to the exception in
        // the else branch.
        if(items != null && items instanceof Collection)
        {
        	String itemValue = getItemValue();
            String itemLabel = getItemLabel();
        	Collection optionCollection = (Collection)items;
        	// Zero-based position of each element, used to make the generated ids unique.
        	int itemIndex = 0;
        	for(Iterator it = optionCollection.iterator(); it.hasNext();)
        	{
        		Object item = it.next();
        		writeObjectEntry(tagWriter, itemValue, itemLabel, item, itemIndex, value);
        		itemIndex++;
        	}
        	
        	// An empty collection writes nothing and still returns SKIP_BODY.
        	return SKIP_BODY;
        }else
        {
        	throw new IllegalArgumentException("Attribute 'items' is required and must be a Collection, an Array or a Map");
        }
    }
    
    /**
     * Spring's BeanWrapper reads both properties through their getters. A property that is missing
     * or unreadable makes it throw, which aborts the whole tag.
     */
    private void writeObjectEntry(TagWriter tagWriter, String valueProperty, String labelProperty, Object item, int itemIndex, Object checkedValue) throws JspException {
        //通过反射读取每个元素的值与显示文本属性。
        BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(item);
        Object renderValue = wrapper.getPropertyValue(valueProperty);
        Object renderLabel = wrapper.getPropertyValue(labelProperty);
        writeElementTag(tagWriter, item, renderValue, renderLabel, itemIndex, checkedValue);
      }

    private void writeElementTag(TagWriter tagWriter, Object item, Object value, Object label, int itemIndex, Object checkedValue) throws JspException
    {
    	tagWriter.startTag("input");
    	String id = null;
        // Ids are written only when the tag has an id. For example, id "fav" with three items
        // gives fav_0, fav_1 and fav_2, and the label's for attribute reuses the same id.
        if(getId() != null)
        {
        	id=getId()+"_"+itemIndex;
            tagWriter.writeAttribute("id", id);
        }
        tagWriter.writeAttribute("name", getName());
        // Calls the superclass writer directly, so an override of writeOptionalAttributes in this
        // class or a subclass adds nothing here.
        super.writeOptionalAttributes(tagWriter);
        tagWriter.writeAttribute("type", getInputType());
        // The display string is passed through HtmlUtils.htmlEscape, so characters such as & and
        // quotes become entities.
        tagWriter.writeAttribute("value", HtmlUtils.htmlEscape(getDisplayString(value)));
        if(isDisabled())
            tagWriter.writeAttribute(DISABLED_ATTRIBUTE, DISABLED_ATTRIBUTE);
        if(isReadonly())
            tagWriter.writeAttribute(READONLY_ATTRIBUTE, READONLY_ATTRIBUTE);
        // The bound checkedValue is compared against this item's raw value, not against its
        // display string.
        if (isOptionSelected(checkedValue, value))
        {
            tagWriter.writeAttribute("checked", "checked");
        }
        tagWriter.endTag();
       
        // The label is a sibling that follows the input; its content is the escaped display text
        // of the item's label property.
        tagWriter.startTag("label");
        if(id != null)
        {
            tagWriter.writeAttribute("for", id);
        }
        tagWriter.appendValue(HtmlUtils.htmlEscape(getDisplayString(label)));
        tagWriter.endTag();
    }
    
    protected boolean isDisabled() throws JspException
    {
        // Boolean.parseBoolean treats null as false, so an unset attribute means not disabled.
        // isReadonly follows the same rule.
        return Boolean.parseBoolean(getDisabled());
    }
    
    protected boolean isReadonly() throws JspException
    {
        return Boolean.parseBoolean(getReadonly());
    }
    
    
}
