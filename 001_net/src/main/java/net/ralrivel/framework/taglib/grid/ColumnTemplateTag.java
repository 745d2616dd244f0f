/*
 * Decides whether the body of one grid column is included on each pass of its enclosing GridTag.
 * On the grid's first pass, the header pass, the column decides whether it is visible, optionally
 * through AuthenticateManager. When visible, it registers its code with the grid. On later
 * data-row passes it reuses that decision by looking its code up in the grid's registered set. It
 * must be a direct child of GridTag, because getGrid casts the parent tag.
 */
package net.ralrivel.framework.taglib.grid;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;

import net.ralrivel.framework.taglib.SimpleBaseTag;
import net.ralrivel.projects.base.permission.PermissionContext;
import net.ralrivel.projects.base.permission.manager.AuthenticateManager;

/**
 * 默认内容模板
 * 
 */
public class ColumnTemplateTag extends SimpleBaseTag implements BodyTag {
    /** 是否可见 */
    private boolean canVisible = true;
    /** 权限标识 */
    private String pageCode;
    /** 权限编码 */
    private String code;
    /** 是否需要权限控制 */
    private boolean permission = false;
    /** body */
    protected BodyContent bodyContent;

    /**
     * 注册展示列
     * 
     * @param code
     */
    public void registerColumn(String code) {
        getGrid().registerColumn(code);
    }

    /**
     * 权限检查
     * 
     * @param code
     * @return true 有权限展示该列
     */
    public boolean checkPermission(String code) {
        return getGrid().checkPermission(code);
    }

    /**
     * 头部是否已经展现
     * 
     * @return
     */
    public boolean isCreatedHeader() {
        return getGrid().isCreatedHeader();
    }

    /**
     * 获得上层表格
     * 
     * @return 表格对象
     */
    public GridTag getGrid() {
        // Throws ClassCastException when the direct parent tag is not a GridTag.
        return (GridTag) getParent();
    }

    /**
     * 获得页面标识
     */
    public String getPageCode() {
        return pageCode;
    }

    /**
     * 设置页面标识
     * 
     * @param pageCode
     */
    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getCode() {
        return code;
    }

    /**
     * 设置权限标识
     * 
     * @param code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 设置是否需要控制权
     * 
     * @param permission
     */
    public void setPermission(boolean permission) {
        this.permission = permission;
    }

    public final int doStartTag() throws JspException {
        canVisible = true;
        if (isCreatedHeader()) {
            if (permission) {
                // After the header, a permission-controlled column is shown only if its code was
                // registered on the header pass. AuthenticateManager is therefore consulted once
                // per grid rather than once per row. Without permission control the column is
                // always shown.
                canVisible = checkPermission(code);
            }
        } else {
            if (permission) {
                canVisible = AuthenticateManager.check(PermissionContext.getCurrentUser(), this.getPageCode(),
                        this.getCode());
            }
            // Registration also happens when permission is off, so the grid's set covers every
            // visible column. If no column registers, the grid prints its fixed paragraph instead
            // of a table.
            if (canVisible) {
                registerColumn(code);
            }
        }
        return canVisible ? EVAL_BODY_INCLUDE : BodyTag.SKIP_BODY;
    }

    public final void doInitBody() throws JspException {
        // do nothing
    }

    public final int doEndTag() throws JspException {
        return BodyTag.EVAL_PAGE;
    }

    @Override
    public void setBodyContent(BodyContent b) {
        bodyContent = b;
    }

    @Override
    public void release() {
        bodyContent = null;
        super.release();
    }

    public BodyContent getBodyContent() {
        return bodyContent;
    }

    public JspWriter getPreviousOut() {
        return bodyContent.getEnclosingWriter();
    }
}
