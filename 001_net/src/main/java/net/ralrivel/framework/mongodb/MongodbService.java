/*
 * Wraps an injected CeduMongoTemplate and exposes MongoDB operations in two styles. Most methods
 * forward straight to the template with Spring Query, Update and entity-class arguments. The rest
 * build raw DBObject documents and call the driver's DBCollection, which they get through
 * getCollection. The id-based write helpers go through internalUpdate, which matches a single
 * "_id" and returns the driver's affected-document count. setMongoTemplate must be called before
 * any operation, and afterPropertiesSet rejects a missing template when Spring initializes the
 * bean.
 */
package net.ralrivel.framework.mongodb;

import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;
import com.mongodb.DBObject;
import com.mongodb.WriteResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.ralrivel.framework.exception.DbException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.CollectionOptions;
import org.springframework.data.mongodb.core.FindAndModifyOptions;
import org.springframework.data.mongodb.core.IndexOperations;
import org.springframework.data.mongodb.core.mapreduce.GroupBy;
import org.springframework.data.mongodb.core.mapreduce.GroupByResults;
import org.springframework.data.mongodb.core.mapreduce.MapReduceOptions;
import org.springframework.data.mongodb.core.mapreduce.MapReduceResults;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

/**
 * 封装mongodb方法
 */
public final class MongodbService implements InitializingBean, IMongodbService {
	private static final Logger logger = LoggerFactory.getLogger(MongodbService.class);

	/**
	 * Primary-key field name used by every raw-driver method that matches or builds a document by
	 * id.
	 */
	private static final String ID = "_id";

	/**
	 * The only collaborator: every database call here goes through it, either directly or through
	 * the DBCollection that getCollection returns.
	 */
	private CeduMongoTemplate mongoTemplate;

	/**
	 * Called by Spring after properties are set, so a bean with no template fails at startup with
	 * DbException code "1011" rather than with a NullPointerException on its first query.
	 */
	public final void afterPropertiesSet() throws Exception {
		if (mongoTemplate == null) {
			throw new DbException("1011", "mongoTemplate must be not null!");
		}
	}

	/**
	 * Parses comma-separated "field:direction" pairs into a Sort, keeping their order as sort
	 * priority. For example, "age:desc, name:asc" splits into "age:desc" and " name:asc", and
	 * trimming yields Order(DESC, "age") then Order(ASC, "name"). Each entry must contain a colon,
	 * or kv[1] throws ArrayIndexOutOfBoundsException. Direction.fromString accepts only asc or
	 * desc, in any case, and throws IllegalArgumentException for anything else.
	 */
	private Sort getSort(String orderBy) {
		List<org.springframework.data.domain.Sort.Order> orders = new ArrayList<org.springframework.data.domain.Sort.Order>();
		String[] arr = orderBy.split(",");
		for (String s : arr) {
			String[] kv = s.split(":");
			String k = kv[0].trim();
			String v = kv[1].trim();
			org.springframework.data.domain.Sort.Order order = new org.springframework.data.domain.Sort.Order(
					org.springframework.data.domain.Sort.Direction.fromString(v), k);
			orders.add(order);
		}
		return new Sort(orders);
	}

	/* ================== GET/SET ================== */
	public final CeduMongoTemplate getMongoTemplate() {
		return mongoTemplate;
	}

	public final void setMongoTemplate(CeduMongoTemplate mongoTemplate) {
		this.mongoTemplate = mongoTemplate;
	}

	@Override
	public <T> boolean collectionExists(Class<T> entityClass) {
		return mongoTemplate.collectionExists(entityClass);
	}

	public boolean collectionExists(String collectionName) {
		return mongoTemplate.collectionExists(collectionName);
	}

	/**
	 * Returns the distinct values of key across the whole collection through the raw driver, as an
	 * untyped List.
	 */
	public final List distinct(String collection, String key) {
		return getCollection(collection).distinct(key);
	}

	/**
	 * Same as the overload above, but considers only documents matching the raw query.
	 */
	public final List distinct(String collection, String key, DBObject query) {
		return getCollection(collection).distinct(key, query);
	}

	/**
	 * Builds the single-field equality query {key: value} and delegates to the DBObject overload.
	 */
	public final boolean exists(String collection, String key, Object value) {
		return exists(collection, new BasicDBObject(key, value));
	}

	public final boolean exists(String collection, DBObject query) {
		// findOne returns the first match or null, so existence is reduced to a null check without
		// counting every match.
		DBObject dbo = getCollection(collection).findOne(query);

		return dbo != null;
	}

