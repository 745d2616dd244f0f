package net.ralrivel.framework.test;

import java.net.BindException;

import org.eclipse.jetty.server.Server;

public class JettyServer {
	public static int PORT = 9999;
	public static String CONTEXT = "/";
	public static String BASE_URL = "http://localhost:" + PORT + CONTEXT;
	/**
	 * The field initializers built BASE_URL from the defaults, so it is rebuilt here once PORT and
	 * CONTEXT come from test.properties.
	 */
	private void init() {
		if (TestProperties.hasConfig()) {
			PORT = TestProperties.getPort();
			CONTEXT = TestProperties.getContextPath();
			BASE_URL = "http://localhost:" + PORT + CONTEXT;
		}
	}

	public void start() {
		init();
		Server server = JettyFactory.createServerInSource(PORT, CONTEXT);
		try {
			server.start();
			System.err.println("Server running at ：\n" + BASE_URL);
			System.err.println("输入回车重载应用！");
			System.err.println("输入q回车stop server！");
			// Without test.properties this runs by default; with it, only when the flag is exactly
			// "true".
			if (!TestProperties.hasConfig() || TestProperties.getOpenBrowser()) {
				Runtime.getRuntime().exec("explorer " + BASE_URL);	
			}
			if (!TestProperties.hasConfig() || TestProperties.getEnableWatchMappers()) {
				new WatchMapperXML(server).startWatch();
			}

			// 'q' stops the server and leaves the loop, each newline reloads the context, any
			// other char is ignored. At the end of the input (no console) the server runs on until
			// the process ends.
			while (true) {
				int c = System.in.read();
				if (c == -1) {
					server.join();
					break;
				}
				if (c == 'q') {
					server.stop();
					break;
				}
				if (c == '\n') {
					JettyFactory.reloadContext(server);
				}
			}
		} catch (BindException e) {
			System.err.println("端口："+PORT+",被占用。");
			System.exit(-1);
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
	}

	public static void main(String[] args) {
		new JettyServer().start();
	}

}
