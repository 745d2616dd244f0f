package net.ralrivel.framework.mongodb;

import com.mongodb.DBCollection;
import com.mongodb.DBObject;
import com.mongodb.WriteResult;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
 * MongodbService接口类。
 */
public interface IMongodbService {

	/**
	 * 分布查询符合条件的记录。
	 * @param field 字段
	 * @param collectionName 集合名
	 * @return 结果列表
	 */
	public List distinct(String collectionName,String field);
	
	/**
	 * 分布查询符合条件的记录。
	 * @param field 字段
	 * @param collectionName 集合名
	 * @param query 查询条件
	 * @return 结果列表
	 */
	public List distinct(String collectionName,String field,DBObject query);
	
	/**
	 * 查询某个字段值在集合中是否存在。
	 * @param collectionName 集合名
	 * @param field 字段
	 * @param value 字段值
	 * @return 是否存在
	 */
	public boolean exists(String collectionName, String field, Object value);
	
	/**
	 * 查询结果是否存在。
	 * @param collectionName 集合名
	 * @param query 查询条件
	 * @return 是否存在
	 */
	public boolean exists(String collectionName, DBObject query);
	
	/**
	 * 查询集合记录数。
	 * @param collectionName 集合名
	 * @return 记录数
	 */
	public long count(String collectionName);
	/**
	 * 查询结果记录数。
	 * @param collectionName 集合名
	 * @param field 字段
	 * @param value 字段值
	 * @return 记录数
	 */
	public long count(String collectionName, String field, Object value);

	/**
	 * 查询结果记录数。
	 * @param collectionName 集合名
	 * @param query 查询条件
	 * @return 记录数
	 */
	public long count(String collectionName, DBObject query);

	/**
	 * 创建集合。
	 * @param entityClass 集合对应的对象类
	 * @return DBCollection实例
	 */
	public <T> DBCollection createCollection(Class<T> entityClass);
	/**
	 * 创建集合。
	 * @param collectionName 集合名
	 * @return DBCollection实例
	 */
	public DBCollection createCollection(String collectionName);
	
	/**
	 * 创建集合。
	 * @param collectionName 集合名
	 * @param collectionOptions 集合配置
	 * @return DBCollection实例
	 */
	public DBCollection createCollection(String collectionName,CollectionOptions collectionOptions);

	/**
	 * 取得集合名称列表。
	 * @return 集合名称列表
	 */
	public Set<String> getCollectionNames();

	/**
	 * 取得DBCollection实例。
	 * @param collectionName 集合名
	 * @return DBCollection实例
	 */
	public DBCollection getCollection(String collectionName);


	/**
	 * 判断集合是否存在。
	 * @param entityClass 集合对应的对象类
	 * @return 是否存在
	 */
	public <T> boolean collectionExists(Class<T> entityClass);

	/**
	 * 判断集合是否存在。
	 * @param collectionName 集合名
	 * @return 是否存在
	 */
	public boolean collectionExists(String collectionName);

	/**
	 * 删除集合。
	 * @param entityClass 集合对应的对象类
	 */
	public <T> void dropCollection(Class<T> entityClass);

	/**
	 * 删除集合。
	 * @param collectionName 集合名
	 */
	public void dropCollection(String collectionName);

	/**
	 * 取得索引操作对象。
	 * @param collectionName 集合名
	 * @return IndexOperations对象实例
	 */
	public IndexOperations indexOps(String collectionName);

	/**
	 * 取得索引操作对象。
	 * @param entityClass 集合对应的对象类
	 * @return IndexOperations对象实例
	 */
	public IndexOperations indexOps(Class<?> entityClass);

	/**
	 * 取得集合全部数据。
	 * @param entityClass 集合对应的对象类
	 * @return 集合全部数据
	 */
	public <T> List<T> findAll(Class<T> entityClass);

	/**
	 * 取得集合全部数据。
	 * @param entityClass 集合对应的对象类
	 * @param collectionName 集合名
	 * @return 集合全部数据
	 */
	public <T> List<T> findAll(Class<T> entityClass, String collectionName);

