/*
 * Adds cross-origin and P3P headers plus a UTF-8 HTML content type to a response, and tells the
 * caller whether the request was an OPTIONS preflight.
 */
package net.ralrivel.ask.common.util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 页面权限设置
 */
public final class AccessUtils
{
	/**
	 * 设置跨域访问
	 * @param response
	 * @param request
	 * @return
	 */
	public static boolean setAccess(
			HttpServletResponse response, HttpServletRequest request)
	{
		String method = request.getMethod(); // 请求的方法
		System.out.println("AccessUtils method="+method);
		// 跨域访问
		response.setContentType("text/html; charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		// Any origin is allowed; addHeader appends, so calling this twice on one response repeats
		// every header.
		response.addHeader("Access-Control-Allow-Origin", "*");
		response.addHeader("Access-Control-Allow-Methods", "GET, POST, OPTIONS");
		response.addHeader(
				"Access-Control-Allow-Headers",
				"Origin, No-Cache, X-Requested-With, If-Modified-Since, Pragma, "
						+ "Last-Modified, Cache-Control, Expires, Content-Type, X-E4M-With");
		response.addHeader("P3P", "CP=CAO PSA OUR");

		// 如果是OPTIONS则结束请求
		if ("OPTIONS".equals(method))
		{
			return true;
		}
		return false;
	}
}
