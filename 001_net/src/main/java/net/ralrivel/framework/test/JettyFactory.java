/*
 * Builds an embedded Jetty server for development, serving the web app from src/main/webapp and
 * loading classes from the running JVM's classpath, and can reload that app in place.
 * createServerInSource sets up a connector on the given port and a web context with its own
 * WebAppClassLoader. It adds a JSP servlet tuned for compiling and a listener that runs Jasper's
 * TLD scan. reloadContext expects a server built here, because it casts the handler to
 * WebAppContext, and it swaps in a fresh class loader between stop and start.
 */
package net.ralrivel.framework.test;

import java.io.File;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.ServletException;

import org.apache.jasper.runtime.TldScanner;

import org.eclipse.jetty.server.Connector;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.nio.SelectChannelConnector;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppClassLoader;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * 创建用于开发调试的Jetty Server：web应用取自源码目录src/main/webapp，类与资源取自当前运行的classpath
 */
public class JettyFactory {

	private static final String WEBAPP_PATH = "src/main/webapp";

	public static Server createServerInSource(int port, String contextPath) {
		Server server = new Server();
		// Adds a shutdown hook, so the server stops when the JVM exits.
		server.setStopAtShutdown(true);

		SelectChannelConnector connector = new SelectChannelConnector();
		connector.setPort(port);
		server.setConnectors(new Connector[] { connector });

		WebAppContext webContext = new WebAppContext(WEBAPP_PATH, contextPath);
		webContext.setClassLoader(newClassLoader(webContext));
		// JSP引擎由服务器的类加载器加载（下面的TLD扫描与JSP servlet用同一份）
		webContext.addSystemClass("org.apache.jasper.");
		// JSP编译：Java 17下需指定源码/目标版本，且系统类加载器不是URLClassLoader，需显式给出classpath
		ServletHolder jsp = webContext.getServletHandler().newServletHolder(ServletHolder.Source.EMBEDDED);
		jsp.setName("jsp");
		jsp.setInitParameter("compilerSourceVM", "1.8");
		jsp.setInitParameter("compilerTargetVM", "1.8");
		jsp.setInitParameter("classpath", System.getProperty("java.class.path"));
		webContext.getServletHandler().addServlet(jsp);
		// 未启用注解配置时不会调用JSP引擎的TLD扫描（ServletContainerInitializer），在此显式执行
		webContext.addEventListener(new ServletContextListener() {
			public void contextInitialized(ServletContextEvent event) {
				try {
					// The class set passed in is null, and the scan works from the servlet
					// context. A ServletException becomes an IllegalStateException, which makes
					// context startup fail.
					new TldScanner().onStartup(null, event.getServletContext());
				} catch (ServletException e) {
					throw new IllegalStateException(e);
				}
			}

			public void contextDestroyed(ServletContextEvent event) {
			}
		});
		server.setHandler(webContext);
		return server;
	}

	/**
	 * 重新加载web应用：停止上下文，换一个新的类加载器后再启动（Spring上下文与SQL映射文件随之重新读取）
	 */
	public static void reloadContext(Server server) throws Exception {
		WebAppContext context = (WebAppContext) server.getHandler();
		System.err.println("Application reloading");
		// The running app is stopped before its loader is replaced; start then loads the classes
		// again through the new loader.
		context.stop();
		context.setClassLoader(newClassLoader(context));
		context.start();
		System.err.println("Application reloaded");
	}

	/**
	 * 新的web应用类加载器：自己重新加载classpath中的各项（如web应用重载时一样，静态字段随之新建）；其父加载器也列出这些项，使JSP引擎能扫描到jar包中的TLD
	 */
	private static WebAppClassLoader newClassLoader(WebAppContext context) {
		try {
			// The parent is the loader from TestProperties.getClassPathLoader, as the method
			// comment above describes.
			WebAppClassLoader loader = new WebAppClassLoader(TestProperties.getClassPathLoader(), context);
			// addClassPath splits on commas, so the platform path separator is changed to commas:
			// on Unix, "a.jar:classes" becomes "a.jar,classes".
			loader.addClassPath(System.getProperty("java.class.path").replace(File.pathSeparatorChar, ','));
			return loader;
		} catch (Exception e) {
			// Failures such as an IOException from addClassPath become unchecked, so the callers
			// need no throws clause for them.
			throw new IllegalStateException(e);
		}
	}

}
