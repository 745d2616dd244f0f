/*
 * Checks EdupassProxyClient.Request against a local HttpServer that is started fresh before each
 * test and stopped after it, where /ok answers the body result=0&info=ok&tgt=T and /fail answers
 * status 500. The tests expect a good body to be split into its key/value pairs, with the whole
 * text also kept under raw_response. They expect an error status to become result 9000, with the
 * status code in info.
 */
package net.ralrivel.edupass.proxy.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class EdupassProxyClientTest {

	private HttpServer server;
	private String url;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, which start reads back to build url, so the
		// tests never depend on a fixed port.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ok", exchange -> reply(exchange, 200, "result=0&info=ok&tgt=T"));
		server.createContext("/fail", exchange -> reply(exchange, 500, "boom"));
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private static void reply(com.sun.net.httpserver.HttpExchange exchange, int status, String body) throws java.io.IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private static HashMap<String, String> params() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("method", "login");
		map.put("username", "u1");
		return map;
	}

	@Test
	public void okBodyIsSplitIntoPairs() throws Exception {
		HashMap<String, String> r = EdupassProxyClient.Request(url + "/ok", params());
		assertEquals("0", r.get("result"));
		assertEquals("ok", r.get("info"));
		assertEquals("T", r.get("tgt"));
		assertEquals("result=0&info=ok&tgt=T", r.get("raw_response"));
	}

	@Test
	public void errorStatusGives9000() throws Exception {
		HashMap<String, String> r = EdupassProxyClient.Request(url + "/fail", params());
		assertEquals("9000", r.get("result"));
		assertTrue(r.get("info").contains("(500)"));
	}
}
