/*
 * Extends Spring Data's MongoTemplate to expose its protected DBObject-level operations as public
 * final raw methods. Each one delegates in a single line to the matching superclass method and
 * passes its arguments unchanged. The raw methods take driver DBObject values rather than mapped
 * entities, so callers build queries, field projections and sort documents themselves. entityClass
 * is handed on for the superclass's own use. The constructors mirror MongoTemplate's, and one of
 * them passes a null converter.
 */
package net.ralrivel.framework.mongodb;

import com.mongodb.DBCollection;
import com.mongodb.DBObject;
import com.mongodb.Mongo;

import java.util.List;

import org.bson.types.ObjectId;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.authentication.UserCredentials;
import org.springframework.data.mongodb.MongoDbFactory;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.convert.MongoConverter;
import org.springframework.data.mongodb.core.query.Update;

/**
 * 定制的MongoTemplate类，以便访问父类的受保护方法。
 *
 */
public class CeduMongoTemplate extends MongoTemplate {

	/***日志对象*/
	private final static Logger logger  = LoggerFactory.getLogger(CeduMongoTemplate.class);
	
	public CeduMongoTemplate(Mongo mongo, String databaseName) {
		super(mongo, databaseName);
	}

	public CeduMongoTemplate(Mongo mongo, String databaseName, UserCredentials userCredentials) {
		super(mongo, databaseName, userCredentials);
	}

	/**
	 * Same as the two-argument form with a null MongoConverter, which leaves the choice of
	 * converter to MongoTemplate.
	 */
	public CeduMongoTemplate(MongoDbFactory mongoDbFactory) {
		super(mongoDbFactory, null);
	}

	public CeduMongoTemplate(MongoDbFactory mongoDbFactory, MongoConverter mongoConverter) {
		super(mongoDbFactory, mongoConverter);
	}
	
	/**
	 * 插入单条DBObject数据
	 * @param collectionName
	 * @param dbDoc
	 * @param entityClass
	 * @return
	 */
	public final Object rawInsertDBObject(String collectionName, DBObject dbDoc, Class<?> entityClass) {
		// Declared final like every raw method, so subclasses cannot change these pass-throughs.
		return super.insertDBObject(collectionName, dbDoc, entityClass);
	}
	
	/**
	 * 插入多条DBObject数据
	 * @param collectionName
	 * @param dbDocList
	 * @return
	 */
	public final List<ObjectId> rawInsertDBObjectList(String collectionName, List<DBObject> dbDocList) {
		// Returns whatever ObjectId list the superclass batch insert produces.
		return super.insertDBObjectList(collectionName, dbDocList);
	}
	
	public final Object rawSaveDBObject(String collectionName, DBObject dbDoc, Class<?> entityClass) {
		// Uses the superclass save path rather than insert for a single DBObject.
		return super.saveDBObject(collectionName, dbDoc, entityClass);
	}
	
	public final DBCollection rawCreateCollection(String collectionName, DBObject collectionOptions) {
		// collectionOptions here is a raw DBObject, not Spring's CollectionOptions, and goes
		// straight to doCreateCollection.
		return super.doCreateCollection(collectionName, collectionOptions);
	}
	
	/**
	 * 查询单条DBObject数据
	 * @param collectionName
	 * @param query
	 * @param fields
	 * @param entityClass
	 * @return
	 */
	public final <T> T rawFindOne(String collectionName, DBObject query, DBObject fields, Class<T> entityClass) {
		// query and fields are raw DBObjects; fields limits the returned properties and the result
		// is mapped to entityClass.
		return super.doFindOne(collectionName, query, fields, entityClass);
	}
	
	/**
	 * 查询多条DBObject数据
	 * @param collectionName
	 * @param query
	 * @param fields
	 * @param entityClass
	 * @return
	 */
	public final <T> List<T> rawFind(String collectionName, DBObject query, DBObject fields, Class<T> entityClass) {
		// Same contract as rawFindOne but returns every matching document as a list.
		return super.doFind(collectionName, query, fields, entityClass);
	}
	
	/**
	 * 删除单条DBObject数据
	 * @param collectionName
	 * @param query
	 * @param fields
	 * @param sort
	 * @param entityClass
	 * @return
	 */
	public final <T> T rawFindAndRemove(String collectionName, DBObject query, DBObject fields, DBObject sort, Class<T> entityClass) {
		// sort decides which document is removed when the query matches several.
		return super.doFindAndRemove(collectionName, query, fields, sort, entityClass);
	}
	
	/**
	 * 修改单条DBObject数据
	 * @param collectionName
	 * @param query
	 * @param fields
	 * @param sort
	 * @param entityClass
	 * @param update
	 * @return
	 */
	public final <T> T rawFindAndModify(String collectionName, DBObject query, DBObject fields, DBObject sort, Class<T> entityClass, Update update) {
		// The trailing null passes no FindAndModifyOptions, so the superclass's handling of absent
		// options decides upsert and which version of the document is returned.
		return super.doFindAndModify(collectionName, query, fields, sort, entityClass, update, null);
	}
}
