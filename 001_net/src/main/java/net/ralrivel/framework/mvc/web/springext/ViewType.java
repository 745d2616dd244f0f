package net.ralrivel.framework.mvc.web.springext;

/**
 * 视图类型
 *
 */

public enum ViewType {
    /**
     * JSP文件
     */
	JSP, 
	
	/**
	 * JSON类
	 */
	JSON,
	
	/**
	 * 文本内容
	 */
	Text
}