	public final long count(String collection) {
		// Counts all documents in the collection with no filter.
		return getCollection(collection).count();
	}

	public final long count(String collection, String key, Object value) {
		// Equality-query shortcut that builds {key: value} and delegates to the DBObject count
		// below.
		return count(collection, new BasicDBObject(key, value));
	}

	public final long count(String collection, DBObject query) {
		return getCollection(collection).count(query);
	}

	public long count(Query query, Class<?> entityClass) {
		return mongoTemplate.count(query, entityClass);
	}

	public long count(Query query, String collectionName) {
		return mongoTemplate.count(query, collectionName);
	}

	public <T> DBCollection createCollection(Class<T> entityClass) {
		return mongoTemplate.createCollection(entityClass);
	}

	public DBCollection createCollection(String collectionName) {
		return mongoTemplate.createCollection(collectionName);
	}

	public DBCollection createCollection(String collectionName, CollectionOptions collectionOptions) {
		return mongoTemplate.createCollection(collectionName, collectionOptions);
	}

	public <T> void dropCollection(Class<T> entityClass) {
		mongoTemplate.dropCollection(entityClass);
	}

	public void dropCollection(String collectionName) {
		mongoTemplate.dropCollection(collectionName);
	}

	@Override
	public <T> List<T> find(final String collectionName, final String key, final Object value, final Class<T> clz) {
		// Wraps the key/value pair in a raw equality query and reuses the DBObject overload of
		// find.
		return find(collectionName, new BasicDBObject(key, value), clz);
	}

	@Override
	public <T> List<T> find(final String collectionName, final DBObject query, final Class<T> clz) {
		// Unlike the other find overloads, this hands the raw DBObject query to the template's
		// rawFind instead of building a Spring Query.
		return mongoTemplate.rawFind(collectionName, query, null, clz);
	}

	@Override
	public <T> List<T> find(String collectionName, String key, Object value, String orderBy,
			Class<T> entityClass) {
		// Combines an equality criterion with the Sort parsed from orderBy, so orderBy must follow
		// the getSort format.
		return mongoTemplate.find(Query.query(Criteria.where(key).is(value)).with(getSort(orderBy)), entityClass,
				collectionName);
	}

	@Override
	public <T> List<T> find(final String collectionName, final String key, final Object value, final int pageNum,
			final int pageSize, Class<T> entityClass) {
		// pageNum is 1-based: with pageNum 3 and pageSize 20, skip is (3-1)*20 = 40 and limit is
		// 20, giving documents 41 to 60; pageNum 1 skips nothing.
		return mongoTemplate.find(
				Query.query(Criteria.where(key).is(value)).skip((pageNum - 1) * pageSize).limit(pageSize), entityClass,
				collectionName);
	}

	@Override
	public <T> List<T> find(String collectionName, String key, Object value, int pageNum, int pageSize, String orderBy,
			Class<T> entityClass) {
		// The sort is attached to the same query as skip and limit, so pages are cut from the
		// sorted order rather than from natural order.
		return mongoTemplate.find(Query.query(Criteria.where(key).is(value)).with(getSort(orderBy))
				.skip((pageNum - 1) * pageSize).limit(pageSize), entityClass, collectionName);
	}

	public <T> List<T> find(Query query, Class<T> entityClass) {
		return mongoTemplate.find(query, entityClass);
	}

	public <T> List<T> find(Query query, Class<T> entityClass, String collectionName) {
		return mongoTemplate.find(query, entityClass, collectionName);
	}

	public <T> List<T> findAll(Class<T> entityClass) {
		return mongoTemplate.findAll(entityClass);
	}

	public <T> List<T> findAll(Class<T> entityClass, String collectionName) {
		return mongoTemplate.findAll(entityClass, collectionName);
	}

	@SuppressWarnings("unchecked")
	public <T> T findAndModify(Query query, Update update, Class<T> entityClass) {
		return (T) mongoTemplate.findAndModify(query, update, entityClass);
	}

	@SuppressWarnings("unchecked")
	public <T> T findAndModify(Query query, Update update, Class<T> entityClass, String collectionName) {
		return (T) mongoTemplate.findAndModify(query, update, entityClass, collectionName);
	}

	@SuppressWarnings("unchecked")
	public <T> T findAndModify(Query query, Update update, FindAndModifyOptions options, Class<T> entityClass) {
		return (T) mongoTemplate.findAndModify(query, update, options, entityClass);
	}

