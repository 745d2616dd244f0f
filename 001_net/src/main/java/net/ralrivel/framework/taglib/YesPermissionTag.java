/*
 * Shows its body only when the enclosing PermissionTemplateTag granted access. Its direct parent
 * must be that tag: any other parent fails the cast, and no parent gives a NullPointerException.
 */
package net.ralrivel.framework.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * 说明：有权限时显示标签内容 需要嵌套在PermissionTemplateTag标签中
 */
public class YesPermissionTag extends BodyTagSupport {

    public int doStartTag() throws JspException {
        PermissionTemplateTag templateTag = (PermissionTemplateTag) this.getParent();
        if (templateTag.isVisible()) {
            return EVAL_BODY_INCLUDE;
        }
        return SKIP_BODY;
    }

    public int doEndTag() throws JspException {
        return EVAL_PAGE;
    }

}
