/*
 * Shows or hides its body according to a permission check. When permission is true, the body is
 * included only if AuthenticateManager.check accepts the current user for pageCode and code. When
 * permission is false, the default, the body is always included. The body is written straight
 * through rather than buffered.
 */
package net.ralrivel.framework.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import net.ralrivel.projects.base.permission.PermissionContext;
import net.ralrivel.projects.base.permission.manager.AuthenticateManager;

/**
 * DirectionPermissionTemplateTag用于直接判断用户是否具有页面操作权限，支持body内容
 * 属性pageCode、code分别表示权限所在页面编号和所在页面的操作编号，用于唯一标识权限
 * <br/>
 */

public final class DirectionPermissionTemplateTag extends BodyTagSupport {
	/**
	 * 是否进行权限验证
	 */
	private boolean permission = false;
	/**
	 * 权限所在页面编号
	 */
	private String pageCode;
	/**
	 * 权限标识的操作编号
	 */
	private String code;
	
	/**
	 * Read only when permission is true.
	 */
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
	/**
	 * 获取permission
	 * 
	 * @return boolean true表示进行权限验证，false表示不进行权限验证
	 */
	public final boolean isPermission() {
		return permission;
	}

	/**
	 * 设置permission
	 * 
	 * @param permission
	 *            boolean
	 */
	public final void setPermission(boolean permission) {
		this.permission = permission;
	}
	
	public final int doStartTag() throws JspException {
		int result = EVAL_BODY_INCLUDE;
		//进行权限验证
		if (permission && !AuthenticateManager.check(
				PermissionContext.getCurrentUser(), getPageCode(), getCode())) {
			// Only the body is skipped; doEndTag still returns EVAL_PAGE, so the rest of the page
			// renders.
			result = SKIP_BODY;
		}
		return result;
	}
	public final int doEndTag() throws JspException {
		return EVAL_PAGE;
	}

}
