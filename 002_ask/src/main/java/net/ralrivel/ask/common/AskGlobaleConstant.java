package net.ralrivel.ask.common;

/**
 * 
 * 全局常量。
 * 
 * 
 */
public class AskGlobaleConstant {
	/**
	 * Session记录登录用户的key名称。
	 */
	public static final String LOGIN_USER_SESSION_KEY = "login_user_session_key";

	/**
	 * Session记录登录管理员的key名称。
	 */
	public static final String EDUPASS_LOGIN_SESSION_KEY = "edupass_login_session_key";
	/**
	 * 缓存用户权限codes
	 */
	public static final String USER_PERMISSION_JCS_SPACE = "user_permission_jcs_space";
	
	/**
	 * 缓存角色权限关系
	 */
	public static final String ROLE_PERMISSION_JCS_SPACE = "role_permission_jcs_space";
	
	/**
	 * 请求属性中记录返回的url
	 */
	public static final String LOGIN_BACK_URI = "ask_login_back_uri";
	
	/**
	 * User请求属性主键
	 */
	public static final String REQUEST_LOGIN_USER_ATTR = "user";
	
	/**
	 * Role请求属性主键
	 */
	public static final String REQUEST_LOGIN_ROLE_ATTR = "role";
	
	/**
	 * remote请求属性主键
	 */
	public static final String REQUEST_LOGIN_REMOTE_ATTR = "remote";
	
	/*定义 匿名请求  */
	public static final String HTTP_AUTH_ANONYMOUS = "anonymous";
	
	/*定义tag标签的展示类型参数 中文名称 */
	public static final String TAG_NAME_TYPE_STR = "zhname";
}
