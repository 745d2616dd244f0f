/*
 * Calls an edupass proxy with form-encoded POST parameters and turns its reply into a string map.
 * Request copies each parameter into a name/value pair and posts them. For status 200 it splits
 * the body on "&" and "=" into map entries. For any other status it sets result to 9000 and info
 * to a message with the status and at most 1024 body characters. main chains login, sso, info,
 * allinfo and logout, feeding the tgt and st tokens from one reply into the next request.
 */
package net.ralrivel.edupass.proxy.client;

import java.io.IOException;
import java.util.HashMap;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;

public class EdupassProxyClient {

	/**
	 * POST请求到代理服务，并返回响应内容
	 * @param server: edupass用户接口地址
	 * @param params: 请求参数
	 * success return code: 0. When fail, return code is 9000 and info is error msg.
	 * @return
	 */
	public static HashMap<String, String> Request(String server, HashMap<String, String> params) throws Exception, IOException {
		HttpClient client = new HttpClient();
		PostMethod post = new PostMethod(server);
		// Keys are copied into an array so each pair's index lines up with its key. Their order
		// follows HashMap iteration, so parameter order in the body is not fixed.
		int paramSize = params.keySet().size();
		NameValuePair[] postParams = new NameValuePair[paramSize];
		String[] keyArray = new String[paramSize];
		params.keySet().toArray(keyArray);
		for (int i = 0; i < paramSize; i++) {
			postParams[i] = new NameValuePair(keyArray[i], params.get(keyArray[i]));
		}
		post.setRequestBody(postParams);
		HashMap<String, String> hm = new HashMap<String, String>();
		String response;
		try {
			// Transport failures thrown here leave Request without building a map; only a received
			// response reaches the switch.
			client.executeMethod(post);
			response = post.getResponseBodyAsString();
		} finally {
			// The body is already copied into a String and the status code stays readable, so the
			// connection is released before parsing, and after a failed request too.
			post.releaseConnection();
		}
		System.out.println(response);
		switch (post.getStatusCode()) {
			case 200:
				// result=0&info=okee&k1=v1&k2=v2&k3=v3&...
				String trimR = response.trim();
				String[] pairs = trimR.split("&");
				for (int i = 0; i < pairs.length; i++) {
					String pair = pairs[i];
					// Pairs that do not split into exactly two parts are dropped. For example,
					// "a=b=c" gives three parts, and "info=" gives one because split discards
					// trailing empty strings.
					String[] keyValue = pair.split("=");
					if (keyValue.length == 2) {
						hm.put(keyValue[0], keyValue[1]);
					}
				}
				break;
			default:
				// Error replies get this fixed code instead of whatever the body held.
				hm.put("result", "9000");  // error
				StringBuilder info = new StringBuilder();
				info.append("Invalid response code (").append(post.getStatusCode()).append(") from edupass proxy server!")
						.append("Response (1k): ")
						.append(response.substring(0, Math.min(1024, response.length()))); //only contain the first 1k chars of the response
				hm.put("info", info.toString());
		}
		// Set last, so it overrides any raw_response pair parsed from the body.
		hm.put("raw_response", response);  // add raw response
		return hm;
	}
	
	public static void main(String[] args) throws Exception {
		String server = System.getProperty("edupass.proxy.url", "http://172.16.20.13:8080/edupass_proxy/Proxyy");
		HashMap<String, String> map = new HashMap<String, String>();
		HashMap<String, String> rmap = null;
		//easy login
		map.put("domain", "app2.example");
		map.put("key", "YOUR_KEY");
		map.put("method", "login");
		map.put("username", "demo_user");
		map.put("password", "YOUR_PASSWORD");
		System.out.println(map);
		rmap = Request(server, map);
		System.out.println(rmap);
		
		//single sign on
		if(rmap.get("result").equals("0")){
			String tgt = rmap.get("tgt");
			map = new HashMap<String, String>();
			map.put("domain", "app2.example");
			map.put("key", "YOUR_KEY");
			map.put("method", "sso");
			map.put("tgt", tgt);
			map.put("service", "demo_user");
			System.out.println(map);
			rmap = Request(server, map);
			System.out.println(rmap);
			
			//get info
			if(rmap.get("result").equals("0")){
				// The st token from the sso reply authorises the info request.
				String st = rmap.get("st");
				map = new HashMap<String, String>();
				map.put("domain", "app2.example");
				map.put("key", "YOUR_KEY");
				map.put("method", "info");
				map.put("st", st);
				map.put("service", "demo_user");
				System.out.println(map);
				rmap = Request(server, map);
				System.out.println(rmap);
				
				//get all info
				map = new HashMap<String, String>();
				map.put("domain", "app2.example");
				map.put("key", "YOUR_KEY");
				map.put("method", "allinfo");
				map.put("username", "demo_user");
				System.out.println(map);
				rmap = Request(server, map);
				System.out.println(rmap);
			}
			
			//logout
			map = new HashMap<String, String>();
			map.put("domain", "app2.example");
			map.put("key", "YOUR_KEY");
			map.put("method", "logout");
			map.put("tgt", tgt);
			System.out.println(map);
			rmap = Request(server, map);
			System.out.println(rmap);
		}
	}

}
