/*
 * Decides once per use whether the current user holds the page-code and function-code pair, and
 * exposes the result through isVisible. Nested tags read that result through getParent. This tag
 * always lets its body through, and the nested tags decide what actually shows.
 */
package net.ralrivel.framework.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import net.ralrivel.projects.base.permission.PermissionContext;
import net.ralrivel.projects.base.permission.manager.AuthenticateManager;

/**
 * 说明：模板权限标签 包裹需要使用权限的页面模板 按页面编号和功能编号进行权限控制
 */
public final class PermissionTemplateTag extends BodyTagSupport {

    private String pageCode;
    
    private String code;
    
    
    private boolean visible = true;
    
    public boolean isVisible() {
        return visible;
    }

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

    public final int doStartTag() throws JspException {
        // Reset first because a container may reuse this handler, and a denial from an earlier use
        // would otherwise stick.
        visible = true;
        if(!AuthenticateManager.check(PermissionContext.getCurrentUser(), getPageCode(), getCode())) {
            visible = false;
        }
        return EVAL_BODY_INCLUDE;
    }
    
    public final int doEndTag() throws JspException {
        return EVAL_PAGE;
    }

    
}
