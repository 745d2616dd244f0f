/*
 * Talks to a single sign-on proxy through EdupassProxyClient.Request. Each call sends a string map
 * carrying the configured domain and key plus a method name, and reads a string map back in which
 * result "0" means success. checkSso logs a request in by trading the request's tgt for an st
 * (method sso) and then the st for user data (method info), while queryUserInfo fetches user data
 * by global id (method allinfo). Both turn a successful reply into UserSsoInfo through
 * buildInfoFromReturnMap, and both return null on missing settings, call errors or a failed reply.
 * main, testLogin and testAll make raw calls for hand testing.
 */
package net.ralrivel.ask.proxy.client.sso;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletRequest;

import net.ralrivel.ask.common.AskGlobaleConstant;
import net.ralrivel.edupass.proxy.client.EdupassProxyClient;
import net.ralrivel.framework.properties.ApplicationSetting;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 调用EduPass服务
 */
public class EduPassClient {
	private static final Logger log = LoggerFactory.getLogger(EduPassClient.class);
	
	/**
	 * Setting keys: the switch can bypass SSO in checkSso, and the rest give the server address,
	 * domain, key, service name and the request parameter that carries the tgt.
	 */
	public static String P_EDUPASS_SWITCH_ON = "edupass.switch.on";
	public static String P_SERVER_URL = "edupass.server.url";
	public static String P_DOMAIN = "edupass.domain";
	public static String P_KEY = "edupass.key";
	public static String P_COMMON_SERVICE_NAME = "edupass.ask.common.service.name";	
	public static String P_TGT_NAME = "edupass.tgt.name";
	
	/**
	 * 通过请求中的tgt(ticket granting ticket)进行单点登录验证
	 * @param request 当前请求
	 * @return 验证成功返回用户信息，否则返回null
	 */
	public static UserSsoInfo checkSso(ServletRequest request) {
	    // When the switch is off and the request names a user, that user is accepted as named with
	    // no SSO call; if no user name is given, the normal SSO flow below still runs even with
	    // the switch off.
	    Boolean isEdupassEnabled = ApplicationSetting.getBoolean(P_EDUPASS_SWITCH_ON, true);
	    String requestUserName = request.getParameter(AskGlobaleConstant.REQUEST_LOGIN_USER_ATTR);
	    String requestUserTitle = parseTitleByRole(request.getParameter(AskGlobaleConstant.REQUEST_LOGIN_ROLE_ATTR));
	    if (!isEdupassEnabled && StringUtils.isNotBlank(requestUserName)) {
            log.debug("Edupass is off. Sso will not be checked. Then will: register automatically and login directly. (Only used for test, or temporally used in case of Edupass DOWN.)");
            UserSsoInfo info = new UserSsoInfo();
            info.setUserRemoteId(requestUserName);
            // The simple name gets a D suffix, e.g. u1@host becomes u1D, which also serves as the
            // true name.
            info.setUsername(EduPassClient.getSimpleNameFromGlobalName(requestUserName) + "D");
            info.setUserTrueName(info.getUsername());
            info.setTitle(requestUserTitle);            
            return info;
        }
		
		log.debug("start Edupass SSO login...");
	
		String pServerUrl   = ApplicationSetting.getString(P_SERVER_URL);
		String pDomain      = ApplicationSetting.getString(P_DOMAIN);
		String pKey         = ApplicationSetting.getString(P_KEY);
		String pService     = ApplicationSetting.getString(P_COMMON_SERVICE_NAME);	
		String pTgtName     = ApplicationSetting.getString(P_TGT_NAME);
		
		// All five settings are needed because both calls below send domain, key and service, and
		// the tgt is read from the parameter named by a setting.
		if(StringUtils.isEmpty(pServerUrl) || StringUtils.isEmpty(pDomain) || StringUtils.isEmpty(pKey) 
				|| StringUtils.isEmpty(pService)  || StringUtils.isEmpty(pTgtName) ){
			log.error("Can not load edupass config.");
			return null;			
		}
		
		// 通过tgt获取st
		String tgt = request.getParameter(pTgtName);
		// A tgt shorter than 10 characters is rejected before any call is made.
		if(StringUtils.isEmpty(tgt) || tgt.length() < 10) {
			log.error("Fail: Can NOT get tgt from current request, or tgt invalid. (tgt:{}).", tgt);
			return null;
		}
		log.info("read tgt from request.");
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("domain", pDomain);
		map1.put("key", pKey);
		map1.put("method", "sso");  // 通过用户tgt获取授权
		map1.put("tgt", tgt);
		map1.put("service", pService); 
		HashMap<String, String> rmap1 = null;
		log.debug("now trying calling EduPass for st...");
		try {
			// Request exceptions of any kind end the login with null; an IOException is only
			// logged separately from the others.
			rmap1 = EdupassProxyClient.Request(pServerUrl, map1);
		} catch (IOException e) {
			log.error("Error in calling EduPass! IOException:{}", e.getMessage());
			return null;
		} catch (Exception e) {
			log.error("Error in calling EduPass! Exception:{}", e.getMessage());
			return null;
		}		
		log.debug("got response from EduPass:{}", rmap1);
		String st = null;
		
		if(rmap1==null){
			log.error("Error in calling EduPass! The return map is NULL!");
			return null;			
		}
		
		// The reply must name the same service that was sent; otherwise it is treated as a failed
		// call.
		if(!pService.equals(rmap1.get("service"))) {
			log.error("Error in calling EduPass! Not expected service:{}", rmap1.get("service"));
			return null;
		}
		
		// st stays null unless result is "0", so a non-zero result falls into the empty-st check
		// below.
		if(rmap1.get("result").equals("0")){
			//记录下用户的token
			st = rmap1.get("st");
		}
		
		if(StringUtils.isEmpty(st)){
			log.error("Fail: Can NOT get st(sso ticket) from Edupass with the tgt in current request.");
			return null;			
		}
		
		// 通过st获取用户信息
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("domain", pDomain);
		map.put("key", pKey);
		// Same domain, key and service as the first call; only the method and the st differ.
		map.put("method", "info");  // 通过用户st获取信息
		map.put("st", st);	
		map.put("service", pService);		
		HashMap<String, String> rmap = null;
		log.debug("now trying calling EduPass for info...");
		try {
			rmap = EdupassProxyClient.Request(pServerUrl, map);
		} catch (IOException e) {
			log.error("Error in calling EduPass! IOException:{}", e.getMessage());
			return null;
		} catch (Exception e) {
			log.error("Error in calling EduPass! Exception:{}", e.getMessage());
			return null;
		}		
		log.debug("got response from EduPass:{}", rmap);
		
		UserSsoInfo info = null;
		if(rmap==null){
			log.error("Error in calling EduPass! The return map is NULL!");
			return null;			
		}
		
		if(!pService.equals(rmap.get("service"))) {
			log.error("Error in calling EduPass! Not expected service:{}", rmap.get("service"));
			return null;
		}
		
		if(rmap.get("result").equals("0")){
			info = buildInfoFromReturnMap(rmap);
			// The title comes from the request's role parameter, not from the service reply.
			info.setTitle(requestUserTitle);
		}
		
		// Success needs a non-empty simple user name, which in turn needs the reply's user entry.
		if(info != null && !StringUtils.isEmpty(info.getUsername())){
			log.info("Edupass SSO login done. The user is :{}", info.getUsername());
			return info;
		}
		
		log.error("Error in calling EduPass! Data missing:{}", rmap);
		return null;
	}
	
