/*
 * Boots the whole web app once for the class on a free local port, then checks over real HTTP that
 * a page is served and that both Spring contexts exist. It also checks that creating an XML file
 * under src/main/resources/sql makes the watcher reload the app with a new root context. Both
 * tests share the static server, which @AfterClass stops after all of them.
 */
package net.ralrivel.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import net.ralrivel.framework.test.JettyFactory;
import net.ralrivel.framework.test.WatchMapperXML;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.web.context.WebApplicationContext;

/**
 * The program as the launcher starts it: JettyFactory's server on the web app of src/main/webapp.
 */
public class AppStartTest {

	private static Server server;
	private static int port;

	@BeforeClass
	public static void start() throws Exception {
		// Set before the server starts, so the contexts built during start see the test profile.
		System.setProperty("spring.profiles.active", "test");
		// Port 0 lets the OS pick a free port; the socket is closed again so Jetty can bind the
		// same number.
		ServerSocket socket = new ServerSocket(0);
		port = socket.getLocalPort();
		socket.close();
		server = JettyFactory.createServerInSource(port, "/");
		server.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	private static Object rootContext() {
		return ((WebAppContext) server.getHandler()).getServletContext()
				.getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE);
	}

	@Test
	public void indexAnswersAndContextsAreUp() throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/index.html").openConnection();
		assertEquals(200, connection.getResponseCode());
		assertNotNull(rootContext());
		// the DispatcherServlet context, whose WebApplicationInitalizer ran the BootStrap
		assertNotNull(((WebAppContext) server.getHandler()).getServletContext()
				.getAttribute("org.springframework.web.servlet.FrameworkServlet.CONTEXT.ask"));
	}

	@Test
	public void changingAMapperFileReloadsTheContext() throws Exception {
		Assume.assumeTrue("JNotify ships a native library for x86-64 Linux only",
				"amd64".equals(System.getProperty("os.arch")) || "x86_64".equals(System.getProperty("os.arch")));
		Object before = rootContext();
		WatchMapperXML watch = new WatchMapperXML(server);
		watch.startWatch();
		File file = new File("src/main/resources/sql/.watch-test.xml");
		try {
			assertEquals(true, file.createNewFile());
			// Polls every 500 ms for at most 60 tries, about 30 seconds, until the root context is
			// a different object and the handler has started again.
			for (int i = 0; i < 60 && (rootContext() == before || !server.getHandler().isStarted()); i++) {
				Thread.sleep(500);
			}
		} finally {
			// Runs even when an assertion fails, so neither the watch nor the file outlives the
			// test; a leftover file would make createNewFile return false on the next run.
			watch.removeWatch();
			file.delete();
		}
		assertNotNull(rootContext());
		assertNotSame(before, rootContext());
		// the reloaded web app has its own classes, so no static field of the stopped one is in use
		assertNotSame(before.getClass(), rootContext().getClass());
	}
}
