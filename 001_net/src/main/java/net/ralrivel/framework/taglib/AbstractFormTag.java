package net.ralrivel.framework.taglib;

import javax.servlet.jsp.JspException;

import org.springframework.web.servlet.tags.form.TagWriter;

/**
 * 在标签基础上，添加form标签必备的属性，并且支持禁用和只读功能
 * 
 * <br/>
 */

public abstract class AbstractFormTag extends AbstractHtmlTag {
	/**
	 * 属性：id
	 */
	public static final String TAG_ID = "id";
	/**
	 * 属性：名称
	 */
	public static final String TAG_NAME = "name";
	/**
	 * 属性：onfocus事件
	 */
	public static final String ONFOCUS_ATTRIBUTE = "onfocus";
	/**
	 * 属性：onblur事件
	 */
	public static final String ONBLUR_ATTRIBUTE = "onblur";
	/**
	 * 属性：onchange事件
	 */
	public static final String ONCHANGE_ATTRIBUTE = "onchange";
	/**
	 * 属性：accesskey
	 */
	public static final String ACCESSKEY_ATTRIBUTE = "accesskey";
	/**
	 * 属性：disabled
	 */
	public static final String DISABLED_ATTRIBUTE = "disabled";
	/**
	 * 属性：readonly
	 */
	public static final String READONLY_ATTRIBUTE = "readonly";
	
	public static final String VALIDATE_ATTRIBUTE = "validate";
	/**
	 * name属性值
	 */
	private String name;
	private String validate;
	/**
	 * onfocus事件
	 */
	private String onfocus;
	/**
	 * onblur事件（失去焦点）
	 */
	private String onblur;
	/**
	 * onchange事件
	 */
	private String onchange;
	/**
	 * 访问键
	 */
	private String accesskey;
	/**
	 * disabled
	 */
	private String disabled;
	/**
	 * readonly
	 */
	private String readonly;

	/**
	 * 获取Name
	 * 
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * 设置Name
	 * 
	 * @param name
	 *            String
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 获取Validate
	 * 
	 * @return String
	 */
	public String getValidate() {
		return validate;
	}

	/**
	 * 设置Validate
	 * 
	 * @param validate
	 *            String
	 */
	public void setValidate(String validate) {
		this.validate = validate;
	}
	
	/**
	 * 设置onfocus事件
	 * @param onfocus
	 */
	public void setOnfocus(String onfocus) {
		this.onfocus = onfocus;
	}

	/**
	 * 获取onfocus事件
	 * @return
	 */
	protected String getOnfocus() {
		return onfocus;
	}
	

	/**
	 * 设置onblur事件（失去焦点事件）
	 * @param onblur
	 */
	public void setOnblur(String onblur) {
		this.onblur = onblur;
	}

	/**
	 * 获取onblur事件（失去焦点事件）
	 * @return
	 */
	protected String getOnblur() {
		return onblur;
	}
	

	/**
	 * 设置onchange事件
	 * @param onchange
	 */
	public void setOnchange(String onchange) {
		this.onchange = onchange;
	}

	/**
	 * 获取onchange事件
	 * @return
	 */
	protected String getOnchange() {
		return onchange;
	}

	/**
	 * 设置访问键
	 * @param accesskey
	 */
	public void setAccesskey(String accesskey) {
		this.accesskey = accesskey;
	}

	/**
	 * 获取访问键
	 * @return
	 */
	protected String getAccesskey() {
		return accesskey;
	}
	

	/**
	 * 设置disabled
	 * @param disabled
	 */
	public void setDisabled(String disabled) {
		this.disabled = disabled;
	}

	/**
	 * 获取disabled
	 * @return
	 */
	protected String getDisabled() {
		return disabled;
	}

	/**
	 * 设置readonly
	 * @param readonly
	 */
	public void setReadonly(String readonly) {
		this.readonly = readonly;
	}

	/**
	 * 获取readonly
	 * @return
	 */
	protected String getReadonly() {
		return readonly;
	}
	
	/**
	 * Attribute order is id, name and validate, then the base class attributes, then disabled and
	 * readonly, then onfocus, onblur, onchange and accesskey. Each is written only when set.
	 */
	@Override
	protected void writeOptionalAttributes(TagWriter tagWriter)
			throws JspException {
		//写入 id属性值
		if (getId() != null) {
			tagWriter.writeAttribute(TAG_ID, getId());
		}
		//写入 name属性值
		if (getName() != null) {
			tagWriter.writeAttribute(TAG_NAME, getName());
		}
		if (getValidate() != null) {
			tagWriter.writeAttribute(VALIDATE_ATTRIBUTE, getValidate());
		}
		super.writeOptionalAttributes(tagWriter);
		//写入 disabled属性值
		if(isDisabled()){
			// A boolean attribute is written with its own name as value, e.g. disabled="disabled".
			// The bare string value is not written.
			tagWriter.writeAttribute(DISABLED_ATTRIBUTE,DISABLED_ATTRIBUTE);
		}
		//写入 readonly属性值
		if(isReadonly()){
			tagWriter.writeAttribute(READONLY_ATTRIBUTE,READONLY_ATTRIBUTE);
		}
		//写入 onfocus属性值
		if (getOnfocus() != null) {
			tagWriter.writeAttribute(ONFOCUS_ATTRIBUTE, getOnfocus());
		}
		//写入 onblur属性值
		if (getOnblur() != null) {
			tagWriter.writeAttribute(ONBLUR_ATTRIBUTE, getOnblur());
		}
		//写入 onchange属性值
		if (getOnchange() != null) {
			tagWriter.writeAttribute(ONCHANGE_ATTRIBUTE, getOnchange());
		}
		//写入 accesskey属性值
		if (getAccesskey() != null) {
			tagWriter.writeAttribute(ACCESSKEY_ATTRIBUTE, getAccesskey());
		}
		
	}
	
	/**
	 * 是否不可用
	 * @return
	 * @throws JspException
	 */
	protected boolean isDisabled() throws JspException{
		// Boolean.parseBoolean ignores case, so "true" and "TRUE" give true. Null, "yes", "1" and
		// any other text give false, and the attribute is left out.
		return Boolean.parseBoolean(getDisabled());
	}
	
	/**
	 * 是否只读
	 * @return
	 * @throws JspException
	 */
	protected boolean isReadonly() throws JspException{
		// The same parsing applies as for disabled: only "true" in any letter case turns readonly
		// on.
		return Boolean.parseBoolean(getReadonly());
	}
}
