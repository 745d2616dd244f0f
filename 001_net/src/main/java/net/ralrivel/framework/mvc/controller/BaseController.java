/*
 * Base class for controllers. Each helper builds a ModelAndView whose view name starts with a
 * prefix such as "redirect:", "jsp:", "text:" or "json:", and whose model carries control values
 * under the IViewRenderConstant keys. FrameworkViewResolverAdapter can split that prefix off to
 * pick a resolver. TextView or FrameworkMappingJacksonJsonView then read and remove the status,
 * content type, encoding and content keys while writing the response. The overloads funnel into
 * the full renderView, renderText or renderJson method, so defaults such as status 200 are filled
 * in one place, and the JSON-text helpers need messageSource injected before use.
 */
package net.ralrivel.framework.mvc.controller;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import net.ralrivel.framework.mvc.view.IViewRenderConstant;
import net.ralrivel.framework.mvc.web.springext.FrameworkModelAndView;

import org.codehaus.jackson.io.JsonStringEncoder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.validation.Errors;
import org.springframework.validation.FieldError;
import org.springframework.web.servlet.ModelAndView;

/**
 * 基本控制器层，所有控制器应该继承此类
 */
public class BaseController {

	/**获取国际化的功能对象*/
	private MessageSource messageSource;

	/**  
	 * 获取国际化的功能对象  
	 * @return  返回 messageSource     
	 */
	public final MessageSource getMessageSource() {
		return messageSource;
	}

	/**  
	 * 注入国际化的功能对象  
	 * @param messageSource 对messageSource进行赋值      
	 */
	@Autowired(required = true)
	public void setMessageSource(MessageSource messageSource) {
		this.messageSource = messageSource;
	}

	/**
	 * 获取重定向页面ModelAndView
	 * @param url url不能为空
	 * @return 如果url为空，则返回NULL;成功则返回重定向页面ModelAndView
	 */
	public final ModelAndView redirect(String url){
		// A null or empty url gives null rather than a view. A relative url gets a leading slash,
		// so "login" becomes "redirect:/login", which the adapter turns into a context-relative
		// RedirectView.
		if(url == null || url.isEmpty()) return null;
		if(!url.startsWith("/")){	
			url = "/" + url;
		}
		return new FrameworkModelAndView(IViewRenderConstant.REDIRECT_URL_PREFIX + url);
	}
	
	/**
	 * 获取jsp页面ModelAndView
	 * @param url url不能为空
	 * @param params 键值对参数。可以为空。
	 * @param status 响应的服务状态，重点关注：200 ok, 301 跳转, 302 重定向, 404 找不到资源, 500 服务器内部错误
	 * @return
	 */
	public final ModelAndView renderView(String url, Map<String,Object> params, int status){
		// A null or empty url gives null. The status is always stored here, even 100 or below,
		// unlike renderText and renderJson; params are added after it, so a params entry under
		// RESPONSE_STATUS_KEY replaces the status argument.
		if(url == null || url.isEmpty()) return null;
		ModelAndView result = new FrameworkModelAndView(IViewRenderConstant.JSP_URL_PREFIX + url);
		result.addObject(IViewRenderConstant.RESPONSE_STATUS_KEY, status);
		result.addAllObjects(params);
		return result;
	}
	
	/**
	 * 获取jsp页面ModelAndView
	 * @param url url不能为空
	 * @param params 键值对参数。可以为空。
	 * @return
	 */
	public final ModelAndView renderView(String url, Map<String,Object> params){
		return renderView(url, params, IViewRenderConstant.DEFAULT_RESPONSE_STATUS);
	}
	
	/**
	 * 获取jsp页面ModelAndView
	 * @param url url不能为空
	 * @return
	 */
	public final ModelAndView renderView(String url){
		return renderView(url, null, IViewRenderConstant.DEFAULT_RESPONSE_STATUS);
	}
	
