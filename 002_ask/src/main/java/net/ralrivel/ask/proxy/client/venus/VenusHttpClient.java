/*
 * Fetches the user names of a teacher's students from a remote HTTP service and caches the raw
 * response body under the teacher's id. getStudentsOfTeacher checks the cache first. On a miss it
 * posts an empty form to a URL built from a configured prefix plus the teacher's remote id, and
 * caches the body of a 200 reply. A cached or fresh body then goes to
 * buildUserSetFromResponseString for JSON parsing. Null means missing configuration, an unreadable
 * body or a non-200 status, while an empty set means the body held no student list.
 */
package net.ralrivel.ask.proxy.client.venus;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import net.ralrivel.ask.common.util.CacheUtil;
import net.ralrivel.ask.common.util.JsonMapper;
import net.ralrivel.ask.models.User;
import net.ralrivel.framework.properties.ApplicationSetting;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description 与venus相关的http接口的通道。
 * 
 *
 */
public class VenusHttpClient {

	private final static Logger log = LoggerFactory.getLogger(VenusHttpClient.class);
	/**
	 * Configuration key whose value is the URL prefix. The remote id is appended with no
	 * separator, so a prefix ending in "/students/" and remote id "T1" give ".../students/T1".
	 */
	public static String P_SERVER_URL_TEMPLATE = "venus.student.list.url.prefix";

	public static HashSet<String> getStudentsOfTeacher(User teacher) {
		// The cache key uses teacher.getId(), while the request URL uses getRemoteId(), so both
		// must be set on the teacher.
		String studentResponseString = CacheUtil.get("studentsOfTeacher", teacher.getId());
		if(StringUtils.isNotBlank(studentResponseString)) {
			log.info("got students from cache of teacher:{}", teacher.getRemoteId());
			return buildUserSetFromResponseString(studentResponseString);
		} else {
			// 组装请求参数
			String serverUrlTemplate = ApplicationSetting.getString(P_SERVER_URL_TEMPLATE);
			if (StringUtils.isBlank(serverUrlTemplate)) {
				log.error("Can not load venus config of webservice API for student.");
				return null;           
			}
			
			String server = serverUrlTemplate + teacher.getRemoteId();

			HttpClient client = new HttpClient();
			PostMethod post = new PostMethod(server);
			post.setRequestBody(new NameValuePair[] {});

			// 执行发送请求
			String response = null;
			try {
				client.executeMethod(post);
				response = post.getResponseBodyAsString();
			} catch (HttpException e) {
				log.error("Fail to request. HttpException:{}", e.getMessage());
			} catch (IOException e) {
				log.error("Fail to request. IOException:{}", e.getMessage());
			}
			// The connection is released only after the body has been read into response.
			post.releaseConnection();

			// Only status 200 leads to caching and parsing. Any other status is logged with at
			// most the first 1024 characters of the body and returns null.
			switch (post.getStatusCode()) {
			case HttpStatus.SC_OK:
				// the body could not be read: logged above
				if (response == null) {
					return null;
				}
				response = response.trim();
				log.debug("response:" + response);
				// The trimmed body is cached before parsing, so a body that parses to no students
				// is still cached and later served without a new request.
				CacheUtil.put(response, "studentsOfTeacher", new Serializable[]{teacher.getId()});
				return buildUserSetFromResponseString(response);

			default:
				log.error("Invalid response code (" + post.getStatusCode() + ") from edupass proxy server!" + "Response (1k): "
						+ (response == null ? "" : response.substring(0, Math.min(1024, response.length()))));
				return null;
			}
		}
	}

	/**
	 * Returns an empty set, not null, when the parsed object or its student list is null.
	 * Duplicate user names collapse into one entry in the HashSet.
	 */
	private static HashSet<String> buildUserSetFromResponseString(String response){
		HashSet<String> userSet = new HashSet<String>();
		JsonMapper jm = new JsonMapper();
		UserRawResponse r = jm.fromJson(response, UserRawResponse.class);
		Set<UserDto> dtos = r == null ? null : r.getStudentList();
		if (dtos == null) {
			return userSet;
		}
		log.info("number:" + dtos.size());
		for (UserDto user : dtos) {
			userSet.add(user.getUserName());
		}
		return userSet;
	}

	public static void main(String[] args) throws Exception {
		User teacher = new User();
		teacher.setId("1");
		teacher.setRemoteId("demo.teacher@venus.example");
		HashSet<String> students = getStudentsOfTeacher(teacher);

		System.out.println("students:" + students);
	}

}
