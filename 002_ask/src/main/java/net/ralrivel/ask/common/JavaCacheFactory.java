/*
 * Configures the JCS composite cache manager from jcs.ccf when the Spring bean starts, then offers
 * get, put and remove on named cache regions with string keys.
 */
package net.ralrivel.ask.common;

import java.io.InputStream;
import java.util.Properties;

import org.apache.jcs.JCS;
import org.apache.jcs.access.exception.CacheException;
import org.apache.jcs.engine.control.CompositeCacheManager;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Component;

/**
 * 基于JCS的缓存读写，按jcs.ccf配置缓存区域
 */
@Component
public class JavaCacheFactory implements InitializingBean {

	@Value("classpath:/conf/cache/jcs.ccf")
	private Resource config;

	public void afterPropertiesSet() throws Exception {
		CompositeCacheManager cacheManager = CompositeCacheManager.getUnconfiguredInstance();

		Properties prop = new Properties();
		// try-with-resources closes the stream before configure runs; configure is given the fully
		// loaded properties.
		try (InputStream in = config.getInputStream()) {
			prop.load(in);
		}

		cacheManager.configure(prop);
	}

	/**
	 * The region is looked up by name on every call. A CacheException is printed and swallowed, so
	 * get returns null for both a missing key and a failed lookup, and put or remove fail without
	 * telling the caller.
	 */
	public Object get(String cacheSpace, String key) {
		Object object = null;
		try {
			object = JCS.getInstance(cacheSpace).get(key);
		} catch (CacheException e) {
			e.printStackTrace();
		}
		return object;
	}

	public void put(String cacheSpace, String key, Object object) {
		try {
			JCS.getInstance(cacheSpace).put(key, object);
		} catch (CacheException e) {
			e.printStackTrace();
		}
	}

	public void remove(String cacheSpace, String key) {
		try {
			JCS.getInstance(cacheSpace).remove(key);
		} catch (CacheException e) {
			e.printStackTrace();
		}
	}

}
