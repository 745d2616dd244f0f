/*
 * Wraps two endpoints of an edupass management server that take JSON over HTTP. userService and
 * userinfoService first check that the caller's map holds the url, method, domain, customer, key
 * and data entries. They then pass the map and an endpoint name to postManager. postManager
 * appends that name to the url entry, removes the url entry from the map, sends the rest as a JSON
 * POST body, and returns the response body or a fixed error message, both as plain strings. main
 * shares one map across ten calls and puts the url back before each call because postManager
 * removes it.
 */
package net.ralrivel.edupass.manager.client;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class EdupassService {
	
	/**
	 * Keys the callers must supply. Only URL is stripped before sending; the other five, plus any
	 * extra entries in the map, become fields of the JSON body.
	 */
	private static final String URL = "edupass_url";
	private static final String METHOD = "method";
	private static final String DOMAIN = "domain";
	private static final String CUSTOMER = "customer";
	private static final String KEY = "key";
	private static final String DATA = "data";
	/**
	 * 本方法为edupass管理接口封装
	 * json
	 * {
	 * 	"domain":""			//域，edupass用于区分不同业务的内容
	 * 	"key":""				//客户标识，edupass用于区分不同客户
	 * 	"method":""			//操作：get，add，update，delete,count
	 * 	"data":[{"name":"","valuse":""}]	//数据参数
	 * }
	 * 
	 * @param dataMap
	 * @return
	 */
	public static String userService(Map dataMap) {
		//参数校验
		if (!dataMap.containsKey(URL)) {
			// The checks run in field order and stop at the first missing key, so the message
			// names only that key. containsKey passes a key mapped to null, and that null is then
			// serialised into the body.
			return "error! no param " + URL;
		}
		if (!dataMap.containsKey(METHOD)) {
			return "error! no param " + METHOD;
		}
		if (!dataMap.containsKey(DOMAIN)) {
			return "error! no param " + DOMAIN;
		}
		if (!dataMap.containsKey(CUSTOMER)) {
			return "error! no param " + CUSTOMER;
		}
		if (!dataMap.containsKey(KEY)) {
			return "error! no param " + KEY;
		}
		if (!dataMap.containsKey(DATA)) {
			return "error! no param " + DATA;
		}
		
		// The endpoint name is concatenated straight onto the url value, so the url must already
		// end with a path separator, e.g. a base ending in "/edupass_manager/" plus
		// "edupassUserServer.html".
		return postManager("edupassUserServer.html", dataMap);
		
	}
	
	/**
	 * 本方法为edupass用户信息扩展接口封装
	 * json
	 * {
	 * 	"domain":""			//域，edupass用于区分不同业务的内容
	 * 	"key":""				//客户标识，edupass用于区分不同客户
	 * 	"method":""			//操作：get，add，update，delete,count
	 * 	"data":[{"name":"","valuse":""}]	//数据参数
	 * }
	 * 
	 * @param dataMap
	 * @return
	 */
	public static String userinfoService(Map dataMap) {
		//参数校验
		if (!dataMap.containsKey(URL)) {
			// Same checks as userService, but the messages are worded differently, so callers
			// matching on error text must handle both forms.
			return "error! no edupass url";
		}
		if (!dataMap.containsKey(METHOD)) {
			return "error no method";
		}
		if (!dataMap.containsKey(METHOD)) {
			return "error! no method";
		}
		if (!dataMap.containsKey(DOMAIN)) {
			return "error! no domain";
		}
		if (!dataMap.containsKey(CUSTOMER)) {
			return "error! no customer";
		}
		if (!dataMap.containsKey(KEY)) {
			return "error! no key";
		}
		if (!dataMap.containsKey(DATA)) {
			return "error! no data";
		}
		
		// Sent to a different endpoint; the body format is the same as in userService.
		return postManager("edupassUserinfoServer.html", dataMap);
	}

	/**
	 * 封装post请求，返回报文的body
	 *
	 * @param service 接口servme的名称
	 * @param dataMap 参数
	 * @return
	 */
	private static String postManager(String service, Map dataMap) {
		// Each call builds its own client, and the finally block shuts its connection manager
		// down, so no connection is reused between calls.
		HttpClient httpclient = new DefaultHttpClient();
		String returnStr = "";
		try {
			//打包数据
			String url = dataMap.get(URL) + service;
			HttpPost http = new HttpPost(url);
			ObjectMapper mapper = new ObjectMapper();
			// This mutates the caller's map. It must come after the url is read and before
			// serialisation so the url stays out of the body. Reusing the same map for another
			// call then fails the URL check unless the entry is put back.
			dataMap.remove(URL);
			// The map becomes a JSON object. A DATA value given as a String is written as a quoted
			// JSON string, not as a nested object or array.
			String dataStr = mapper.writeValueAsString(dataMap);
			// The body is encoded in UTF-8 and labelled application/json, so non-ASCII values such
			// as Chinese names reach the server intact.
			StringEntity entity = new StringEntity(dataStr, "UTF-8"); 
    		entity.setContentEncoding("UTF-8");    
    		entity.setContentType("application/json");
    		http.setEntity(entity);
			
    		//发送请求
    		HttpResponse response = httpclient.execute(http);
    		
    		//获取返回报文的body
    		InputStream inputStream = response.getEntity().getContent();
    		// The body is read byte by byte into a buffer that starts at 20 bytes and grows as
    		// needed. An error status gives the error text below, with the body in the stack trace.
    		BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
    		ByteArrayBuffer buffer = new ByteArrayBuffer(20);
    		int current = 0;
    		while ((current = bufferedInputStream.read()) != -1)
    		{
    			buffer.append((byte) current);
    		}
    		String text = new String(buffer.toByteArray(), "UTF-8");
    		// Only 200 counts as success; 201 or 204, for example, take the error path too. The
    		// caller never sees the status code, only the fixed message from the matching catch.
    		if (response.getStatusLine().getStatusCode() != 200) {
    			throw new HttpResponseException(response.getStatusLine().getStatusCode(), text);
    		}
    		
    		// Assigned only on the success path; every failure returns from its catch block
    		// instead.
    		returnStr = text;
		} catch (UnknownHostException e) {
			System.out.println("UnknownHostException");
			e.printStackTrace();
			return "edupass服务host地址错误";
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			return "edupass服务拒绝访问";
		} catch (HttpResponseException e) {
			System.out.println("HttpResponseException");
			e.printStackTrace();
			return "edupass服务不可用HttpResponseException";
		} catch (ClientProtocolException e) {
			System.out.println("ClientProtocolException");
			e.printStackTrace();
			return "edupass服务不可用ClientProtocolException";
		} catch (JsonGenerationException e) {
			e.printStackTrace();
			return "向edupass服务发送的数据格式错误JsonGenerationException";
		} catch (JsonMappingException e) {
			e.printStackTrace();
			return "向edupass服务发送的数据格式错误JsonMappingException";
		} catch (Exception e) {
			System.out.println("Exception");
			e.printStackTrace();
			return "edupass服务不可用Exception";
		} finally {
			//关闭连接
			httpclient.getConnectionManager().shutdown();
		}
		// Reached only after a status-200 response.
		return returnStr;
	}
	
	/**
	 * Manual run: five userService calls followed by five userinfoService calls, with the server
	 * base read from a system property. Then prints the total elapsed time.
	 */
	public static void main(String[] args) {
		String server = System.getProperty("edupass.manager.url", "http://172.16.20.99:8080/edupass_manager/");
		Map map = new HashMap();
		Date date1 = new Date();
		// Runs once; raising the bound repeats all ten calls for a longer timing.
		for(int i=0;i<1;i++){
			//get
			map.put(URL, server);
			map.put(DOMAIN, "app1.example");
			map.put(CUSTOMER, "demo_customer");
			map.put(KEY, "YOUR_KEY");
			map.put(METHOD, 1);
			map.put(DATA, "{username:'g3_test1',status:1}");
			System.out.println("+++++++++++++++search+++++++++++++");
			String returnStr = userService(map);
			System.out.println(returnStr);
			System.out.println();
			System.out.println();
			
			//count
			map.put(URL, server);
			map.put(DOMAIN, "app1.example");
			map.put(CUSTOMER, "demo_customer");
			map.put(KEY, "YOUR_KEY");
			map.put(METHOD, "count");
			map.put(DATA, "{username:'g3_test1',status:1}");
			System.out.println("+++++++++++++++count+++++++++++++");
			returnStr = userService(map);
			System.out.println(returnStr);
			System.out.println();
			System.out.println();
			
			//add
			map.put(URL, server);
			map.put(DOMAIN, "app1.example");
			map.put(CUSTOMER, "demo_customer");
			map.put(KEY, "YOUR_KEY");
			map.put(METHOD, "add");
			map.put(DATA, "[{username:'g3_test1',password='123456',status:1}]");
			System.out.println("+++++++++++++++add+++++++++++++");
			returnStr = userService(map);
			System.out.println(returnStr);
			System.out.println();
			System.out.println();
			
			//update
			map.put(URL, server);
			map.put(DOMAIN, "app1.example");
			map.put(CUSTOMER, "demo_customer");
			map.put(KEY, "YOUR_KEY");
			map.put(METHOD, "update");
			map.put(DATA, "[{username:'g3_test1',password='123456',status:1}]");
			System.out.println("+++++++++++++++update+++++++++++++");
			returnStr = userService(map);
			System.out.println(returnStr);
			System.out.println();
			System.out.println();
			
			//delete
			map.put(URL, server);
			map.put(DOMAIN, "app1.example");
			map.put(CUSTOMER, "demo_customer");
			map.put(KEY, "YOUR_KEY");
			map.put(METHOD, "delete");
			map.put(DATA, "[{username:'g3_aaaa'}]");
			System.out.println("+++++++++++++++delete+++++++++++++");
			returnStr = userService(map);
			System.out.println(returnStr);
			System.out.println();
			System.out.println();
			
			//get
			map.put(URL, server);
			map.put(DOMAIN, "app1.example");
			map.put(CUSTOMER, "demo_customer");
			map.put(KEY, "YOUR_KEY");
			map.put(METHOD, "search");
			map.put(DATA, "{username:'g3_test1',status:1}");
			System.out.println("+++++++++++++++userinfoService search+++++++++++++");
			returnStr = userinfoService(map);
			System.out.println(returnStr);
			System.out.println();
			System.out.println();
			
			//count
			map.put(URL, server);
			map.put(DOMAIN, "app1.example");
			map.put(CUSTOMER, "demo_customer");
			map.put(KEY, "YOUR_KEY");
			map.put(METHOD, "count");
			map.put(DATA, "{username:'g3_test1',status:1}");
			System.out.println("+++++++++++++++userinfoService count+++++++++++++");
			returnStr = userinfoService(map);
			System.out.println(returnStr);
			System.out.println();
			System.out.println();
			
			//add
			map.put(URL, server);
			map.put(DOMAIN, "app1.example");
			map.put(CUSTOMER, "demo_customer");
			map.put(KEY, "YOUR_KEY");
			map.put(METHOD, "add");
			map.put(DATA, "[{username:'g3_test1',trueName='g3测试',status:1,operator='g3_test1'}]");
			System.out.println("+++++++++++++++userinfoService add+++++++++++++");
			returnStr = userinfoService(map);
			System.out.println(returnStr);
			System.out.println();
			System.out.println();
			
			//update
			map.put(URL, server);
			map.put(DOMAIN, "app1.example");
			map.put(CUSTOMER, "demo_customer");
			map.put(KEY, "YOUR_KEY");
			map.put(METHOD, "update");
			map.put(DATA, "[{username:'g3_test1',trueName='g3测试',status:1}]");
			System.out.println("+++++++++++++++update+++++++++++++");
			returnStr = userinfoService(map);
			System.out.println(returnStr);
			System.out.println();
			System.out.println();
			
			//delete
			map.put(URL, server);
			map.put(DOMAIN, "app1.example");
			map.put(CUSTOMER, "demo_customer");
			map.put(KEY, "YOUR_KEY");
			map.put(METHOD, "delete");
			map.put(DATA, "[{username:'g3_aaaa'}]");
			System.out.println("+++++++++++++++delete+++++++++++++");
			returnStr = userinfoService(map);
			System.out.println(returnStr);
			System.out.println();
			System.out.println();
		}
		Date date2 = new Date();
		// Elapsed milliseconds for all ten requests, including each client's setup and shutdown.
		System.out.println(date2.getTime()-date1.getTime());
	}
}