	/**
	 * 获取jsp页面ModelAndView
	 * @param url url不能为空
	 * @param key 键
	 * @param param 值
	 * @return
	 */
	public final ModelAndView renderView(String url, String key, Object param){
		// A fresh one-entry map is built so the full overload gets a map; a null or empty key
		// leaves it empty and param is dropped.
		Map<String,Object> params = new HashMap<String, Object>(1);
		if(key != null && !key.isEmpty()){
			params.put(key, param);
		}
		return renderView(url, params, IViewRenderConstant.DEFAULT_RESPONSE_STATUS);
	}
	
	/**
	 * 获取自定义的json格式内容,"{"key":"errorMessage"}"
	 * @param errors 错误信息
	 * @param infos 附加信息
	 * @return
	 */
	public final ModelAndView renderSimpleJsonText(Errors errors, Map<String,String> infos){
		// Infos are copied first and a field is added only if absent, so an info entry for a field
		// wins over its validation message, and for a field with several errors only the first
		// error's message is kept.
		Map<String,String> params = new HashMap<String, String>();
		if(infos != null){
			params.putAll(infos);
		}
		List<FieldError> fieldErrors = errors.getFieldErrors();
		for(FieldError error : fieldErrors){
			if(!params.containsKey(error.getField())){
				// The message is looked up by the error's code and arguments with a null locale,
				// falling back to the error's default message.
				String errorMessage = messageSource.getMessage(error.getCode(), error.getArguments(),
						error.getDefaultMessage(), null);
				params.put(error.getField(), errorMessage);
			}
		}
		return renderSimpleJsonText(params);
	}
	
	/**
	 * 获取自定义的json格式内容,"{"key":"errorMessage"}"
	 * @param errors 错误信息
	 * @return
	 */
	public final ModelAndView renderSimpleJsonText(Errors errors){
		// Builds the JSON object by hand: needComma puts a comma before every pair but the first,
		// and each message is escaped with Jackson's JsonStringEncoder. Unlike the map overload,
		// every field error is written in order with no check for repeated fields; with no errors
		// the body is "{}".
		StringBuilder jsonResult = new StringBuilder();
		List<FieldError> fieldErrors = errors.getFieldErrors();
		jsonResult.append("{");
		boolean needComma = false;
		for(FieldError error : fieldErrors){
			if(needComma){
				jsonResult.append(",");
			} else {
				needComma = true;
			}
			String errorMessage = messageSource.getMessage(error.getCode(), error.getArguments(),
					error.getDefaultMessage(), null);
			jsonResult.append("\"").append(error.getField())
					.append("\":\"").append(JsonStringEncoder.getInstance().quoteAsString(String.valueOf(errorMessage))).append("\"");
		}
		jsonResult.append("}");
		// Sent through renderText with status 460 and content type application/json; no encoding
		// is passed, so TextView's utf-8 default applies.
		return renderText(jsonResult.toString(), 460, IViewRenderConstant.DEFAULT_JSON_CONTENT_TYPE, null);
	}
	
	/**
	 * 获取自定义的json格式内容,"{"key":"errorMessage"}"
	 * @param infos 附加信息
	 * @return
	 */
	public final ModelAndView renderSimpleJsonText(Map<String, String> infos) {
		StringBuilder jsonResult = new StringBuilder();
		Iterator<Entry<String, String>> it = infos.entrySet().iterator();
		jsonResult.append("{");
		boolean needComma = false;
		while(it.hasNext()){
			Entry<String, String> pair = it.next();
			if(needComma){
				jsonResult.append(",");
			} else {
				needComma = true;
			}
			// For an entry name→required the output is {"name":"required"}; values go through
			// String.valueOf first, so a null value is written as the text null, while keys are
			// appended without escaping.
			jsonResult.append("\"").append(pair.getKey())
					.append("\":\"").append(JsonStringEncoder.getInstance().quoteAsString(String.valueOf(pair.getValue()))).append("\"");
		}
		jsonResult.append("}");
		return renderText(jsonResult.toString(), 460, IViewRenderConstant.DEFAULT_JSON_CONTENT_TYPE, null);
	}
	