	@SuppressWarnings("unchecked")
	public <T> T findAndModify(Query query, Update update, FindAndModifyOptions options, Class<T> entityClass,
			String collectionName) {
		return (T) mongoTemplate.findAndModify(query, update, options, entityClass, collectionName);
	}

	@SuppressWarnings("unchecked")
	public <T> T findAndRemove(Query query, Class<T> entityClass) {
		return (T) mongoTemplate.findAndRemove(query, entityClass);
	}

	@SuppressWarnings("unchecked")
	public <T> T findAndRemove(Query query, Class<T> entityClass, String collectionName) {
		return (T) mongoTemplate.findAndRemove(query, entityClass, collectionName);
	}

	@SuppressWarnings("unchecked")
	public <T> T findById(Object id, Class<T> entityClass) {
		return (T) mongoTemplate.findById(id, entityClass);
	}

	@SuppressWarnings("unchecked")
	public <T> T findById(Object id, Class<T> entityClass, String collectionName) {
		return (T) mongoTemplate.findById(id, entityClass, collectionName);
	}

	@SuppressWarnings("unchecked")
	public <T> T findOne(Query query, Class<T> entityClass) {
		return (T) mongoTemplate.findOne(query, entityClass);
	}

	@SuppressWarnings("unchecked")
	public <T> T findOne(Query query, Class<T> entityClass, String collectionName) {
		return (T) mongoTemplate.findOne(query, entityClass, collectionName);
	}

	/**
	 * Bridge from the template to the raw driver collection, used by the distinct, exists, count,
	 * remove, save, incr and unset helpers that work with DBObject.
	 */
	public DBCollection getCollection(String collectionName) {
		return mongoTemplate.getCollection(collectionName);
	}

	public Set<String> getCollectionNames() {
		return mongoTemplate.getCollectionNames();
	}

	public <T> GroupByResults<T> group(String inputCollectionName, GroupBy groupBy, Class<T> entityClass) {
		return mongoTemplate.group(inputCollectionName, groupBy, entityClass);
	}

	public <T> GroupByResults<T> group(Criteria criteria, String inputCollectionName, GroupBy groupBy,
			Class<T> entityClass) {
		return mongoTemplate.group(criteria, inputCollectionName, groupBy, entityClass);
	}

	public IndexOperations indexOps(String collectionName) {
		return mongoTemplate.indexOps(collectionName);
	}

	public IndexOperations indexOps(Class<?> entityClass) {
		return mongoTemplate.indexOps(entityClass);
	}

	public void insert(Object objectToSave) {
		mongoTemplate.insert(objectToSave);

	}

	public void insert(Object objectToSave, String collectionName) {
		mongoTemplate.insert(objectToSave, collectionName);
	}

	public void insert(Collection<? extends Object> batchToSave, Class<?> entityClass) {
		mongoTemplate.insert(batchToSave, entityClass);
	}

	public void insert(Collection<? extends Object> batchToSave, String collectionName) {
		mongoTemplate.insert(batchToSave, collectionName);
	}

	public void insertAll(Collection<? extends Object> objectsToSave) {
		mongoTemplate.insertAll(objectsToSave);
	}

	public <T> MapReduceResults<T> mapReduce(String inputCollectionName, String mapFunction, String reduceFunction,
			Class<T> entityClass) {
		return mongoTemplate.mapReduce(inputCollectionName, mapFunction, reduceFunction, entityClass);
	}

	public <T> MapReduceResults<T> mapReduce(String inputCollectionName, String mapFunction, String reduceFunction,
			MapReduceOptions mapReduceOptions, Class<T> entityClass) {
		return mongoTemplate.mapReduce(inputCollectionName, mapFunction, reduceFunction, mapReduceOptions, entityClass);
	}

	public <T> MapReduceResults<T> mapReduce(Query query, String inputCollectionName, String mapFunction,
			String reduceFunction, Class<T> entityClass) {
		return mongoTemplate.mapReduce(query, inputCollectionName, mapFunction, reduceFunction, entityClass);
	}

	public <T> MapReduceResults<T> mapReduce(Query query, String inputCollectionName, String mapFunction,
			String reduceFunction, MapReduceOptions mapReduceOptions, Class<T> entityClass) {
		return mongoTemplate.mapReduce(query, inputCollectionName, mapFunction, reduceFunction, mapReduceOptions,
				entityClass);
	}

	@Override
	public int remove(String id, String collectionName) {
		// The id is matched as a String, so a document whose _id is stored as an ObjectId or
		// number will not match.
		DBObject query = new BasicDBObject();
		query.put(ID, id);
		WriteResult result = getCollection(collectionName).remove(query);
		// getN reports how many documents were removed, which is 0 or 1 for a single _id.
		return result.getN();
	}

