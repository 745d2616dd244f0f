/*
 * Pushes a user activity message to a remote web service as JSON. The public sendMessage checks a
 * configuration switch and fills a location with empty strings, then overrides the course and
 * activity ids from question tags. The private sendMessage then checks its input, buildJson
 * serializes the message and sendJson calls the service. The service proxy is built lazily from a
 * configured WSDL URL and kept in a static field. Exceptions from the remote call are logged, not
 * thrown, so callers get no signal that delivery failed.
 */
package net.ralrivel.ask.proxy.client.venus;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.models.QuestionTag;
import net.ralrivel.framework.properties.ApplicationSetting;
import net.ralrivel.framework.util.GsonUtils;
import net.ralrivel.projects.proxy.server.venus.IWsQuestionsAnswer;
import net.ralrivel.projects.proxy.server.venus.IWsQuestionsAnswerProxy;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description Webservice是将消息推送给Venus。 问答侧将消息发送至Venus。
 * 
 * 
 */
public class VenusWebServiceClient {
	private final static Logger log = LoggerFactory.getLogger(VenusWebServiceClient.class);
	/**
	 * Cached proxy. It stays null until getService first succeeds, and getService retries on every
	 * call while it is null.
	 */
	static IWsQuestionsAnswer service;
	
	/**
	 * Boolean switch key. The public sendMessage passes false as the default, so messages stay off
	 * unless this key is configured true.
	 */
	public static String P_MESSAGE_SWITCH_ON = "message.switch.on";
	public static String P_WEBSERVICE_URL = "message.webservice.url";
	public static String P_WEBSERVICE_WSDL_URL = "message.webservice.wsdl.url";

	
	/**
	 * 向Venus推送消息
	 * 
	 * @param data
	 */
	private static void sendMessage(MessageDto data) {
		// 输入检查
		if (null == data || null == data.getLocation()) {
			log.warn("Input null. return.");
			return;
		}
		String json = buildJson(data);
		sendJson(json);
		log.info("Done sending message.");
	}
	
	/**
	 * The location map is serialized to a JSON string first and then stored as a plain string
	 * value. The outer JSON therefore carries it escaped, as
	 * "location":"{\"projectId\":\"\",...}", not as a nested object. category is a String, so it
	 * is sent quoted, for example "1".
	 */
	private static String buildJson(MessageDto data) {
		// 组装json的请求参数
		Map<String, String> locationMap = new HashMap<String, String>();
		locationMap.put("projectId", data.getLocation().getProjectId());
		locationMap.put("batchId", data.getLocation().getBatchId());
		locationMap.put("trainId", data.getLocation().getTrainId());
		locationMap.put("courseId", data.getLocation().getCourseId());
		locationMap.put("courseActivityId", data.getLocation().getCourseActivityId());
		
		String location = GsonUtils.toJson(locationMap);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", data.getUserId());
		params.put("category", data.getCategory());
		params.put("location", location);

		return GsonUtils.toJson(params);
	}
	
	/**
	 * If getService returns null, the call throws NullPointerException inside the try, and the
	 * generic catch logs it. result then stays null.
	 */
	private static void sendJson(String jsonParam) {
		log.debug("Sending json:{}", jsonParam);
		String result = null;
		try {
			result = getService().standardAction(jsonParam);
		} catch (RemoteException e) {
			log.error("Fail to send json to venus. RemoteException:{}", e.getMessage());
		} catch (Exception e) {
			log.error("Fail to send json to venus. Exception:{}", e.getMessage());	
		}
		log.debug("Got result:" + result);
	}

	
	/**
	 * Builds a sample message with every location id set to "1211" and passes it to buildJson and
	 * sendJson directly, bypassing the switch and the input check.
	 */
	public static void main(String[] args) throws RemoteException {
		MessageDto d = new MessageDto();
		d.setUserId("11111");
		d.setCategory(String.valueOf(VenusMessageTypeEnum.NewQuestion.getValue()));
		
		MessageLocationDto l = new MessageLocationDto();
		l.setBatchId("1211");
		l.setProjectId("1211");
		l.setTrainId("1211");
		l.setCourseId("1211");
		l.setCourseActivityId("1211");
		
		d.setLocation(l);
		
		String json = VenusWebServiceClient.buildJson(d);
		System.out.println("send json2:" + json);
		VenusWebServiceClient.sendJson(json);
		System.out.println("done.");
	}
	
	/**
	 * 获取服务对象
	 * 
	 * @return
	 */
	private static IWsQuestionsAnswer getService() {
		// Configuration is read only while no proxy is cached. An empty WSDL URL returns null
		// without caching anything, so the next call tries again. A whitespace-only URL passes
		// isEmpty and is used as is.
		if (service == null) {
			String wsdlUrl = ApplicationSetting
					.getString(P_WEBSERVICE_WSDL_URL);
			if (StringUtils.isEmpty(wsdlUrl)) {
				log.error("Can not load message config.");
				return null;
			}

			IWsQuestionsAnswerProxy proxy = new IWsQuestionsAnswerProxy(wsdlUrl);
			service = proxy.getIWsQuestionsAnswer();
		}
		if( null == service ){
			log.error("Fail to init service.");
		}
		return service;
	}
	
	/**
	 * Main interface.
	 * @param type
	 * @param userGlobalName
	 * @param contextTagIds
	 */
	public static void sendMessage(VenusMessageTypeEnum type, String userGlobalName, List<QuestionTag> contextTagIds) {
		// 消息开关
		if (!ApplicationSetting.getBoolean(
				P_MESSAGE_SWITCH_ON, false)) {
			log.info("Message service is switched off.");
			return;
		}

		// category is the enum's code as a decimal string; for example, BestAnswer becomes "5".
		MessageDto d = new MessageDto();
		d.setUserId(userGlobalName);
		d.setCategory(String.valueOf(type.getValue()));

		MessageLocationDto location = new MessageLocationDto();

		// Every location field starts as an empty string, so any field no tag sets is sent as "".
		// Only the course and activity ids can be filled from tags.
		location.setBatchId("");
		location.setProjectId("");
		location.setTrainId("");
		location.setCourseId("");
		location.setCourseActivityId("");

		// 依次拿到上下文中的courseId和activityId
		if (null != contextTagIds) {
			// Tags are scanned in order, and a later tag of the same type overwrites an earlier
			// one. Tag type "activityId" fills courseActivityId, and all other types are ignored.
			// A null list leaves every field empty.
			for (QuestionTag tag : contextTagIds) {
				if ("courseId".equals(tag.getTagType())) {
					location.setCourseId(tag.getTagId());
				} else if ("activityId".equals(tag.getTagType())) {
					location.setCourseActivityId(tag.getTagId());
				}
			}
		}

		d.setLocation(location);

		// The private overload drops only a null message or a null location, and neither can occur
		// here.
		sendMessage(d);
	}

}
