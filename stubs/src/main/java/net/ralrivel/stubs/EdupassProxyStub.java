// Stand-in for the EduPass SSO proxy (/edupass_proxy/Proxyy): login, sso, info, allinfo and logout over a form
// POST, answered as k=v&k=v. Its users come from edupass-users.properties; it is not the real service.
package net.ralrivel.stubs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Tickets live in memory until logout or restart. Every failure answers result=1 with an info text.
 */
class EdupassProxyStub implements HttpHandler {

	private static final Logger log = LoggerFactory.getLogger(EdupassProxyStub.class);

	/** user name to its fields (password, user, true_name, university_id, ...) */
	private final Map<String, Map<String, String>> users = new TreeMap<String, Map<String, String>>();
	/** ticket-granting ticket to user name */
	private final Map<String, String> tgts = new ConcurrentHashMap<String, String>();
	/** service ticket to {user name, service, tgt} */
	private final Map<String, String[]> sts = new ConcurrentHashMap<String, String[]>();

	EdupassProxyStub(Properties file) {
		for (String key : file.stringPropertyNames()) {
			int dot = key.indexOf('.');
			String name = key.substring(0, dot);
			if (!users.containsKey(name)) {
				users.put(name, new TreeMap<String, String>());
			}
			users.get(name).put(key.substring(dot + 1), file.getProperty(key));
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		// commons-httpclient 3 sends the form in ISO-8859-1 unless the content type names a charset
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		String charset = contentType != null && contentType.contains("charset=")
				? contentType.substring(contentType.indexOf("charset=") + 8).trim() : "ISO-8859-1";
		Map<String, String> form = StubServers.parseForm(StubServers.readBody(exchange, StandardCharsets.ISO_8859_1), charset);
		String method = form.get("method");
		String service = form.get("service");
		Map<String, String> answer = new LinkedHashMap<String, String>();

		if ("login".equals(method)) {
			Map<String, String> user = users.get(form.get("username"));
			if (user == null || !user.get("password").equals(form.get("password"))) {
				fail(answer, "wrong user name or password");
			} else {
				String tgt = "TGT-" + UUID.randomUUID();
				tgts.put(tgt, form.get("username"));
				answer.put("result", "0");
				answer.put("tgt", tgt);
			}
		} else if ("sso".equals(method)) {
			String name = form.get("tgt") == null ? null : tgts.get(form.get("tgt"));
			if (name == null || service == null) {
				fail(answer, "unknown tgt or no service");
			} else {
				String st = "ST-" + UUID.randomUUID();
				sts.put(st, new String[] { name, service, form.get("tgt") });
				answer.put("result", "0");
				answer.put("service", service);
				answer.put("st", st);
			}
		} else if ("info".equals(method)) {
			String[] st = form.get("st") == null ? null : sts.get(form.get("st"));
			if (st == null || !st[1].equals(service)) {
				fail(answer, "unknown st for this service");
			} else {
				answer.put("result", "0");
				answer.put("service", service);
				putUser(answer, users.get(st[0]));
			}
		} else if ("allinfo".equals(method)) {
			Map<String, String> user = findUser(form.get("username"));
			if (user == null) {
				fail(answer, "unknown user");
			} else {
				answer.put("result", "0");
				putUser(answer, user);
			}
		} else if ("logout".equals(method)) {
			String tgt = form.get("tgt");
			if (tgt == null || tgts.remove(tgt) == null) {
				fail(answer, "unknown tgt");
			} else {
				sts.values().removeIf(st -> st[2].equals(tgt));
				answer.put("result", "0");
			}
		} else {
			fail(answer, "unknown method");
		}

		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> e : answer.entrySet()) {
			body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
		}
		log.info("{} {} -> {}", method, form.get("username") != null ? form.get("username") : "", body);
		StubServers.reply(exchange, 200, "text/plain; charset=UTF-8", body.toString());
	}

	/**
	 * By user name (login name) or by global name (the {@code user} field, the app's remote id).
	 */
	private Map<String, String> findUser(String name) {
		if (name == null) {
			return null;
		}
		if (users.containsKey(name)) {
			return users.get(name);
		}
		for (Map<String, String> user : users.values()) {
			if (name.equals(user.get("user"))) {
				return user;
			}
		}
		return null;
	}

	private static void putUser(Map<String, String> answer, Map<String, String> user) {
		for (Map.Entry<String, String> e : user.entrySet()) {
			if (!"password".equals(e.getKey())) {
				answer.put(e.getKey(), e.getValue());
			}
		}
	}

	private static void fail(Map<String, String> answer, String info) {
		answer.put("result", "1");
		answer.put("info", info);
	}
}
