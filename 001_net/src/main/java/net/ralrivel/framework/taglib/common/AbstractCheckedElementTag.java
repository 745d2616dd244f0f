/*
 * Base for tags that render a single checkable input with no body, checked when the bound
 * checkedValue matches the tag's own value. Subclasses supply the input type through getType.
 */
package net.ralrivel.framework.taglib.common;

import javax.servlet.jsp.JspException;

import net.ralrivel.framework.taglib.AbstractHtmlInputElementTag;
import net.ralrivel.framework.util.ObjectHelper;

import org.springframework.web.servlet.tags.form.TagWriter;

/**
 * 支持选择的元素标签基类。
 */
@SuppressWarnings("serial")
public abstract class AbstractCheckedElementTag extends AbstractHtmlInputElementTag {

	/** 被选择的Value */
	private Object checkedValue;

	/**
	 * Get the value of the '<code>checkedValue</code>' property. 
	 */
	public Object getCheckedValue() {
		return this.checkedValue;
	}

	/**
	 * Set the value of the '<code>checkedValue</code>' property.
	 */
	public void setCheckedValue(Object checkedValue) {
		this.checkedValue = checkedValue;
	}
	
	/**
	 * Writes the value attribute from getValue, then adds checked="checked" when isOptionSelected
	 * accepts the pair. checkedValue is the bound side and value is the candidate.
	 */
	@Override
	protected void writeValueAttribute(TagWriter tagWriter) throws JspException
	{
		tagWriter.writeAttribute(VALUE_ATTRIBUTE, ObjectHelper.getDisplayString(getValue()));
		if (isOptionSelected(getCheckedValue(), getValue())) {
			tagWriter.writeAttribute("checked", "checked");
		}
	}

    @Override
    protected int writeTagContent(TagWriter tagWriter) throws JspException {
        tagWriter.startTag("input");
        writeOptionalAttributes(tagWriter);
        tagWriter.endTag();
        return SKIP_BODY;
    }
}
