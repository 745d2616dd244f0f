// Starts the plain stand-ins for the servers the project calls but that cannot be had here: the EduPass SSO
// proxy and user manager, a Solr search server and the Venus platform. They are not the real services.
package net.ralrivel.stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Starts every stand-in on 127.0.0.1, port 8090 unless the first argument gives another.
 */
public class StubServers {

	private static final Logger log = LoggerFactory.getLogger(StubServers.class);

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);

		context(server, "/edupass_proxy/Proxyy", new EdupassProxyStub(load("edupass-users.properties")));
		context(server, "/edupass_manager/edupassUserServer.html", new EdupassManagerStub());
		context(server, "/edupass_manager/edupassUserinfoServer.html", new EdupassManagerStub());
		context(server, "/solr/ask/select", new SolrStub(System.getProperty("stubs.jdbc.url",
				"jdbc:mariadb://127.0.0.1:3306/ask?user=root")));
		VenusStub venus = new VenusStub(load("venus-students.properties"));
		context(server, "/venus/students/", venus::students);
		context(server, "/venus/message", venus::message);

		server.start();
		log.info("Stand-ins listening on http://127.0.0.1:{}/", port);
	}

	/**
	 * A handler that fails answers 500 with the error text instead of dropping the connection.
	 */
	private static void context(HttpServer server, String path, HttpHandler handler) {
		server.createContext(path, exchange -> {
			try {
				handler.handle(exchange);
			} catch (Exception e) {
				log.error("{} failed", exchange.getRequestURI(), e);
				reply(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e));
			} finally {
				exchange.close();
			}
		});
	}

	/**
	 * Reads a UTF-8 properties file from the classpath root.
	 */
	static Properties load(String name) throws IOException {
		Properties properties = new Properties();
		try (Reader in = new InputStreamReader(StubServers.class.getResourceAsStream("/" + name), StandardCharsets.UTF_8)) {
			properties.load(in);
		}
		return properties;
	}

	static String readBody(HttpExchange exchange, Charset charset) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (InputStream in = exchange.getRequestBody()) {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
		}
		return new String(bytes.toByteArray(), charset);
	}

	/**
	 * Decodes {@code k=v&k=v} (a form body or a query string); for a repeated key the last one wins.
	 */
	static Map<String, String> parseForm(String text, String charset) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		if (text == null || text.isEmpty()) {
			return form;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(key, charset), URLDecoder.decode(value, charset));
		}
		return form;
	}

	static void reply(HttpExchange exchange, int status, String contentType, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
