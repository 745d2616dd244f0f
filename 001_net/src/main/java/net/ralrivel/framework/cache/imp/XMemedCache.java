/*
 * Adapts an injected XMemcached client to ICache with String keys. afterPropertiesSet fails when
 * no client was set, then applies the connect and per-operation timeouts in milliseconds and
 * enables get optimization. Every operation catches client exceptions, logs the message and
 * returns null or false instead of throwing. keySet and values are not supported and throw.
 */
package net.ralrivel.framework.cache.imp;

import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import net.ralrivel.framework.cache.ICache;
import net.ralrivel.framework.dao.BaseJdbcDao;
import net.ralrivel.framework.exception.CacheException;
import net.rubyeye.xmemcached.MemcachedClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;

public class XMemedCache implements InitializingBean, ICache<String, Object> {

	private static final Logger logger = LoggerFactory.getLogger(BaseJdbcDao.class);

	private MemcachedClient xMemcacheClient;
	/**
	 * The connect timeout defaults to 60,000 ms and the per-operation timeout to 1,000 ms.
	 */
	private long connectTimeout = 1000L * 60L;
	private long operatorTimeout = 1000L;

	public void setConnectTimeout(long connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public void setOperatorTimeout(long operatorTimeout) {
		this.operatorTimeout = operatorTimeout;
	}

	public void setxMemcacheClient(MemcachedClient xMemcacheClient) {
		this.xMemcacheClient = xMemcacheClient;
	}

	public void afterPropertiesSet() throws Exception {

		if (xMemcacheClient == null) {
			throw new CacheException("The xMemcacheClient is null!");
		}

		xMemcacheClient.setConnectTimeout(connectTimeout);
		xMemcacheClient.setOpTimeout(operatorTimeout);

		xMemcacheClient.setOptimizeGet(true);

	}

	/**
	 * An expiry of 0 stores the value without expiry. The value is returned only when set reports
	 * success, so null marks a failed or thrown set.
	 */
	public Object put(String key, Object value) {

		Object result = null;

		try {
			if (xMemcacheClient.set(key, 0, value)) {
				result = value;
			}
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			result = null;
		}
		return result;
	}

	public Object put(String key, Object value, Date expiry) {

		Object result = null;

		int seconds = 0;
		Date currentTime = new Date();
		long ttl = expiry.getTime() - currentTime.getTime();
		// 1500 ms rounds up to 2 s. A past expiry, or one more than Integer.MAX_VALUE ms away, is
		// given as the Unix time in seconds, which memcached reads as an absolute expiry (a past
		// one expires the entry at once).
		if (ttl > 0 && ttl <= Integer.MAX_VALUE) {
			// 毫秒转换为秒，向上取整
			seconds = Long.valueOf((ttl + 999) / 1000).intValue();
		} else {
			seconds = Long.valueOf(expiry.getTime() / 1000).intValue();
		}

		// String key, int exp, Object value
		try {
			if (xMemcacheClient.set(key, seconds, value)) {
				result = value;
			}
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			result = null;
		}
		return result;
	}

	/**
	 * TTL is passed unchanged as memcached seconds, and memcached reads values above 30 days as an
	 * absolute Unix time.
	 */
	public Object put(String key, Object value, int TTL) {
		Object result = null;
		try {
			if (xMemcacheClient.set(key, TTL, value)) {
				result = value;
			}
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			result = null;
		}
		return result;
	}

	public Object get(String key) {
		Object result = null;
		try {
			result = xMemcacheClient.get(key);
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			result = null;
		}
		return result;
	}

	public Map<String, Object> get(Collection<String> keys) {
		Map<String, Object> result = null;
		try {
			result = xMemcacheClient.get(keys);
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			result = null;
		}
		return result;
	}

	/**
	 * Returns false when the key was absent or the delete threw.
	 */
	public boolean remove(String key) {
		boolean result = true;
		try {
			result = xMemcacheClient.delete(key);
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			result = false;
		}
		return result;
	}

	/**
	 * Returns true unless flushAll throws, and it empties every server the client uses.
	 */
	public boolean clear() {

		boolean result = true;
		try {
			xMemcacheClient.flushAll();
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			result = false;
		}
		return result;
	}

	public Set<String> keySet() {

		throw new UnsupportedOperationException("now MemedCache don't support this method!");
	}

	public Collection<Object> values() {

		throw new UnsupportedOperationException("now MemedCache don't support this method!");
	}

	/**
	 * Presence is tested with a full get, so the value is fetched, and a get that throws counts as
	 * absent.
	 */
	public boolean containsKey(String key) {
		boolean result = false;
		try {

			Object value = xMemcacheClient.get(key);
			if (value != null) {
				result = true;
			}

		} catch (Exception ex) {
			logger.error(ex.getMessage());
			result = false;
		}
		return result;
	}

	/**
	 * Shutdown errors are logged, not rethrown.
	 */
	public void destroy() {

		try {
			xMemcacheClient.shutdown();
		} catch (Exception ex) {
			logger.error(ex.getMessage());
		}
	}

	public static void main(String[] args) {
	}
}
