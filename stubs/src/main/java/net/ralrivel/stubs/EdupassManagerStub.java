// Stand-in for the EduPass user manager (/edupass_manager/edupassUserServer.html and edupassUserinfoServer.html):
// get/search, count, add, update and delete on users kept in memory; it is not the real service.
package net.ralrivel.stubs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Takes {"method","domain","customer","key","data":"<string>"}. The data string is read leniently (unquoted
 * field names, single quotes): an object of criteria for get/search/count, a user or a list of users (each with
 * a username) for add/update/delete. What it cannot read answers an error text.
 */
class EdupassManagerStub implements HttpHandler {

	private static final Logger log = LoggerFactory.getLogger(EdupassManagerStub.class);

	private static final ObjectMapper JSON = new ObjectMapper();
	private static final ObjectMapper LENIENT = new ObjectMapper()
			.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true)
			.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);

	/** username to the user's fields */
	private final Map<String, Map<String, Object>> users = new LinkedHashMap<String, Map<String, Object>>();

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String body = StubServers.readBody(exchange, StandardCharsets.UTF_8);
		log.info("{} {}", exchange.getRequestURI().getPath(), body);
		Object data;
		String method;
		try {
			Map<?, ?> request = JSON.readValue(body, Map.class);
			method = String.valueOf(request.get("method"));
			data = request.get("data") instanceof String ? LENIENT.readValue((String) request.get("data"), Object.class) : null;
		} catch (IOException e) {
			error(exchange, "error! cannot read data: " + e.getMessage().split("\n")[0]);
			return;
		}
		if (data == null) {
			error(exchange, "error! no data");
			return;
		}

		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("result", 0);
		if ("get".equals(method) || "search".equals(method) || "count".equals(method)) {
			if (!(data instanceof Map)) {
				error(exchange, "error! data must be an object of criteria");
				return;
			}
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> user : users.values()) {
				if (matches(user, (Map<?, ?>) data)) {
					Map<String, Object> copy = new LinkedHashMap<String, Object>(user);
					copy.remove("password");
					found.add(copy);
				}
			}
			answer.put("count", found.size());
			if (!"count".equals(method)) {
				answer.put("data", found);
			}
		} else if ("add".equals(method) || "update".equals(method) || "delete".equals(method)) {
			List<?> list = data instanceof List ? (List<?>) data : Collections.singletonList(data);
			for (Object item : list) {
				if (!(item instanceof Map) || ((Map<?, ?>) item).get("username") == null) {
					error(exchange, "error! each user needs a username");
					return;
				}
			}
			int count = 0;
			for (Object item : list) {
				@SuppressWarnings("unchecked")
				Map<String, Object> user = (Map<String, Object>) item;
				String username = String.valueOf(user.get("username"));
				if ("add".equals(method) && !users.containsKey(username)) {
					users.put(username, new LinkedHashMap<String, Object>(user));
					count++;
				} else if ("update".equals(method) && users.containsKey(username)) {
					users.get(username).putAll(user);
					count++;
				} else if ("delete".equals(method) && users.remove(username) != null) {
					count++;
				}
			}
			answer.put("count", count);
		} else {
			error(exchange, "error! unknown method: " + method);
			return;
		}
		StubServers.reply(exchange, 200, "application/json; charset=UTF-8", JSON.writeValueAsString(answer));
	}

	private static boolean matches(Map<String, Object> user, Map<?, ?> criteria) {
		for (Map.Entry<?, ?> c : criteria.entrySet()) {
			if (!String.valueOf(c.getValue()).equals(String.valueOf(user.get(c.getKey())))) {
				return false;
			}
		}
		return true;
	}

	private static void error(HttpExchange exchange, String text) throws IOException {
		log.warn(text);
		StubServers.reply(exchange, 400, "text/plain; charset=UTF-8", text);
	}
}
