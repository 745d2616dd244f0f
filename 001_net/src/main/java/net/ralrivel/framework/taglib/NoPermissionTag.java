package net.ralrivel.framework.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * NoPermissionTag will not be rendered unless the
 * parent PermissionTemplateTag failed the permission test.
 * 
 *
 */

public class NoPermissionTag extends TagSupport {
	public int doStartTag() throws JspException {
		// This tag must be nested directly inside a PermissionTemplateTag, otherwise the cast
		// fails. The body is shown only when that parent is not visible.
		PermissionTemplateTag parentTag = (PermissionTemplateTag)getParent();
		if (parentTag.isVisible()) {
			return SKIP_BODY;
		} else {
			return EVAL_BODY_INCLUDE;
		}
	}

	public int doEndTag() throws JspException {
		return EVAL_PAGE;
	}
}
