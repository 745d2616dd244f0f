/*
 * Renders a dropdown-style checkbox list from a collection of beans: each bean's optionKey
 * property becomes a checkbox value and its optionValue property becomes its label. doStartTag
 * builds two buffers in one pass, the list items and a comma-joined summary of the checked labels.
 * It then wraps them in nested div markup whose ids derive from the tag id. Items whose key
 * matches the selected value are checked; when none are checked, the summary shows a fixed
 * placeholder.
 */
package net.ralrivel.framework.taglib.ajax;

import java.util.Collection;

import javax.servlet.jsp.JspException;

import net.ralrivel.framework.taglib.SimpleBaseTag;
import net.ralrivel.framework.util.Assert;
import net.ralrivel.projects.base.permission.PermissionContext;
import net.ralrivel.projects.base.permission.manager.AuthenticateManager;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * 下拉列表复选框标签
 */
public class DropDownCheckboxListTag extends SimpleBaseTag {
	/**
	 * 属性
	 */
	private String name;
	
	/**页面编号*/
    private String pageCode;
    
    /** 权限功能编号 **/
    private String code;
    
    /** 是否进行权限校验 **/
    private boolean permission = false;
	
	/**样式*/
	private String cssClass;
	

	/**选项值*/
	private String optionKey;
	
	/**选项名*/
	private String optionValue;
	
	/**选中值*/
	private Object value;
	/**数据项*/
	@SuppressWarnings("rawtypes")
	private Object items;
	
	public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isPermission() {
        return permission;
    }

    public void setPermission(boolean permission) {
        this.permission = permission;
    }

    public void setCssClass(String cssClass) {
        this.cssClass = cssClass;
    }
    
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		Assert.hasText(name, "'name' must not be empty");
		this.name = name;
	}

	/**
	 * @return the optionKey
	 */
	public String getOptionKey() {
		return optionKey;
	}

	/**
	 * @param optionKey the optionKey to set
	 */
	public void setOptionKey(String optionKey) {
		// optionKey and optionValue are property names read through a BeanWrapper on every item,
		// so they must name readable properties of the item type.
		Assert.hasText(optionKey, "'optionKey' must not be empty");
		this.optionKey = optionKey;
	}

	/**
	 * @return the optionValue
	 */
	public String getOptionValue() {
		return optionValue;
	}

	/**
	 * @param optionValue the optionValue to set
	 */
	public void setOptionValue(String optionValue) {
		Assert.hasText(optionValue, "'optionValue' must not be empty");
		this.optionValue = optionValue;
	}

	/**
	 * @return the value
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(Object value) {
		this.value = value;
	}


	/**
	 * @return the items
	 */
	@SuppressWarnings("rawtypes")
	public Object getItems() {
		return items;
	}

	/**
	 * @param items the items to set
	 */
	@SuppressWarnings("rawtypes")
	public void setItems(Object items) {
		this.items = items;
	}

	@Override
    public final int doStartTag() throws JspException {
		
		// Checked before permission, so a missing or non-Collection items fails with
		// IllegalArgumentException even for a user who would be denied.
		if (items == null || !(items instanceof Collection)) {
            throw new IllegalArgumentException("Attribute 'items' is required and must be a Collection!");
        }
		
		// Denied users get no markup at all, and the body is skipped.
		if (this.permission && !AuthenticateManager.check(PermissionContext.getCurrentUser(), getPageCode(), getCode())) {
            return SKIP_BODY;
        }
		StringBuilder inputContent = new StringBuilder();
		
		inputContent.append("<div class=\"select-box\" mode=\"check\"");
		if(this.getId() != null){
			// With id "dept" the outer div gets id dept_OuterDiv and the inner one dept_InnerDiv;
			// without an id neither div gets an id.
			inputContent.append(" id=\"").append(this.getId()).append("_OuterDiv\"");
		}
		inputContent.append(">");
		
		StringBuilder labelsContent = new StringBuilder();
		StringBuilder itemsContent = new StringBuilder();
		
		Collection<?> optionCollection = (Collection<?>) items;
		// needComma stays false until the first checked item, so it also records whether anything
		// was checked for the summary at the end.
		boolean needComma = false;
		for(Object item : optionCollection){
			BeanWrapper wr = PropertyAccessorFactory.forBeanPropertyAccess(item);
			// Both key and label go through getDisplayString and then htmlEscape before being
			// placed in the value attribute and label text; the selection check still uses the raw
			// key.
			String valueDisplayString = htmlEscape(this.getDisplayString(wr.getPropertyValue(optionKey)));
			String labelDisplayString = htmlEscape(this.getDisplayString(wr.getPropertyValue(optionValue)));
			
			itemsContent.append("<li><label><input name=\"").append(this.getName()).append("\"").append(" type=\"checkbox\"").append("  class=\"vm\"").append(" value=\"").append(valueDisplayString).append("\"");
			// With no value set, nothing is checked. Selection compares the item's optionKey value
			// against value (the selected keys) through SelectedValueComparator.
			if(value != null && isOptionSelected(value, wr.getPropertyValue(optionKey))){
				// Example: keys 1, 2 and 3 with labels A, B and C, and a value selecting 1 and 3,
				// give the summary A,C, with no comma before the first label and one before each
				// later label.
				if(!needComma){
					needComma = true;
				}else{
					labelsContent.append(",");
				}
				labelsContent.append(labelDisplayString);
				itemsContent.append(" checked=\"checked\"");
			}
			itemsContent.append("/>").append(labelDisplayString).append("</label></li>");
		}
		
		inputContent.append("<span class=\"valBox\">");
		// needComma is true exactly when at least one item was checked; an empty collection or no
		// match shows the placeholder.
		if(needComma){
			inputContent.append(labelsContent);
		}else{
			inputContent.append("请选择...");
		}
		inputContent.append("</span>"); 
		
		inputContent.append("<div class=\"select-ct\" childElem=\"ul\"");
		if(this.getId() != null){
			inputContent.append(" id=\"").append(this.getId()).append("_InnerDiv\"");
		}
		inputContent.append(">");
		// The checkbox items go inside the inner div after the summary span, then both divs are
		// closed.
		inputContent.append("<ul class=\"select_ul\">").append(itemsContent).append("</ul></div></div>");
		
		try{
			pageContext.getOut().write(inputContent.toString());
		}catch(Exception e){
			throw new JspException(e);
		}
		// Any tag body is output after the closing outer div.
		return EVAL_BODY_INCLUDE;
    }
	
	@Override
	public final int doEndTag() throws JspException {
		return EVAL_PAGE;
	}

	/**
	 * Escapes the five HTML-special characters; null is returned as null. Example: a<b & "c"
	 * becomes a&lt;b &amp; &quot;c&quot;.
	 */
	private static String htmlEscape(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder escaped = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': escaped.append("&amp;"); break;
			case '<': escaped.append("&lt;"); break;
			case '>': escaped.append("&gt;"); break;
			case '"': escaped.append("&quot;"); break;
			case '\'': escaped.append("&#39;"); break;
			default: escaped.append(c);
			}
		}
		return escaped.toString();
	}



}
