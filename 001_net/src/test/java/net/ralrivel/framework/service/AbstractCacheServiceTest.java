/*
 * Runs AbstractCacheService's read-through logic with a HashMap as its repository, counting
 * repository reads to tell cache hits from misses. Each test gets a fresh service wired to the
 * shared cache bean and a new id, so entries left in the cache by other tests or runs do not
 * collide.
 */
package net.ralrivel.framework.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.framework.cache.ICache;
import net.ralrivel.framework.domain.BaseEntity;
import net.ralrivel.framework.exception.CacheException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The read-through of AbstractCacheService, over a map as its repository and XMemedCache on the
 * memcached at 127.0.0.1:11211.
 */
public class AbstractCacheServiceTest {

	public static class Item extends BaseEntity {
		private static final long serialVersionUID = 1L;
		String name;

		Item(String id, String name) {
			setId(id);
			this.name = name;
		}
	}

	static class ItemService extends AbstractCacheService<Item> {
		/**
		 * Stored items. findUniqueFromRepository returns a copy, so the object the service gets is
		 * never the stored instance.
		 */
		final Map<String, Item> repository = new HashMap<String, Item>();
		int reads;
		/**
		 * Value updateToRepository returns. At 0 it also leaves the repository unchanged, like an
		 * update that matched no row.
		 */
		int updatedRows = 1;
		boolean initialised;

		public Class<Item> getDomainType() {
			return Item.class;
		}

		public ICache<String, Object> getCache() {
			return getCacheService();
		}

		public Item findUniqueFromRepository(String id) {
			reads++;
			Item stored = repository.get(id);
			return stored == null ? null : new Item(id, stored.name);
		}

		public void initCache() {
			initialised = true;
		}

		protected boolean createToRepository(Item item) {
			repository.put(item.getId(), item);
			return true;
		}

		protected int updateToRepository(Item current, Item old) {
			if (updatedRows > 0) {
				repository.put(current.getId(), current);
			}
			return updatedRows;
		}
	}

	private static ClassPathXmlApplicationContext context;
	private ItemService service;
	private String id;

	@BeforeClass
	public static void start() {
		context = new ClassPathXmlApplicationContext("services/xmemed-cache.xml");
	}

	@AfterClass
	public static void stop() {
		context.close();
	}

	@Before
	@SuppressWarnings("unchecked")
	public void setUp() throws Exception {
		service = new ItemService();
		service.setCacheService((ICache<String, Object>) context.getBean("cacheService"));
		// Needs the cache set first. startsOnlyWithACache shows it throws CacheException when no
		// cache is set, and calls initCache when one is.
		service.afterPropertiesSet();
		// A nanosecond-based id keeps this test's keys apart from those left in the shared cache
		// by earlier runs.
		id = "id" + System.nanoTime();
	}

	@Test
	public void findUniqueReadsTheRepositoryOnlyOnAMiss() {
		service.repository.put(id, new Item(id, "first"));
		assertEquals("first", service.findUnique(id).name);
		assertEquals("first", service.findUnique(id).name);
		assertEquals(1, service.reads);
		// The cache key is the domain class name, a colon and the id.
		assertEquals("first", ((Item) service.getCache().get(Item.class.getName() + ":" + id)).name);

		assertNull(service.findUnique(id + "-none"));
		assertNull(service.findUnique(id + "-none"));
		// Both misses go to the repository, raising reads from 1 to 3, because a null result is
		// not cached.
		assertEquals("an unknown id is not cached", 3, service.reads);
	}

	@Test
	public void createAndUpdateRefreshTheCacheFromTheRepository() {
		assertTrue(service.create(new Item(id, "created")));
		assertEquals("created", service.findUnique(id).name);

		assertEquals(1, service.update(new Item(id, "updated"), null));
		service.updatedRows = 0;
		// With updatedRows at 0, the repository keeps updated and the call reports 0. The next
		// findUnique is answered from the cache, without a read, and still sees updated.
		assertEquals(0, service.update(new Item(id, "not stored"), null));
		int reads = service.reads;
		assertEquals("updated", service.findUnique(id).name);
		assertEquals(reads, service.reads);
	}

	@Test
	public void startsOnlyWithACache() throws Exception {
		assertTrue(service.initialised);
		try {
			new ItemService().afterPropertiesSet();
			fail("no cache");
		} catch (CacheException expected) {
		}
	}
}
