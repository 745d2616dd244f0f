/*
 * Evaluates a tag attribute with the page's JSP expression evaluator when it contains "${" with a
 * "}" somewhere after it, and otherwise returns the string unchanged.
 */
package net.ralrivel.framework.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.el.ELException;

/**
 * 说明：标签属性表达式解释工具，含有${...}的属性值交给页面的表达式解释器解释
 * 
 */
public abstract class ExpressionEvaluationHelper {

	private static final String EXPRESSION_PREFIX = "${";

	private static final String EXPRESSION_SUFFIX = "}";

	/**
	 * 如果value含有${...}表达式，则通过页面的表达式解释器解释后返回，否则直接返回value
	 * 
	 * @param attributeName 属性名
	 * @param value 属性值
	 * @param pageContext 页面上下文
	 * @return 解释后的值
	 * @throws JspException 表达式解释失败
	 */
	public static Object evaluate(String attributeName, String value, PageContext pageContext)
			throws JspException {
		// Null or plain text comes back as it is: for example "abc", or "${abc" with no closing
		// brace.
		if (!isExpression(value)) {
			return value;
		}
		try {
			// Asking for Object.class keeps the evaluated value's own type instead of turning it
			// into a String.
			return pageContext.getExpressionEvaluator().evaluate(
					value, Object.class, pageContext.getVariableResolver(), null);
		} catch (ELException e) {
			// The message names the attribute and its raw text, so a failing expression can be
			// found in the page.
			throw new JspException("Failed to evaluate attribute '" + attributeName + "' with value '" + value + "'", e);
		}
	}

	/**
	 * 是否含有${...}表达式
	 */
	private static boolean isExpression(String value) {
		if (value == null) {
			return false;
		}
		int start = value.indexOf(EXPRESSION_PREFIX);
		// The brace search starts at the "${" position, so "}${" alone is not taken as an
		// expression.
		return start != -1 && value.indexOf(EXPRESSION_SUFFIX, start) != -1;
	}
}