	@Override
	public int remove(String collectionName, String... ids) {
		// Builds {_id: {$in: ids}} so that one remove call deletes all listed ids; an empty ids
		// array matches nothing and returns 0.
		DBObject in = new BasicDBObject("$in", ids);
		DBObject query = new BasicDBObject(ID, in);
		WriteResult result = getCollection(collectionName).remove(query);
		return result.getN();
	}

	@Override
	public int remove(String collectionName, DBObject query) {
		// The query is passed through unchanged, so an empty DBObject matches and removes every
		// document in the collection.
		WriteResult result = getCollection(collectionName).remove(query);
		return result.getN();
	}

	public void remove(Object object) {
		mongoTemplate.remove(object);
	}

	public void remove(Object object, String collection) {
		mongoTemplate.remove(object, collection);
	}

	public <T> void remove(Query query, Class<T> entityClass) {
		mongoTemplate.remove(query, entityClass);

	}

	public void remove(Query query, String collectionName) {
		mongoTemplate.remove(query, collectionName);
	}

	public void save(Object objectToSave) {
		mongoTemplate.save(objectToSave);
	}

	public void save(Object objectToSave, String collectionName) {
		mongoTemplate.save(objectToSave, collectionName);
	}

	@Override
	public void save(String collectionName, String id, Map<String, Object> values) {
		// Puts _id first and then copies values over it, so a "_id" key inside values overwrites
		// the id argument. The driver's save replaces the whole stored document with that _id, or
		// inserts it if none exists.
		DBObject doc = new BasicDBObject(ID, id);
		doc.putAll(values);
		getCollection(collectionName).save(doc);
	}

	/**
	 * updateFirst changes at most one matching document, whereas updateMulti below applies the
	 * update to all matches.
	 */
	public WriteResult updateFirst(Query query, Update update, Class<?> entityClass) {
		return mongoTemplate.updateFirst(query, update, entityClass);
	}

	public WriteResult updateFirst(Query query, Update update, String collectionName) {
		return mongoTemplate.updateFirst(query, update, collectionName);
	}

	public WriteResult updateMulti(Query query, Update update, Class<?> entityClass) {
		return mongoTemplate.updateMulti(query, update, entityClass);
	}

	public WriteResult updateMulti(Query query, Update update, String collectionName) {
		return mongoTemplate.updateMulti(query, update, collectionName);
	}

	/**
	 * Spring-level upsert: updates the match or inserts a new document built from the query and
	 * the update.
	 */
	public WriteResult upsert(Query query, Update update, Class<?> entityClass) {
		return mongoTemplate.upsert(query, update, entityClass);
	}

	public WriteResult upsert(Query query, Update update, String collectionName) {
		return mongoTemplate.upsert(query, update, collectionName);
	}

	@Override
	public int upsert(final String collectionName, final String id, final Map<String, Object> values) {
		// The document has no update operators, so the upsert in internalUpdate replaces the
		// matched document entirely, dropping fields missing from values, or inserts it when no
		// document has that id.
		DBObject doc = new BasicDBObject(ID, id);
		doc.putAll(values);
		return internalUpdate(collectionName, id, doc, true);
	}

	/**
	 * Shared by the id-based write helpers. It matches {_id: id}, passes the upsert flag, and sets
	 * multi to false, so at most one document changes; the return value is the driver's count of
	 * affected documents.
	 */
	private int internalUpdate(final String collectionName, final String id, final DBObject dbo, final boolean upsert) {
		DBObject query = new BasicDBObject(ID, id);
		WriteResult result = getCollection(collectionName).update(query, dbo, upsert, false);
		return result.getN();
	}

	@Override
	public int update(String collectionName, String id, DBObject dbo) {
		// dbo is sent as-is: without $ operators it replaces the whole document, and with
		// operators such as $set it modifies only those fields.
		return internalUpdate(collectionName, id, dbo, false);
	}

	@Override
	public int incr(String collectionName, String id, String key, Object value) {
		// Produces {$inc: {key: value}}. For example, a field holding 10 with value 5 becomes 15,
		// and a missing field is created as 5. A non-numeric value or field makes the server
		// reject the update.
		DBObject update = new BasicDBObject(key, value);
		DBObject inc = new BasicDBObject("$inc", update);

		DBObject query = new BasicDBObject(ID, id);
		// Performs the same single-document, non-upsert update that internalUpdate does, but calls
		// the driver inline.
		WriteResult result = getCollection(collectionName).update(query, inc, false, false);
		return result.getN();
	}

