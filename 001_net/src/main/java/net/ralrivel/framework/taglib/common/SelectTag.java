/*
 * Renders a select element whose options are built into one string and appended inside it.
 * writeTagContent opens the select and writes its attributes. writeOptionTag builds an optional
 * no-select option followed by one option per item, and writeEndTagContent closes the element.
 * items can be a Collection or array of beans, whose optionKey and optionValue properties give
 * each option's value and label. It can also be a Map, whose keys and values are used directly, or
 * a String, which is evaluated first. value is the current selection and is tested against every
 * option.
 */
package net.ralrivel.framework.taglib.common;

import java.util.Collection;
import java.util.Map;

import javax.servlet.jsp.JspException;

import net.ralrivel.framework.taglib.AbstractFormTag;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.util.CollectionUtils;
import org.springframework.web.servlet.tags.form.TagWriter;
import org.springframework.web.util.HtmlUtils;

/**
 * 下拉框标签。
 */
@SuppressWarnings("serial")
public class SelectTag extends AbstractFormTag
{
    /** The name of the select tag */
    public static final String SELECT_TAGNAME = "select";
    
    /**
     * Written only when size is non-null and non-empty.
     */
    public static final String SIZE_ATTRIBUTE = "size";
    
    /** The value of the '<code>size</code>' attribute. */
    private String size;
    
    /** The value of the '<code>multiple</code>' attribute. */
    private boolean multiple = false;
    
    /**
     * Bean property names read from each collection item: optionKey gives the option's value and
     * optionValue gives its visible label.
     */
    private String optionKey;
    
    private String optionValue;
    
    /**
     * Value and label of an extra first option. It is written when either one is non-null.
     */
    private String noSelectKey;
    
    private String noSelectValue;
    
    private Object value;
    
    private Object items;
    
    public Object getItems()
    {
        return items;
    }

    public void setItems(Object items)
    {
        this.items = items;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
    
    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }
    
    public String getOptionKey()
    {
        return optionKey;
    }

    public void setOptionKey(String optionKey)
    {
        this.optionKey = optionKey;
    }

    public String getOptionValue()
    {
        return optionValue;
    }

    public void setOptionValue(String optionValue)
    {
        this.optionValue = optionValue;
    }

    public String getNoSelectKey()
    {
        return noSelectKey;
    }

    public void setNoSelectKey(String noSelectKey)
    {
        this.noSelectKey = noSelectKey;
    }

    public String getNoSelectValue()
    {
        return noSelectValue;
    }

    public void setNoSelectValue(String noSelectValue)
    {
        this.noSelectValue = noSelectValue;
    }

    public Object getValue()
    {
        return value;
    }

    public void setValue(Object value)
    {
        this.value = value;
    }

    protected int writeTagContent(TagWriter tagWriter) throws JspException {
        tagWriter.startTag(SELECT_TAGNAME);
        writeOptionalAttributes(tagWriter);
        // forceBlock closes the start tag now, so the option markup appended next lands inside the
        // select.
        tagWriter.forceBlock();
        
        StringBuilder options = new StringBuilder();
        writeOptionTag(options);
        // Options are escaped while they are built and appended here as ready markup.
        tagWriter.appendValue(options.toString());
        
        // The tag body is skipped because options come only from items; the closing tag is written
        // later by writeEndTagContent.
        return SKIP_BODY;
    }

    protected void writeEndTagContent(TagWriter tagWriter) throws JspException {
        tagWriter.endTag();
    }

    protected void writeOptionalAttributes(TagWriter tagWriter) throws JspException {
        super.writeOptionalAttributes(tagWriter);

        if (this.getSize() != null && !this.getSize().isEmpty()) {
            tagWriter.writeAttribute(SIZE_ATTRIBUTE, this.getSize());
        }
        if (this.isMultiple()) {
            tagWriter.writeAttribute("multiple", "multiple");
        }
    }

    /**
     * Append the 'option' tags, including the no-select option if configured,
     * to the supplied <code>tag</code>.
     * @param tag the <code>StringBuilder</code> to which the options are appended
     * @throws JspException if thrown by the JSP system
     */
    private void writeOptionTag(StringBuilder tag) throws JspException {
    	// The no-select option always comes first, and it is marked selected when the current
    	// value matches its key.
    	if(getNoSelectKey() != null
    		|| getNoSelectValue() != null)
    		renderOption(tag, getValue(), getNoSelectKey(), getNoSelectValue());
    	
		Object listVal=null;
		if(items != null )
		{
			// A String items value is passed to evaluate as the "items" attribute; any other
			// object is used as given.
			if(items instanceof String)
			{
				listVal = evaluate("items", getItems());
			}else
			{
				listVal = items;
			}
			// An expression that evaluates to null writes no options.
			if(listVal == null)
				return;
			
			// Dispatches on the runtime class. Anything that is not a Collection, an array or a
			// Map adds no options from items.
			Class clz = listVal.getClass();
			if(Collection.class.isAssignableFrom(clz)){
				doRenderFromCollection(getValue(), (Collection)listVal, tag);			
			} else if(clz.isArray()){					
				// Arrays are turned into a List by CollectionUtils.arrayToList and then follow the
				// collection path.
				doRenderFromCollection(getValue(), CollectionUtils.arrayToList(listVal), tag);		
			}else if(Map.class.isAssignableFrom(clz)){			
				doRenderFromMap(getValue(), (Map)listVal, tag); 
			}
		}
    }
    
    /**
     * An item whose key property is null writes no option, and with optionKey unset no item writes
     * one. A null label is still rendered.
     */
    private void doRenderFromCollection(Object selectValue, Collection optionCollection, StringBuilder tag ){
    	for(Object item:optionCollection){
    		BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(item);
    		Object value=null;
    		Object label=null;
    		if(optionKey != null){
    			value = wrapper.getPropertyValue(optionKey);
    		}
    		if(optionValue != null){
    			label = wrapper.getPropertyValue(optionValue);
    		}
    		
    		if (value != null){
    			renderOption(tag, selectValue, value, label);
    		}	
    	}
    }
    
    /**
     * Each entry becomes one option, with the key as value and the map value as label, in the
     * map's own iteration order.
     */
    private void doRenderFromMap(Object selectValue, Map options, StringBuilder tag) throws JspException {
        Map<?, ?> optionMap = (Map<?, ?>) options;
        for(Map.Entry entry : optionMap.entrySet()) {
            Object mapKey = entry.getKey();
            Object mapValue = entry.getValue();
            
            renderOption(tag, selectValue, mapKey, mapValue);
        }
    }
    
    /**
     * The value and label are converted by getDisplayString and then HTML-escaped. The selected
     * test uses the raw optionValue, not its string form.
     */
    private void renderOption(StringBuilder tag, Object selectValue, Object optionValue, Object optionLabel) {
        String valueDisplayString = HtmlUtils.htmlEscape(getDisplayString(optionValue));
        String labelDisplayString = HtmlUtils.htmlEscape(getDisplayString(optionLabel));
            
        // For example, key 1 and label One, when 1 is selected, give <option value="1"
        // selected="selected">One</option>.
        tag.append("<option value=").append("\"").append(valueDisplayString).append("\"");
        if (isOptionSelected(selectValue, optionValue)) {
            tag.append(" selected=\"").append("selected").append("\"");
        }
        tag.append(">");
        tag.append(labelDisplayString);
        tag.append("</option>");
    }
}
