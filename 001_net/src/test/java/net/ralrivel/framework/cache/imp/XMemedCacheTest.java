/*
 * Integration test of XMemedCache on the same memcached server, with its own key prefix and Spring
 * context. It checks put, get, remove and multi-get, and that keySet throws
 * UnsupportedOperationException. It checks expiry after a number of seconds, at a future date, at
 * once for a past date, and not yet for a date 40 days ahead. It also checks clear, and that calls
 * through a destroyed cache log an ERROR and return null or false.
 */
package net.ralrivel.framework.cache.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import net.rubyeye.xmemcached.XMemcachedClientBuilder;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * XMemedCache against the memcached at 127.0.0.1:11211, with keys of its own prefix.
 */
public class XMemedCacheTest {

	private static final String P = "net.xmemed." + System.nanoTime() + ".";

	private static ClassPathXmlApplicationContext context;
	private static XMemedCache cache;

	@BeforeClass
	public static void start() {
		context = new ClassPathXmlApplicationContext("services/xmemed-cache.xml");
		cache = context.getBean("cacheService", XMemedCache.class);
	}

	@AfterClass
	public static void stop() {
		context.close();
	}

	@Test
	public void putGetAndRemove() {
		assertEquals("v1", cache.put(P + "a", "v1"));
		cache.put(P + "b", "v2");
		assertEquals("v1", cache.get(P + "a"));
		Map<String, Object> both = cache.get(Arrays.asList(P + "a", P + "b"));
		assertEquals("v1", both.get(P + "a"));
		assertEquals("v2", both.get(P + "b"));

		assertTrue(cache.containsKey(P + "a"));
		assertTrue(cache.remove(P + "a"));
		assertFalse(cache.containsKey(P + "a"));
		assertFalse(cache.remove(P + "a"));
		try {
			// This implementation can't list keys, and the test requires it to say so by throwing.
			cache.keySet();
			fail("keySet is not supported");
		} catch (UnsupportedOperationException expected) {
		}
	}

	@Test
	public void putsExpireAfterTheirSecondsAtADateAndAtOnceWithAPastDate() throws Exception {
		cache.put(P + "ttl", "x", 1);
		cache.put(P + "date", "x", new Date(System.currentTimeMillis() + 1000));
		// A date already passed must expire at once, so get returns null without any wait.
		cache.put(P + "past", "x", new Date(System.currentTimeMillis() - 1000));
		// 40L keeps the arithmetic in long: 40 * 24 * 3600 * 1000 = 3,456,000,000 ms overflows
		// int. At 3,456,000 seconds it is also beyond memcached's 30-day limit of 2,592,000
		// seconds for relative expiry, and the entry must still be present after the sleep.
		cache.put(P + "far", "x", new Date(System.currentTimeMillis() + 40L * 24 * 3600 * 1000));
		assertNull(cache.get(P + "past"));
		Thread.sleep(3000);
		assertNull(cache.get(P + "ttl"));
		assertNull(cache.get(P + "date"));
		assertEquals("x", cache.get(P + "far"));
		// Removed by hand, because otherwise it would stay on the shared server for 40 days.
		cache.remove(P + "far");
	}

	@Test
	public void clearEmptiesTheCache() {
		cache.put(P + "gone", "x");
		assertTrue(cache.clear());
		assertNull(cache.get(P + "gone"));
	}

	@Test
	public void clientErrorsAreLoggedAndSwallowed() throws Exception {
		// A cache built outside Spring, with its lifecycle run by hand through afterPropertiesSet
		// and then destroy, so later calls go to a client that has been through destroy.
		XMemedCache stopped = new XMemedCache();
		stopped.setxMemcacheClient(new XMemcachedClientBuilder("127.0.0.1:11211").build());
		stopped.afterPropertiesSet();
		stopped.destroy();

		StringWriter log = new StringWriter();
		// The layout "%p %m%n" puts the level first, which is what the startsWith check relies on.
		WriterAppender appender = new WriterAppender(new PatternLayout("%p %m%n"), log);
		Logger.getRootLogger().addAppender(appender);
		try {
			assertNull(stopped.put(P + "a", "v1"));
			assertFalse(stopped.remove(P + "a"));
		} finally {
			// Removing the appender in finally keeps other tests from writing into this writer,
			// even when an assertion fails.
			Logger.getRootLogger().removeAppender(appender);
		}
		// The captured log is the assertion message, so it is printed if the check fails.
		assertTrue(log.toString(), log.toString().startsWith("ERROR "));
	}
}