	@Override
	public int incr(String collectionName, String id, Map<String, Object> values) {
		// Each entry of values becomes its own $inc field, so several counters on one document
		// change in a single atomic update.
		DBObject query = new BasicDBObject(values);
		DBObject inc = new BasicDBObject("$inc", query);
		return internalUpdate(collectionName, id, inc, false);
	}

	@Override
	public int incr(String collectionName, DBObject query, String key, Object value) {
		DBObject dbo = new BasicDBObject(key, value);
		// updateMulti applies the increment to every document matching query, and getN returns how
		// many were modified.
		WriteResult result = getCollection(collectionName).updateMulti(query, new BasicDBObject("$inc", dbo));
		return result.getN();
	}

	@Override
	public int incr(String collectionName, DBObject query, Map<String, Object> values) {
		DBObject dbo = new BasicDBObject(values);
		// Map form of the multi-document increment: every matched document gets all the listed
		// increments.
		WriteResult result = getCollection(collectionName).updateMulti(query, new BasicDBObject("$inc", dbo));
		return result.getN();
	}

	@Override
	public int pull(String collectionName, String id, String key, Object value) {
		// $pull removes every element of the array field key that equals value, not just the first
		// one.
		DBObject query = new BasicDBObject(key, value);
		DBObject pull = new BasicDBObject("$pull", query);
		return internalUpdate(collectionName, id, pull, false);
	}

	@Override
	public int pullAll(String collectionName, String id, String key, List values) {
		// $pullAll takes the literal list and removes every occurrence of each listed value from
		// the array.
		DBObject criteria = new BasicDBObject(key, values);
		DBObject pull = new BasicDBObject("$pullAll", criteria);
		return internalUpdate(collectionName, id, pull, false);
	}

	@Override
	public int push(String collectionName, String id, String key, Object value) {
		DBObject query = new BasicDBObject(key, value);
		DBObject push = new BasicDBObject("$push", query);
		return internalUpdate(collectionName, id, push, false);
	}

	@Override
	public int pushAll(String collectionName, String id, String key, List values) {
		// $pushAll appends each element of values to the array in list order, whereas push adds
		// value as a single element even if value is itself a list.
		DBObject criteria = new BasicDBObject(key, values);
		DBObject push = new BasicDBObject("$pushAll", criteria);
		return internalUpdate(collectionName, id, push, false);
	}

	@Override
	public int popEnd(String collectionName, String id, String key) {
		// A $pop argument of 1 removes the last array element; popStart below passes -1 to remove
		// the first.
		DBObject criteria = new BasicDBObject(key, 1);
		DBObject push = new BasicDBObject("$pop", criteria);
		return internalUpdate(collectionName, id, push, false);
	}

	@Override
	public int popStart(String collectionName, String id, String key) {
		DBObject criteria = new BasicDBObject(key, -1);
		DBObject push = new BasicDBObject("$pop", criteria);
		return internalUpdate(collectionName, id, push, false);
	}

	@Override
	public int set(String collectionName, String id, Map<String, Object> values) {
		DBObject dbo = new BasicDBObject(values);
		// Wrapping values in $set changes only the listed fields and leaves the rest of the
		// document intact, unlike save and the id upsert, which replace the whole document.
		return internalUpdate(collectionName, id, new BasicDBObject("$set", dbo), false);
	}

	@Override
	public int set(String collectionName, String id, DBObject dbo) {
		// Overload that takes the fields to set as a ready-made DBObject instead of a Map.
		return internalUpdate(collectionName, id, new BasicDBObject("$set", dbo), false);
	}

	@Override
	public int set(String collectionName, String id, String key, Object value) {
		DBObject query = new BasicDBObject(key, value);
		DBObject set = new BasicDBObject("$set", query);
		return internalUpdate(collectionName, id, set, false);
	}

	@Override
	public int unset(String collectionName, String id, String key) {
		// The value 1 is only a placeholder that $unset requires; the server removes the field
		// whatever value is given.
		DBObject query = new BasicDBObject(key, 1);
		DBObject unset = new BasicDBObject("$unset", query);
		return internalUpdate(collectionName, id, unset, false);
	}

	@Override
	public int unset(String collectionName, DBObject query, String key) {
		DBObject dbo = new BasicDBObject(key, 1);
		// Removes key from every document matching query, not only one document, and returns how
		// many were modified.
		WriteResult result = getCollection(collectionName).updateMulti(query, new BasicDBObject("$unset", dbo));
		return result.getN();
	}
}