	/**
	 * 聚合查询。
	 * @param collectionName 集合名
	 * @param groupBy 聚合条件
	 * @param entityClass 结果集对应的对象类
	 * @return
	 */
	public <T> GroupByResults<T> group(String collectionName,
			GroupBy groupBy, Class<T> entityClass);
		
	/**
	 * 聚合查询。
	 * @param criteria 查询条件
	 * @param collectionName 集合名
	 * @param groupBy 聚合条件
	 * @param entityClass 结果集对应的对象类
	 * @return
	 */
	public <T> GroupByResults<T> group(Criteria criteria,
			String collectionName, GroupBy groupBy, Class<T> entityClass);

	/**
	 * 聚合回馈查询。
	 * @param collectionName 集合名
	 * @param mapFunction 回馈处理的JavaScript代码
	 * @param reduceFunction
	 * @param entityClass 结果集对应的对象类
	 * @return MapReduceResults对象实例
	 */
	public <T> MapReduceResults<T> mapReduce(String collectionName,
			String mapFunction, String reduceFunction, Class<T> entityClass);

	/**
	 * 聚合回馈查询。
	 * @param collectionName 集合名
	 * @param mapFunction 回馈处理的JavaScript代码
	 * @param reduceFunction
	 * @param mapReduceOptions
	 * @param entityClass 结果集对应的对象类
	 * @return MapReduceResults对象实例
	 */
	public <T> MapReduceResults<T> mapReduce(String collectionName,
			String mapFunction, String reduceFunction,
			MapReduceOptions mapReduceOptions, Class<T> entityClass);

	/**
	 * 聚合回馈查询。
	 * @param query 查询条件
	 * @param collectionName 集合名
	 * @param mapFunction 回馈处理的JavaScript代码
	 * @param reduceFunction
	 * @param entityClass 结果集对应的对象类
	 * @return MapReduceResults对象实例
	 */
	public <T> MapReduceResults<T> mapReduce(Query query, String collectionName,
			String mapFunction, String reduceFunction, Class<T> entityClass);

	/**
	 * 聚合回馈查询。
	 * @param query 查询条件
	 * @param collectionName 集合名
	 * @param mapFunction 回馈处理的JavaScript代码
	 * @param reduceFunction
	 * @param mapReduceOptions
	 * @param entityClass 结果集对应的对象类
	 * @return MapReduceResults对象实例
	 */
	public <T> MapReduceResults<T> mapReduce(Query query, String collectionName,
			String mapFunction, String reduceFunction,
			MapReduceOptions mapReduceOptions, Class<T> entityClass);

	
	/**
	 * 查询单条数据。
	 * @param query 查询条件和字段参数和排序参数
	 * @param entityClass 结果集对应的对象类
	 * @return 查询得到的单条数据
	 */
	public <T> T findOne(Query query, Class<T> entityClass);

	/**
	 * 查询单条数据。
	 * @param query 查询条件和字段参数和排序参数
	 * @param entityClass 结果集对应的对象类
	 * @param collectionName 集合名
	 * @return 查询得到的单条数据
	 */
	public <T> T findOne(Query query, Class<T> entityClass,
			String collectionName);

	/**
	 * 查询多条数据。
	 * @param collectionName 集合名
	 * @param field 字段名
	 * @param value 字段值
	 * @param entityClass 结果集对应的对象类
	 * @return 查询得到的多条数据
	 */
	public <T> List<T> find(String collectionName,String field,Object value,Class<T> entityClass);
	
	/**
	 * 查询多条数据。
	 * @param collectionName 集合名
	 * @param query 查询条件
	 * @param entityClass 结果集对应的对象类
	 * @return 查询得到的多条数据
	 */
	public <T> List<T> find(String collectionName,DBObject query,Class<T> entityClass);
	
	/**
	 * 查询多条数据。
	 * @param collectionName 集合名
	 * @param field 字段名
	 * @param value 字段值
	 * @param sort 排序
	 * @param entityClass 结果集对应的对象类
	 * @return 查询得到的多条数据
	 */
	public <T> List<T> find(String collectionName,String field,Object value,String sort,Class<T> entityClass);
	