	/**
	 * Maps the role parameter to a display title: student and teacher get their labels, and any
	 * other value or null gives an empty string.
	 */
	private static String parseTitleByRole(String role) {
	    if ("student".equals(role))
	        return "学生";
	    else if ("teacher".equals(role))
	        return "老师";
	    else 
	        return "";
	}
	
    /**
     * 直接查询用户信息(用户同步)
     * 
     * @param remoteId 用户全局id
     * @return 查询到的用户简要信息
     */
    public static UserSsoInfo queryUserInfo(String remoteId) {
        log.debug("start Edupass query user all info...");
            
        String pServerUrl   = ApplicationSetting.getString(P_SERVER_URL);
        String pDomain      = ApplicationSetting.getString(P_DOMAIN);
        String pKey         = ApplicationSetting.getString(P_KEY);
        // Unlike checkSso this needs only server, domain and key: no service name is sent and the
        // reply's service is not checked.
        if(StringUtils.isEmpty(pServerUrl) || StringUtils.isEmpty(pDomain) || StringUtils.isEmpty(pKey) ){
            log.error("Can not load edupass config.");
            return null;
        }
        
        // 查询用户信息
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("domain", pDomain);
        map.put("key", pKey);
        map.put("method", "allinfo");  // 查询用户信息(用户同步)
        // The global id, e.g. name@domain, is sent under the username key.
        map.put("username", remoteId);  
        HashMap<String, String> rmap = null;
        log.debug("now trying calling EduPass for user info...");
        try {
            rmap = EdupassProxyClient.Request(pServerUrl, map);
        } catch (IOException e) {
            log.error("Error in calling EduPass! IOException:{}", e.getMessage());
            return null;
        } catch (Exception e) {
            log.error("Error in calling EduPass! Exception:{}", e.getMessage());
            return null;
        }       
        log.debug("got response from EduPass:{}", rmap);
        
        UserSsoInfo info = null;
        if(rmap==null){
            log.error("Error in calling EduPass! The return map is NULL!");
            return null;           
        }
        
        // As in checkSso, result "0" is the only success code, and the user entry must still yield
        // a non-empty name at the check below.
        if(rmap.get("result").equals("0")){
            info = buildInfoFromReturnMap(rmap);
        }
        
        if(info != null && !StringUtils.isEmpty(info.getUsername())) {
            log.info("Edupass SSO login done. The user is :{}", info.getUsername());
            return info;
        }
        
        log.error("Error in calling EduPass! Data missing:{}", rmap);
        return null;
    }
	
	
	/**
	 * Copies reply entries into UserSsoInfo: user becomes the remote id and, cut at @, the
	 * username; true name, university and solution ids and names are copied as they come, so
	 * absent entries stay null.
	 */
	private static UserSsoInfo buildInfoFromReturnMap(HashMap<String, String> rmap) {
		if(rmap == null)
			return null;
		UserSsoInfo info = new UserSsoInfo();
		
		String userGlobalName = rmap.get("user");
		info.setUserRemoteId(userGlobalName);
		
		info.setUsername(getSimpleNameFromGlobalName(userGlobalName));
		
		info.setUserTrueName(rmap.get("true_name"));
		
		info.setUniversityId(rmap.get("university_id"));
		info.setUniversityName(rmap.get("university"));
		
		info.setSolutionId(rmap.get("solution_id"));
		info.setSolutionName(rmap.get("solution"));
		
		return info;
	}

