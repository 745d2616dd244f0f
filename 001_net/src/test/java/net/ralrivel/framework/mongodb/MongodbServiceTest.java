/*
 * Starts an in-memory Mongo server, publishes its bound port as the mongo.port system property,
 * and then loads the Spring context whose MongodbService the tests call. Each test uses its own
 * collection names, so the tests share one server without clearing it between them.
 */
package net.ralrivel.framework.mongodb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * MongodbService against an in-memory mongo-java-server. That server refuses $pushAll and does
 * not run group or mapReduce, so pushAll, group and mapReduce are left untested.
 */
public class MongodbServiceTest {

	private static MongoServer server;
	private static ClassPathXmlApplicationContext context;
	private static MongodbService service;

	@BeforeClass
	public static void start() {
		server = new MongoServer(new MemoryBackend());
		// The port is known only after bind, so it is published as a system property before the
		// Spring context is built.
		System.setProperty("mongo.port", String.valueOf(server.bind().getPort()));
		context = new ClassPathXmlApplicationContext("services/mongodb.xml");
		service = context.getBean(MongodbService.class);
	}

	@AfterClass
	public static void stop() {
		// The context is closed before the server shuts down, so the client lets go of its
		// connections while the server is still up.
		context.close();
		server.shutdownNow();
	}

	/**
	 * Pairs alternating key and value arguments into a map. An odd count throws on the missing
	 * last value.
	 */
	private static Map<String, Object> values(Object... kv) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			map.put((String) kv[i], kv[i + 1]);
		}
		return map;
	}

	/**
	 * Returns the first document whose _id equals id; an absent id throws
	 * IndexOutOfBoundsException from get(0).
	 */
	private static DBObject doc(String collection, String id) {
		return service.find(collection, "_id", id, BasicDBObject.class).get(0);
	}

	@Test
	public void saveUpsertSetUnsetAndIncr() {
		service.save("users", "1", values("name", "ann", "score", 1));
		// upsert on a new id creates the document and reports one affected document.
		assertEquals(1, service.upsert("users", "2", values("name", "bob", "score", 5)));
		assertEquals("bob", doc("users", "2").get("name"));

		assertEquals(1, service.set("users", "1", "name", "amy"));
		// set on an id with no document changes nothing and returns 0.
		assertEquals("a missing id is not created", 0, service.set("users", "3", "name", "cid"));
		assertEquals(1, service.incr("users", "2", "score", 3));
		// An empty query matches both users, so incr reports two updates. The score of user 2 ends
		// at 9: 5, plus 3, plus 1.
		assertEquals(2, service.incr("users", new BasicDBObject(), "score", 1));
		// Runs after the group increment and removes user 1's score field entirely rather than
		// clearing its value.
		assertEquals(1, service.unset("users", "1", "score"));

		assertEquals("amy", doc("users", "1").get("name"));
		assertFalse(doc("users", "1").containsField("score"));
		assertEquals(9, doc("users", "2").get("score"));
	}

	@Test
	public void pushPullDistinctExistsAndCount() {
		service.save("tags", "1", values("kind", "a"));
		service.save("tags", "2", values("kind", "a"));
		service.save("tags", "3", values("kind", "b"));
		assertEquals(1, service.push("tags", "1", "list", "x"));
		service.push("tags", "1", "list", "y");
		// After x and y are pushed, pulling x leaves the list as just y.
		assertEquals(1, service.pull("tags", "1", "list", "x"));
		assertEquals(Arrays.asList("y"), doc("tags", "1").get("list"));

		// distinct gives no order, so its result is compared as a set.
		assertEquals(new HashSet<Object>(Arrays.asList("a", "b")), new HashSet<Object>(service.distinct("tags", "kind")));
		assertTrue(service.exists("tags", "kind", "b"));
		assertFalse(service.exists("tags", "kind", "c"));
		assertEquals(3, service.count("tags"));
		assertEquals(2, service.count("tags", "kind", "a"));
	}

	/** An entity of insertAll, whose class names its collection. */
	static class Item {
		String id;
	}

	@Test
	public void insertAllSavesEachObjectOfTheList() {
		List<Item> items = new ArrayList<Item>();
		for (String id : new String[] {"i1", "i2"}) {
			Item item = new Item();
			item.id = id;
			items.add(item);
		}
		service.insertAll(items);
		// Both inserted items land in one collection, item, so it counts two.
		assertEquals(2, service.count("item"));
	}

	@Test
	public void findSortsAndPages() {
		for (int i = 1; i <= 4; i++) {
			service.save("ranks", "r" + i, values("group", "g", "rank", i));
		}
		// The sort string field:desc orders by rank from highest to lowest.
		assertEquals(Arrays.asList(4, 3, 2, 1), ranks(service.find("ranks", "group", "g", "rank:desc", BasicDBObject.class)));
		// Each page is the last one: the driver would kill a cursor left open, which the server
		// here does not support.
		assertEquals(Arrays.asList(3, 4), ranks(service.find("ranks", "group", "g", 2, 2, "rank:asc", BasicDBObject.class)));
		// The numeric arguments are page then page size. Page 2 of size 2 above gave ranks 3 and
		// 4; page 2 of size 3 holds only rank 4, the last of four.
		assertEquals(1, service.find("ranks", "group", "g", 2, 3, BasicDBObject.class).size());
	}

	private static List<Object> ranks(List<BasicDBObject> docs) {
		List<Object> ranks = new ArrayList<Object>();
		for (DBObject doc : docs) {
			ranks.add(doc.get("rank"));
		}
		return ranks;
	}

	@Test
	public void removeByIdIdsAndQuery() {
		for (int i = 1; i <= 5; i++) {
			// g1, g3 and g5 get odd set to true.
			service.save("gone", "g" + i, values("odd", i % 2 == 1));
		}
		// This overload takes the id first and the collection second, the reverse order of the
		// other two.
		assertEquals(1, service.remove("g1", "gone"));
		assertEquals(2, service.remove("gone", "g2", "g4"));
		// The query removes g3 and g5, the odd ones left after g1 went, which empties the
		// collection.
		assertEquals(2, service.remove("gone", new BasicDBObject("odd", true)));
		assertEquals(0, service.count("gone"));
	}
}