	/**
	 * 查询多条数据。
	 * @param collectionName 集合名
	 * @param field 字段名
	 * @param value 字段值
	 * @param pageNum 页码（从1开始）
	 * @param pageSize 每页的记录数
	 * @param entityClass 结果集对应的对象类
	 * @return 查询得到的多条数据
	 */
	public <T> List<T> find(String collectionName,String field,Object value,int pageNum,int pageSize,Class<T> entityClass);
	
	

	/**
	 * 查询多条数据。
	 * @param collectionName 集合名
	 * @param field 字段名
	 * @param value 字段值
	 * @param pageNum 页码（从1开始）
	 * @param pageSize 每页的记录数
	 * @param sort 排序
	 * @param entityClass 结果集对应的对象类
	 * @return 查询得到的多条数据
	 */
	public <T> List<T> find(String collectionName,String field,Object value,int pageNum,int pageSize,String sort,Class<T> entityClass);

	/**
	 * 查询多条数据。
	 * @param query 查询条件(包含字段参数)
	 * @param entityClass 结果集对应的对象类
	 * @return 查询得到的多条数据
	 */
	public <T> List<T> find(Query query, Class<T> entityClass);
	/**
	 * 查询多条数据。
	 * @param query 查询条件(包含字段参数)
	 * @param entityClass 结果集对应的对象类
	 * @param collectionName 集合名
	 * @return 查询得到的多条数据
	 */
	public <T> List<T> find(Query query, Class<T> entityClass,
			String collectionName);

	/**
	 * 通过ObjectId查询单条数据。
	 * @param id ObjectId
	 * @param entityClass 结果集对应的对象类
	 * @return 查询得到的单条数据
	 */
	public <T> T findById(Object id, Class<T> entityClass);

	/**
	 * 通过ObjectId查询单条数据。
	 * @param collectionName 集合名
	 * @param id ObjectId
	 * @param entityClass 结果集对应的对象类
	 * @return 查询得到的单条数据
	 */
	public <T> T findById(Object id, Class<T> entityClass,
			String collectionName);

	/**
	 * 查询单条数据，并更新数据。
	 * @param query 查询条件(包含字段参数和返回更新前或更新后的数据)
	 * @param update Update更新内容
	 * @param entityClass 结果集对应的对象类
	 * @return 查询得到的单条数据
	 */
	public <T> T findAndModify(Query query, Update update,
			Class<T> entityClass);

	/**
	 * 查询单条数据，并更新数据。
	 * @param query 查询条件(包含字段参数和返回更新前或更新后的数据)
	 * @param entityClass 结果集对应的对象类
	 * @param collectionName 集合名
	 * @param update Update更新内容
	 * @return 查询得到的单条数据
	 */
	public <T> T findAndModify(Query query, Update update,
			Class<T> entityClass, String collectionName);

	/**
	 * 查询单条数据，并更新数据。
	 * @param query 查询条件(包含字段参数和返回更新前或更新后的数据)
	 * @param options upsert选项和查询返回结果选项
	 * @param entityClass 结果集对应的对象类
	 * @param update Update更新内容
	 * @return 查询得到的单条数据
	 */
	public <T> T findAndModify(Query query, Update update,
			FindAndModifyOptions options, Class<T> entityClass);

	/**
	 * 查询单条数据，并更新数据。
	 * @param query 查询条件(包含字段参数和返回更新前或更新后的数据)
	 * @param options upsert选项和查询返回结果选项
	 * @param entityClass 结果集对应的对象类
	 * @param collectionName 集合名
	 * @param update Update更新内容
	 * @return 查询得到的单条数据
	 */
	public <T> T findAndModify(Query query, Update update,
			FindAndModifyOptions options, Class<T> entityClass,
			String collectionName);

	/**
	 * 查询同时，删除单条数据。
	 * @param query 查询条件和字段参数和排序参数
	 * @param entityClass 结果集对应的对象类
	 * @return 查询获得的单条数据
	 */
	public <T> T findAndRemove(Query query, Class<T> entityClass);

	/**
	 * 查询同时，删除单条数据。
	 * @param query 查询条件
	 * @param entityClass 结果集对应的对象类
	 * @param collectionName 集合名
	 * @return 查询获得的单条数据
	 */
	public <T> T findAndRemove(Query query, Class<T> entityClass,
			String collectionName);

	/**
	 * 查询符合条件的数据记录数。
	 * @param query
	 * @param entityClass
	 * @return
	 */
	public long count(Query query, Class<?> entityClass);
	
