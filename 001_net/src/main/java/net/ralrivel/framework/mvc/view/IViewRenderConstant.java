package net.ralrivel.framework.mvc.view;

/**
 * 静态常量的类型，常量名的含义所代表的可以通过控制器通过返回值时设置
 * @see BaseController
 */
public interface IViewRenderConstant {

	/**  
	 * 重定向前缀标志    {@value}
	 */
	public  static final String REDIRECT_URL_PREFIX = "redirect:";
	
	/**
	 * 转发前缀标志    {@value}
	 */
	public  static final String FORWARD_URL_PREFIX = "forward:";
	
	/**
	 * 渲染jsp页面前缀    {@value}
	 */
	public  static final String JSP_URL_PREFIX = "jsp:";
	
	/**
	 * 返回json格式内容前缀    {@value}
	 */
	public  static final String JSON_URL_PREFIX = "json:";
	
	/**
	 * 返回自定义的文本内容前缀    {@value}
	 * @see TextView
	 */
	public  static final String TEXT_URL_PREFIX = "text:";

	/**
	 * 通过返回值设置的响应头部类型键名   {@value}
	 */
	public  static final String RESPONSE_CONTENT_TYPE_KEY = "CEDU_CONTENT_TYPE";

	/**
	 * 通过返回值设置的响应状态键名   {@value}
	 */
	public  static final String RESPONSE_STATUS_KEY = "CEDU_RESPONSE_STATUS";

	/**
	 * 通过返回值设置的响应头部编码键名   {@value}
	 */
	public  static final String RESPONSE_ENCODING_KEY = "CEDU_RESPONSE_ENCODING";

	/**
	 * 通过返回值设置的响应内容键名   {@value}
	 */
	public  static final String RESPONSE_CONTENT_KEY = "CEDU_RESPONSE_CONTENT";

	/**
	 * 默认响应头部类型   {@value}
	 */
	public  static final String DEFAULT_CONTENT_TYPE = "text/html";
	/**
	 * 默认json响应头部类型   {@value}
	 */
	public  static final String DEFAULT_JSON_CONTENT_TYPE = "application/json";

	/**
	 * 默认响应编码   {@value}
	 */
	public  static final String DEFAULT_CONTENT_ENCODING = "utf-8";

	/**
	 * 默认响应状态   {@value}
	 */
	public  static final int DEFAULT_RESPONSE_STATUS = 200;
	
}
