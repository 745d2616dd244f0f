/*
 * Reads conf/application.properties from the classpath once, when the class initializes, and
 * serves its values as strings, ints or booleans, with defaults. If the file is missing or
 * unreadable, a warning is logged and an empty Properties takes its place, so every lookup then
 * returns null or the given default.
 */
package net.ralrivel.framework.properties;

import java.io.IOException;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;

/**
 * 应用配置：读取classpath下的conf/application.properties
 */
public final class ApplicationSetting {

	private static final Logger logger = LoggerFactory.getLogger(ApplicationSetting.class);

	public static final String LOCATION = "conf/application.properties";

	/**
	 * Static fields initialize in text order, and load writes to logger when it fails, so this
	 * line must stay after the logger field.
	 */
	private static final Properties properties = load();

	private ApplicationSetting() {
	}

	private static Properties load() {
		try {
			return PropertiesLoaderUtils.loadProperties(new ClassPathResource(LOCATION));
		} catch (IOException e) {
			logger.warn("cann't load " + LOCATION + ": " + e.getMessage());
			return new Properties();
		}
	}

	/**
	 * @return 配置值，不存在时为null
	 */
	public static String getString(String key) {
		return properties.getProperty(key);
	}

	public static String getString(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}

	public static int getInt(String key, int defaultValue) {
		String value = getString(key);
		// A missing or blank value gives the default, but non-numeric text such as "ten" throws
		// NumberFormatException instead of falling back.
		return value == null || value.trim().isEmpty() ? defaultValue : Integer.parseInt(value.trim());
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		String value = getString(key);
		// Any non-blank text other than "true", in any case, parses to false rather than to the
		// default.
		return value == null || value.trim().isEmpty() ? defaultValue : Boolean.parseBoolean(value.trim());
	}

}
