/*
 * Starts an embedded Tomcat that serves src/main/webapp under the configured context path and
 * port, then blocks on console input. init has to run before the server is built, because it
 * overwrites the static port, context and URL from test.properties when that file has any keys;
 * otherwise 9999 and "/" are used.
 */
package net.ralrivel.framework.test;

import java.io.File;
import java.io.IOException;

import org.apache.catalina.Context;
import org.apache.catalina.Engine;
import org.apache.catalina.Host;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.startup.Embedded;

public class TomcatServer {

	static String CONTEXT = "/";
	static int PORT = 9999;
	static String BASE_URL = "http://localhost:" + PORT + CONTEXT;

	private void init() {
		if (TestProperties.hasConfig()) {
			PORT = TestProperties.getPort();
			CONTEXT = TestProperties.getContextPath();
			BASE_URL = "http://localhost:" + PORT + CONTEXT;
		}
	}

	public void start() {
		init();
		try {
			// The catalina home and the webapps directory are resolved against the working
			// directory, so these paths only exist when the server is launched from the project
			// root.
			Embedded tomcat = new Embedded();
			String baseDir = new File(".").getAbsolutePath();
			tomcat.setCatalinaHome(baseDir + "/src/test/resources/tomcat-home");
			Engine engine = tomcat.createEngine();
			engine.setName("Catalina");
			Host host = tomcat.createHost("localhost", tomcat.getCatalinaHome()
					+ "/webapps");
			host.setAutoDeploy(true);
			engine.addChild(host);

			engine.setDefaultHost(host.getName());

			Context ctxtRoot = tomcat.createContext(CONTEXT, baseDir
					+ "/src/main/webapp");
			ctxtRoot.setReloadable(true);
			// The parent loader lists every class path entry, so the web app can reach the
			// launcher's classes and jars.
			ctxtRoot.setParentClassLoader(TestProperties.getClassPathLoader());
			host.addChild(ctxtRoot);
			
			tomcat.addEngine(engine);

			Connector httpConnector = tomcat.createConnector((String) null,
					PORT, false);
			tomcat.addConnector(httpConnector);

			tomcat.start();

			System.err.println("Server running at ：\n" + BASE_URL);
			System.err.println("输入q回车stop server！");

			try {
				if (!TestProperties.hasConfig() || TestProperties.getOpenBrowser()) {
					Runtime.getRuntime().exec("explorer " + BASE_URL);	
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			// 'q' stops Tomcat and exits the JVM with status 1; other input is ignored. At the end
			// of the input (no console) Tomcat runs on until the process ends.
			while (true) {
				int c = System.in.read();
				if (c == -1) {
					Thread.currentThread().join();
				}
				if (c == 'q') {
					tomcat.stop();
					System.exit(1);
				}
			}

		} catch (Exception e) {

			// Any startup failure, including a port already in use, is printed and start returns.
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {
		new TomcatServer().start();
	}

}