	/**
	 * 获取自定义的文本内容
	 * @param content 文本内容
	 * @param status 响应状态
	 * @param contentType 类型
	 * @param encoding 编码
	 * @return
	 * @see IViewRenderConstant#TEXT_URL_PREFIX
	 */
	public final ModelAndView renderText(String content, int status, String contentType, String encoding){
		// Null or empty content gives null instead of a view. Status is stored only above 100, and
		// content type and encoding only when non-empty, so anything left out falls back to
		// TextView's text/html, utf-8 and 200; renderText("ok") stores status 200 and content "ok"
		// under view name "text:".
		if(content == null || content.isEmpty()) return null;
		ModelAndView result = new FrameworkModelAndView(IViewRenderConstant.TEXT_URL_PREFIX);
		if(status > 100){
			result.addObject(IViewRenderConstant.RESPONSE_STATUS_KEY, status);
		}
		if(contentType != null && !contentType.isEmpty()){
			result.addObject(IViewRenderConstant.RESPONSE_CONTENT_TYPE_KEY, contentType);
		}
		if(encoding != null && !encoding.isEmpty()){
			result.addObject(IViewRenderConstant.RESPONSE_ENCODING_KEY, encoding);
		}
		result.addObject(IViewRenderConstant.RESPONSE_CONTENT_KEY, content);
		return result;
	}
	
	/**
	 * 获取自定义的文本内容
	 * @param content 文本内容
	 * @param status 响应状态
	 * @return
	 * @see IViewRenderConstant#TEXT_URL_PREFIX
	 */
	public final ModelAndView renderText(String content, int status){
		return renderText(content, status, null, null);
	}
	
	/**
	 * 获取自定义的文本内容
	 * @param content 文本内容
	 * @return
	 * @see IViewRenderConstant#TEXT_URL_PREFIX
	 */
	public final ModelAndView renderText(String content){
		return renderText(content, IViewRenderConstant.DEFAULT_RESPONSE_STATUS, null, null);
	}
	
	/**
	 * 获取json格式内容
	 * @param status 响应状态
	 * @param params 键值对附加信息。可以为空。
	 * @return
	 * @see IViewRenderConstant#JSON_URL_PREFIX
	 */
	public final ModelAndView renderJson(int status, Map<String,Object> params){
		// The view name is only the "json:" prefix. A status of 100 or less is not stored, and the
		// JSON view then sends 200; that view removes the status key before serializing, so only
		// params reach the body.
		ModelAndView result = new FrameworkModelAndView(IViewRenderConstant.JSON_URL_PREFIX);
		if(status > 100){
			result.addObject(IViewRenderConstant.RESPONSE_STATUS_KEY, status);
		}
		result.addAllObjects(params);
		return result;
	}
	
	/**
	 * 获取json格式内容
	 * @param status 响应状态
	 * @param key 附加信息键
	 * @param param 附加信息值
	 * @return
	 * @see IViewRenderConstant#JSON_URL_PREFIX
	 */
	public final ModelAndView renderJson(int status, String key, Object param){
		Map<String,Object> params = new HashMap<String, Object>(1);
		if(key != null && !key.isEmpty()){
			params.put(key, param);
		}
		return renderJson(status, params);
	}
	/**
	 * 获取json格式内容,默认status为200
	 * @param params 健值对附加信息
	 * @return
	 */
	public final ModelAndView renderJson(Map<String,Object> params){
		return renderJson(IViewRenderConstant.DEFAULT_RESPONSE_STATUS,params);
	}
	/**
	 * 获取json格式内容,默认status为200
	 * @param key 健
	 * @param param 值
	 * @return
	 */
	public final ModelAndView renderJson(String key, Object param){
		Map<String,Object> params = new HashMap<String, Object>(1);
		if(key != null && !key.isEmpty()){
			params.put(key, param);
		}
		return renderJson(IViewRenderConstant.DEFAULT_RESPONSE_STATUS, params);
	}

}
