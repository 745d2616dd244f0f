/*
 * Renders one HTML button whose click runs an optional script, then calls the client function
 * ajaxPostSubmit with the action URL, form, update target and error handler, then runs an optional
 * trailing script. Attributes arrive through the setters, and doStartTagInternal builds the markup
 * in one StringBuilder and writes it to the page in one call. The tag body is never evaluated.
 * When permission checking is on and the current user lacks the page-code and code pair, nothing
 * is written.
 */
package net.ralrivel.framework.taglib.ajax;

import javax.servlet.jsp.JspException;

import net.ralrivel.framework.taglib.BaseHtmlTag;
import net.ralrivel.framework.util.Assert;
import net.ralrivel.projects.base.permission.PermissionContext;
import net.ralrivel.projects.base.permission.manager.AuthenticateManager;

/**
 * 说明：AJAX-BUTTON提交标签 输出html按钮，可指定相应URL地址进行AJAX提交
 */
public class AjaxButtonTag extends BaseHtmlTag {

    /**
     * Used as the attribute value, so a disabled button is written with disabled="disabled".
     */
    public static final String DISABLED_ATTRIBUTE = "disabled";

    /** 权限相关 **/
    private String pageCode;

    /**
     * Function code checked together with pageCode; the two matter only when permission is true.
     */
    private String code;

    /** 是否进行权限校验 **/
    private boolean permission = false;

    /** 类名 **/
    private String cssClass;

    private String tabindex;
    
    private String name;
    
    private String value;

    /**
     * Kept as text; isDisabled treats only a case-insensitive "true" as set.
     */
    private String disabled;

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

    
    public void setTabindex(String tabindex) {
        this.tabindex = tabindex;
    }

    protected String getTabindex() {
        return this.tabindex;
    }

    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

	public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    protected String getDisabled() {
        return this.disabled;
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
    protected final int doStartTagInternal() throws Exception {
        // The check runs only when permission is true; on a denial SKIP_BODY is returned before
        // any markup is built, so no partial button is written.
        if (this.permission && !AuthenticateManager.check(PermissionContext.getCurrentUser(), getPageCode(), getCode())) {
            return SKIP_BODY;
        }
        StringBuilder linkContent = new StringBuilder();
        linkContent.append("<input type=\"button\"");
        if (this.getId() != null) {
            linkContent.append(" id=\"").append(this.getId()).append("\"");
        }
        if (this.getName() != null) {
            linkContent.append(" name=\"").append(this.getName()).append("\"");
        }
        if (this.getCssClass() != null) {
            linkContent.append(" class=\"").append(this.getCssClass()).append("\"");
        }
        if (this.isDisabled()) {
            linkContent.append(" disabled=\"").append(DISABLED_ATTRIBUTE).append("\"");
        }
        if (this.getValue() != null) {
            linkContent.append(" value=\"").append(this.getValue()).append("\"");
        }
        if (this.tabindex != null) {
            linkContent.append(" tabindex=\"").append(this.tabindex).append("\"");
        }
        // Example: before="validate()", action="/save", form="f1", no update, error="onFail" and
        // after="done()" yield
        // onclick="validate();ajaxPostSubmit('/save','f1',null,onFail);done()".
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
        // Unlike form and update, error is inserted without quotes, so it must be a script
        // expression such as a function name; when absent it becomes the literal null.
        if (this.error != null) {
            linkContent.append(this.error);
        } else {
            linkContent.append("null");
        }
        linkContent.append(");");
        // No separator is added here; the after script follows the closing ); directly.
        if (this.after != null) {
            linkContent.append(this.after);
        }
        linkContent.append("\"");
        linkContent.append(" />");
        try {
            pageContext.getOut().write(linkContent.toString());
        } catch (Exception e) {
            // Write failures are wrapped so the caller sees a JspException.
            throw new JspException(e);
        }
        // SKIP_BODY even on success: the input element is self-closed and any tag body is
        // discarded.
        return SKIP_BODY;
    }

    public final int doEndTag() throws JspException {
        return EVAL_PAGE;
    }

    protected boolean isDisabled() throws JspException {
        // Boolean.parseBoolean yields true only for "true" in any case; null, empty or other text
        // leaves the button enabled.
        return Boolean.parseBoolean(this.getDisabled());
    }

    @Override
    public void doFinally() {
        super.doFinally();
    }

}
