/*
 * Renders an anchor whose click runs an optional script, calls ajaxPostSubmit with the action,
 * form, update and error arguments, then runs an optional trailing script; the tag body becomes
 * the link content. doStartTagInternal writes the opening tag and lets the body through, and
 * doEndTag closes the anchor. The canVisible flag links the two: a permission denial in the start
 * phase clears it so the end phase writes no closing tag, and init restores it for the next use.
 */
package net.ralrivel.framework.taglib.ajax;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

import net.ralrivel.framework.taglib.BaseHtmlTag;
import net.ralrivel.framework.util.Assert;
import net.ralrivel.projects.base.permission.PermissionContext;
import net.ralrivel.projects.base.permission.manager.AuthenticateManager;

/**
 * 说明：AJAX-a标签，使用方法与html标签a形似，可指定相应URL地址进行AJAX提交
 */
public class AjaxLinkTag extends BaseHtmlTag {

    /**
     * True unless the permission check failed in this use; doEndTag reads it to decide whether to
     * close the anchor.
     */
    private boolean canVisible = true;

    protected BodyContent bodyContent;

    /** 权限相关 **/
    private String pageCode;

    private String code;

    /** 是否进行权限校验 **/
    private boolean permission = false;

    /** 类名 **/
    private String cssClass;

    /**
     * 请求的url地址
     */
    private String action;

    /**
     * 前置动作
     */
    private String before;

    /**
     * 后置动作
     */
    private String after;

    /**
     * 要更新的页面区块
     */
    private String update;

    /**
     * 要提交的表单区块
     */
    private String form;

    /**
     * 错误时调用
     */
    private String error;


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

    protected String getCssClass() {
        return cssClass;
    }

    public String getAction() {
        Assert.notNull(action);
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getBefore() {
        return before;
    }

    public void setBefore(String before) {
        this.before = before;
    }

    public String getAfter() {
        return after;
    }

    public void setAfter(String after) {
        this.after = after;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    @Override
    protected void init() {
        // Resetting canVisible matters because a denial leaves it false, and a reused instance
        // would otherwise drop the closing tag even when access is granted.
        this.bodyContent = null;
        this.canVisible = true;
    }

    @Override
    protected final int doStartTagInternal() throws Exception {
        // With permission off the check is skipped entirely; on a denial nothing is written and
        // the body is skipped.
        if (this.permission && !AuthenticateManager.check(PermissionContext.getCurrentUser(), getPageCode(), getCode())) {
            this.canVisible = false;
            return SKIP_BODY;
        }
        StringBuilder linkContent = new StringBuilder();
        // The href is an empty javascript: URL, so the link itself does not navigate; the request
        // is made from onclick.
        linkContent.append("<a href=\"javaScript:\"");
        if (this.getId() != null) {
            linkContent.append(" id=\"").append(this.getId()).append("\"");
        }
        if (this.getCssClass() != null) {
            linkContent.append(" class=\"").append(this.getCssClass()).append("\"");
        }
        linkContent.append(" onclick=\"");
        if (this.before != null) {
            linkContent.append(this.before);
            linkContent.append(";");
        }
        linkContent.append("ajaxPostSubmit('").append(this.action).append("'").append(",");
        if (this.form != null) {
            linkContent.append("'").append(this.form).append("'").append(",");
        } else {
            linkContent.append("null").append(",");
        }
        if (this.update != null) {
            linkContent.append("'").append(this.update).append("'").append(",");
        } else {
            linkContent.append("null").append(",");
        }
        // error is emitted unquoted as a script expression, while form and update are quoted
        // string literals; any of the three that is absent becomes null.
        if (this.error != null) {
            linkContent.append(this.error);
        } else {
        	linkContent.append("null");
        }
        linkContent.append(");");
        if (this.after != null) {
            linkContent.append(this.after);
        }
        linkContent.append("\"");
        linkContent.append(">");

        try {
            pageContext.getOut().write(linkContent.toString());
        } catch (Exception e) {
            throw new JspException(e);
        }
        // The body is included as the link text, written between this opening tag and the </a>
        // from doEndTag.
        return EVAL_BODY_INCLUDE;
    }

    public final int doEndTag() throws JspException {
        // The closing tag is written only when the opening one was written.
        if (this.canVisible) {
            try {
                pageContext.getOut().write("</a>");
            } catch (Exception e) {
                throw new JspException(e);
            }
        }
        return EVAL_PAGE;
    }

    @Override
    public void doFinally() {
        super.doFinally();

    }
}
