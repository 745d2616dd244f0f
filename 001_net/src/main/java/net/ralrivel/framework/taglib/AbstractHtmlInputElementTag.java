/*
 * Base class for tags that render an HTML input element. A subclass supplies the type, and the
 * Object value is turned into text by ObjectHelper.getDisplayString. Attributes are written in a
 * fixed order: type, then value, then everything AbstractFormTag and its parents write.
 */
package net.ralrivel.framework.taglib;

import javax.servlet.jsp.JspException;

import net.ralrivel.framework.util.ObjectHelper;

import org.springframework.web.servlet.tags.form.TagWriter;

/**
 * <INPUT>元素抽象标签基类，支持所有<INPUT>的动态属性，支持disabled、readonly属性
 * 
 * <br/>
 */

public abstract class AbstractHtmlInputElementTag extends AbstractFormTag {
	/**
	 * 属性：value值
	 */
	public static final String VALUE_ATTRIBUTE = "value";
	/**
	 * 属性：type值
	 */
	public static final String TYPE_ATTRIBUTE = "type";
	/**
	 * value值
	 */
	private Object value;

	/**
	 * 获取Value
	 * 
	 * @return Object
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * 设置Value
	 * 
	 * @param value Object
	 */
	public void setValue(Object value) {
		this.value = value;
	}


	/**
	 * 获取type值
	 * @return
	 */
	protected abstract String getType();

	@Override
	protected void writeOptionalAttributes(TagWriter tagWriter)
			throws JspException {
		// type is written on every call, whatever getType returns.
		tagWriter.writeAttribute(TYPE_ATTRIBUTE,getType());
		//写入value值
		writeValueAttribute(tagWriter);

		super.writeOptionalAttributes(tagWriter);
		
	}
	
	/**
	 * 写入value值
	 */
	protected void writeValueAttribute(TagWriter tagWriter)
			throws JspException {
		// A null value writes no value attribute at all. Subclasses can override this method to
		// render the value differently.
		if (getValue() != null) {
			tagWriter.writeAttribute(VALUE_ATTRIBUTE,ObjectHelper.getDisplayString(getValue()));
		}
	}
	
}