	private static String getSimpleNameFromGlobalName(String userGlobalName) {
		//截取@之前的用户名
		int p = userGlobalName.indexOf("@");
		if(p > 0) {
			return userGlobalName.substring(0, p);
		} else {
			return userGlobalName;
		}
	}
	
	
	/**
	 * 测试
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
	    String SERVER_URL = "http://203.0.113.10:8080/edupass_proxy/Proxyy"; // http访问
        String DOMAIN = "svc001.test.example";
        String KEY = "YOUR_EDUPASS_KEY";
        String SERVICE = "ask-common";
        
        // Hand test that looks up one sample global id.
        queryUserInfo("user001@campus.example");
	}
	
	
	/**
	 * Prints the raw reply of a login call (method login with username and password); on result
	 * "0" the reply holds a tgt.
	 */
	private static void testLogin(String SERVER_URL, String DOMAIN, String KEY, String SERVICE)
            throws Exception, IOException {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("domain", DOMAIN);
        map.put("key", KEY);
        map.put("method", "login"); // 登录
        map.put("username", "demo_user"); // 用户名
        map.put("password", "YOUR_PASSWORD");
        System.out.println("proxy login begin...");
        HashMap<String, String> rmap = EdupassProxyClient.Request(SERVER_URL, map);
        System.out.println("proxy login done. result:");
        System.out.println(rmap);
        System.out.println("login done...\n");
        if (rmap.get("result").equals("0")) {
            System.out.println("tgt = " + rmap.get("tgt"));
        }
    }

	/**
	 * Runs the whole chain by hand: login for a tgt, sso for an st, then info with that st, sent
	 * twice with the same st. Each later step runs only when the previous result is "0".
	 */
	private static void testAll(String SERVER_URL, String DOMAIN, String KEY, String SERVICE) 
			throws Exception, IOException {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("domain", DOMAIN);
		map.put("key", KEY);
		map.put("method", "login"); // 登录
		map.put("username", "demo_user"); // 用户名
		map.put("password", "YOUR_PASSWORD");
		System.out.println("proxy login begin...");
		HashMap<String, String> rmap = EdupassProxyClient.Request(SERVER_URL, map);
		System.out.println("proxy login done. result:");
		System.out.println(rmap);
		System.out.println("login done...\n");
		if (rmap.get("result").equals("0")) {
			System.out.println("\nproxy login success! now try sso...");
			String tgt = rmap.get("tgt");
			map = new HashMap<String, String>();
			map.put("domain", DOMAIN);
			map.put("key", KEY);
			map.put("method", "sso"); // sso
			map.put("tgt", tgt);
			map.put("service", SERVICE);
			rmap = EdupassProxyClient.Request(SERVER_URL, map);
			System.out.println(rmap);
			if (rmap.get("result").equals("0")) {
				System.out.println("\nproxy sso success! now try info...");
				String st = rmap.get("st");
				map = new HashMap<String, String>();
				map.put("domain", DOMAIN);
				map.put("key", KEY);
				map.put("method", "info"); // info
				map.put("st", st);	
				map.put("service", SERVICE);		
				rmap = EdupassProxyClient.Request(SERVER_URL, map);
				System.out.println(rmap);
				
				// 再读一次
				System.out.println("\nretry info...");
				rmap = EdupassProxyClient.Request(SERVER_URL, map);
				System.out.println(rmap);
			}
		}
	}
	
}
