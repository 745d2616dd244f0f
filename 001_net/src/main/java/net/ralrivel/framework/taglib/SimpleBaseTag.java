package net.ralrivel.framework.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import net.ralrivel.framework.taglib.common.SelectedValueComparator;
import net.ralrivel.framework.util.ObjectHelper;

/**
 * 说明：标签基类，提供表达式内容解释
 * 
 */
public class SimpleBaseTag extends TagSupport {

    /**
     * 如果value为字符串则作为表达式解释后返回，其他则直接返回value
     * 
     * @param attributeName
     * @param value
     * @return
     * @throws JspException
     */
    protected Object evaluate(String attributeName, Object value) throws JspException {
        // Only strings go through expression evaluation; any other object, including null, is
        // returned unchanged.
        if (value instanceof String) {
        	return ExpressionEvaluationHelper.evaluate(attributeName, (String) value, pageContext);
        } else {
        	return value;
        }
    }
    
	/**
	 * 表达式解释并返回对应的Boolean值
	 * @param attributeName 变量名
	 * @param value 表达式
	 * @return 解释出的布尔值
	 * @throws JspException
	 */
    protected boolean evaluateBoolean(String attributeName, String value) throws JspException {
		Object result = ExpressionEvaluationHelper.evaluate(attributeName, value, pageContext);
		// True only for Boolean.TRUE or a string that Boolean.valueOf reads as true
		// (case-insensitive "true"). Null, other types and any other text give false.
		return ((Boolean.TRUE.equals(result)
				|| (result instanceof String) && Boolean.valueOf((String) result)));
	}
    
	/**
	 * 返回值对应的显示字符串
	 * @param value
	 * @return 显示字符串
	 */
	protected String getDisplayString(Object value) {
		return ObjectHelper.getDisplayString(value);
	}
	
	/**
	 * 判断该option是否被选中
	 * @param item
	 * @param resolvedValue
	 * @return 选中返回true
	 */
	protected final boolean isOptionSelected(Object item, Object resolvedValue) {
		return SelectedValueComparator.isSelected(item, resolvedValue);
	}
}