	/**
	 * 查询符合条件的数据记录数。
	 * @param query
	 * @param collectionName
	 * @return
	 */
	public long count(Query query, String collectionName);
	

	/**
	 * 插入单条数据。
	 * @param objectToSave 插入的对象
	 */
	public void insert(Object objectToSave);

	/**
	 * 插入单条数据。
	 * @param objectToSave 插入的对象
	 * @param collectionName 集合名
	 */
	public void insert(Object objectToSave, String collectionName);

	/**
	 * 插入多条数据。
	 * @param batchToSave 插入的对象列表
	 * @param entityClass 插入的对象列表类型
	 */
	public void insert(Collection<? extends Object> batchToSave,
			Class<?> entityClass);

	/**
	 * 插入多条数据。
	 * @param batchToSave 插入的对象列表
	 */
	public void insert(Collection<? extends Object> batchToSave,
			String collectionName);

	/**
	 * 插入多条数据。
	 * @param objectsToSave 插入的对象列表
	 */
	public void insertAll(Collection<? extends Object> objectsToSave);

	/**
	 * 保存单条数据。
	 * @param collectionName 集合名
	 * @param documentId ObjectId
	 * @param values 保存的数据Map对象
	 */
	public void save(String collectionName, String documentId,Map<String,Object> values);

	/**
	 * 保存单条数据。
	 * @param objectToSave 保存的对象
	 */
	public void save(Object objectToSave);

	/**
	 * 保存单条数据。
	 * @param objectToSave 保存的对象
	 * @param collectionName 集合名
	 */
	public void save(Object objectToSave, String collectionName);

	/**
	 * 更新或者插入单条数据。
	 * @param collectionName 集合名
	 * @param documentId ObjectId
	 * @param values 更新的Map对象
	 * @return 更新或者插入的记录数
	 */
	public int upsert(String collectionName, String documentId,
			Map<String,Object> values);

	/**
	 * 更新或者插入单条数据。
	 * @param entityClass 插入的对象类
	 * @param query 查询条件
	 * @param update Update更新内容
	 * @return 写入结果
	 */
	public WriteResult upsert(Query query, Update update, Class<?> entityClass);

	/**
	 * 更新或者插入单条数据。
	 * @param collectionName 集合名
	 * @param query 查询条件
	 * @param update Update更新内容
	 * @return 写入结果
	 */
	public WriteResult upsert(Query query, Update update, String collectionName);

	/**
	 * 更新单条数据。
	 * @param query 查询条件
	 * @param update Update更新内容
	 * @param entityClass 更新的列表类型
	 * @return 写入结果
	 */
	public WriteResult updateFirst(Query query, Update update,
			Class<?> entityClass);

	/**
	 * 更新单条数据。
	 * @param collectionName 集合名
	 * @param query 查询条件
	 * @param update Update更新内容
	 * @return 写入结果
	 */
	public WriteResult updateFirst(Query query, Update update,
			String collectionName);

	/**
	 * 更新多条数据。
	 * @param query 查询条件
	 * @param entityClass 更新的列表类型
	 * @param update Update更新内容
	 * @return 写入结果
	 */
	public WriteResult updateMulti(Query query, Update update,
			Class<?> entityClass);

	/**
	 * 更新多条数据。
	 * @param query 查询条件
	 * @param collectionName 集合名
	 * @param update Update更新内容
	 * @return 写入结果
	 */
	public WriteResult updateMulti(Query query, Update update,
			String collectionName);
	
	/**
	 * 更新数据。
	 * @param collectionName 集合名
	 * @param documentId ObjectId
	 * @param update 更新内容
	 * @return 更新的记录数
	 */
	public int update(String collectionName, String documentId,
			 DBObject update);
	
	/**
	 * 对某个字段自增。
	 * @param collectionName
	 * @param documentId
	 * @param field 自增字段
	 * @param amount 自增幅度(可以为负数)
	 * @return 更新的记录数
	 */
	public int incr(String collectionName, String documentId, String field, Object amount);

	/**
	 * 对某些字段自增。
	 * @param collectionName
	 * @param documentId
	 * @param values 自增字段及幅度
	 * @return 更新的记录数
	 */
	public int incr(String collectionName, String documentId, Map<String,Object> values);
	
