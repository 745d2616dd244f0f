/*
 * Loads test.properties once, when the class is first used, and gives its server and watcher
 * settings to the launchers and the mapper watcher. hasConfig tells callers whether any key was
 * loaded, so they can fall back to their own defaults.
 */
package net.ralrivel.framework.test;

import java.io.File;
import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;

public class TestProperties {

	private static Properties properties = null;
	private static final String TEST_PROPERTIES_FILE = "test.properties";

	static {
		try {
			// If the resource is not on the classpath, getResourceAsStream returns null and load
			// throws NullPointerException, which sends control to the file fallback below.
			if (properties == null) {
				properties = new Properties();
				properties.load(TestProperties.class.getClassLoader()
						.getResourceAsStream(TEST_PROPERTIES_FILE));
			}

		} catch (Exception e) {
			try {
				properties.load(new FileInputStream(new File(
						"src/test/resources/test.properties")));
			} catch (Exception e1) {
				// When neither source can be read the properties stay empty, so hasConfig returns
				// false.
				System.err.println("not find " + TEST_PROPERTIES_FILE);
			}
		}
	}

	public static boolean hasConfig() {
		return properties.size()>0;
	}

	public static int getPort() {
		// Throws NumberFormatException when app.port is missing or not an integer; the launchers
		// call this only after hasConfig.
		return Integer.parseInt(properties.getProperty("app.port"));
	}

	public static String getContextPath() {
		return properties.getProperty("app.contextPath");
	}
	public static String getMappersPath() {
		return properties.getProperty("mappers.path");
	}
	
	public static boolean getEnableWatchMappers() {
		// Only the exact text "true" enables the setting; a missing key counts as false.
		return "true".equals(properties.getProperty("enable.watch.mappers"));
	}
	public static boolean getOpenBrowser() {
		return "true".equals(properties.getProperty("open.browser"));
	}
	
	/**
	 * 列出当前classpath各项的类加载器（Java 17的系统类加载器不是URLClassLoader），供启动器作web应用的父加载器，使JSP引擎能扫描到jar包中的TLD
	 */
	public static URLClassLoader getClassPathLoader() throws MalformedURLException {
		String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
		URL[] urls = new URL[entries.length];
		for (int i = 0; i < entries.length; i++) {
			urls[i] = new File(entries[i]).toURI().toURL();
		}
		return new URLClassLoader(urls, TestProperties.class.getClassLoader());
	}
}
