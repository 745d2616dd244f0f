package net.ralrivel.framework.cache.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import net.ralrivel.framework.service.ApplicationServiceHolder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * MemedCache against the memcached at 127.0.0.1:11211 (started with -o no_lru_maintainer, so
 * keySet can list the keys). Keys carry a prefix of their own, as other suites share that server.
 */
public class MemedCacheTest {

	/**
	 * nanoTime gives each run its own prefix, so keys from earlier runs or from other suites on
	 * the same server don't collide.
	 */
	private static final String P = "net.memed." + System.nanoTime() + ".";

	private static ClassPathXmlApplicationContext context;
	private static MemedCache cache;

	@BeforeClass
	public static void start() {
		context = new ClassPathXmlApplicationContext("services/memed-cache.xml");
		cache = context.getBean("cacheService", MemedCache.class);
	}

	@AfterClass
	public static void stop() {
		context.close();
	}

	@Test
	public void putGetRemoveAndListKeys() {
		// put returns the value it stored, hence "v1".
		assertEquals("v1", cache.put(P + "a", "v1"));
		cache.put(P + "b", "v2");
		assertEquals("v1", cache.get(P + "a"));
		Map<String, Object> both = cache.get(Arrays.asList(P + "a", P + "b"));
		assertEquals("v1", both.get(P + "a"));
		assertEquals("v2", both.get(P + "b"));
		assertTrue(cache.keySet().containsAll(Arrays.asList(P + "a", P + "b")));

		assertTrue(cache.containsKey(P + "a"));
		assertTrue(cache.remove(P + "a"));
		assertFalse(cache.containsKey(P + "a"));
		assertNull(cache.get(P + "a"));
		assertFalse(cache.remove(P + "a"));
	}

	@Test
	public void countersRestartFromTheirInitialValue() {
		// The key is new, so the counter starts at the initial value 10 and adds 2, giving 12;
		// then 12 + 3 = 15 and 15 - 5 = 10.
		assertEquals(12, cache.incr(P + "n", 2, 10));
		assertEquals(15, cache.incr(P + "n", 3));
		assertEquals(10, cache.decr(P + "n", 5));
		// The counter exists with value 10, yet the expected result is 19, not 10 - 1 = 9: giving
		// the initial value 20 restarts it at 20, and then 1 is subtracted.
		assertEquals(19, cache.decr(P + "n", 1, 20));
	}

	@Test
	public void casAndPutExpireAfterTheirSeconds() throws Exception {
		cache.put(P + "c", "v1");
		// The cas token is read straight from the underlying client, so cas gets the entry's
		// current token.
		long unique = cache.getMemCachedClient().gets(P + "c").getCasUnique();
		assertTrue(cache.cas(P + "c", 2, "v2", unique));
		// The first cas changed the entry's token, so reusing the old one is refused and "v2"
		// stays.
		assertFalse("a stale cas value is refused", cache.cas(P + "c", 60, "v3", unique));
		assertEquals("v2", cache.get(P + "c"));

		cache.put(P + "ttl", "x", 1);
		cache.put(P + "date", "x", new Date(System.currentTimeMillis() + 1000));
		cache.put(P + "kept", "x");
		// Four seconds is longer than the 2-second expiry set by the successful cas and the
		// 1-second lifetimes of ttl and date, while kept, put with no expiry, must survive.
		Thread.sleep(4000);
		assertNull(cache.get(P + "c"));
		assertNull(cache.get(P + "ttl"));
		assertNull(cache.get(P + "date"));
		assertEquals("x", cache.get(P + "kept"));
	}

	@Test
	public void clearEmptiesTheCache() {
		cache.put(P + "gone", "x");
		assertTrue(cache.clear());
		assertNull(cache.get(P + "gone"));
	}

	@Test
	public void applicationServiceHolderHandsOutTheCacheServiceBean() {
		// assertSame requires the holder to return the very bean instance from this test's
		// context.
		assertSame(cache, ApplicationServiceHolder.getCacheService());
	}
}