	/**
	 * 对某个字段自增。
	 * @param collectionName
	 * @param query
	 * @param field 自增字段
	 * @param amount 自增幅度(可以为负数)
	 * @return 更新的记录数
	 */
	public int incr(String collectionName, DBObject query, String field, Object amount);
	
	/**
	 * 对某些字段自增。
	 * @param collectionName
	 * @param query
	 * @param values 
	 * @return 更新的记录数
	 */
	public int incr(String collectionName, DBObject query, Map<String,Object> values);
	
	/**
	 * 删除数组的某个或某些元素。
	 * @param collectionName
	 * @param documentId
	 * @param field
	 * @param value
	 * @return
	 */
	public int pull(String collectionName, String documentId, String field, Object value);
	
	/**
	 * 删除数组的某个或某些元素。
	 * @param collectionName
	 * @param documentId
	 * @param field
	 * @param values
	 * @return
	 */
	public int pullAll(String collectionName, String documentId, String field, List values);
	
	/**
	 * 增加数组元素。
	 * @param collectionName
	 * @param documentId
	 * @param field
	 * @param value
	 * @return
	 */
	public int push(String collectionName, String documentId, String field, Object value);
	
	/**
	 * 增加数组元素。
	 * @param collectionName
	 * @param documentId
	 * @param field
	 * @param values
	 * @return
	 */
	public int pushAll(String collectionName, String documentId, String field, List values);
	
	/**
	 * 删除某个字段的末尾元素。
	 * @param collectionName
	 * @param documentId
	 * @param field
	 * @return
	 */
	public int popEnd(String collectionName, String documentId, String field);
	
	/**
	 * 删除某个字段的开始元素。
	 * @param collectionName
	 * @param documentId
	 * @param field
	 * @return
	 */
	public int popStart(String collectionName, String documentId, String field);
	
	/**
	 * 设置字段值。
	 * @param collectionName
	 * @param documentId
	 * @param values
	 * @return
	 */
	public int set(String collectionName, String documentId, Map<String,Object> values);
	
	/**
	 * 设置字段值。
	 * @param collectionName
	 * @param documentId
	 * @param values
	 * @return
	 */
	public int set(String collectionName, String documentId, DBObject values);
	
	/**
	 * 设置字段值。
	 * @param collectionName
	 * @param documentId
	 * @param field
	 * @param value
	 * @return
	 */
	public int set(String collectionName, String documentId, String field, Object value);
	
	/**
	 * 删除某个字段。
	 * @param collectionName
	 * @param documentId
	 * @param field
	 * @return
	 */
	public int unset(String collectionName, String documentId, String field);
	
	/**
	 * 删除某个字段。
	 * @param collectionName
	 * @param query
	 * @param field
	 * @return
	 */
	public int unset(String collectionName, DBObject query, String field);
	
	/**
	 * 删除单条数据记录。
	 * @param collectionName
	 * @param documentId ObjectId
	 * @return 删除的记录数
	 */
	public int remove(String documentId, String collectionName);
	
	/**
	 * 删除多条数据。
	 * @param collectionName
	 * @param documentIds ObjectId
	 * @return 删除的记录数
	 */
	public int remove(String collectionName, String... documentIds);
	
	/**
	 * 删除多条数据。
	 * @param collectionName
	 * @param query 查询条件
	 * @return 删除的记录数
	 */
	public int remove(String collectionName, DBObject query);
	
	
	/**
	 * 删除对象对应的集合数据。
	 * @param objectToRemove 删除的对象
	 */
	public void remove(Object objectToRemove);
	
	/**
	 * 删除对象对应的集合数据。
	 * @param objectToRemove 删除的对象
	 */
	public void remove(Object objectToRemove, String collectionName);
	
	/**
	 * 删除对象对应的集合数据。
	 * @param query 查询条件
	 * @param entityClass 集合对应的对象类
	 */
	public <T> void remove(Query query, Class<T> entityClass);
	
	/**
	 * 删除对象对应的集合数据。
	 * @param query 查询条件
	 * @param collectionName 集合名
	 */
	public void remove(Query query, String collectionName);
}
