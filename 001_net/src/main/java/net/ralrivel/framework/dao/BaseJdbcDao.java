/*
 * Runs SQL statements looked up by id in a configuration parsed from an XML resource. Parameters
 * come either from a parameter object or from positional arguments, and results come back as
 * lists, single values, maps or pages. Spring first injects the data source, dialect and
 * configuration resource through the setters, then calls afterPropertiesSet, which builds the
 * configuration and JDBC template that the statement methods depend on. Most public methods
 * resolve a MappedStatement, ask it for a BoundSql, may append an ORDER BY clause, and pass the
 * text to query, updateClause or queryPage. Those helpers, like batchUpdate, keep the statement's
 * totalExeCount raised while it runs, wrap failures in DbException, and can log slow statements.
 * Paging relies on the dialect to derive a row-count query and a bounded query from the same SQL.
 */
package net.ralrivel.framework.dao;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import net.ralrivel.framework.dao.extractor.ClassListResultSetExtractor;
import net.ralrivel.framework.dao.extractor.ClassResultSetExtractor;
import net.ralrivel.framework.dao.extractor.DateListResultSetExtractor;
import net.ralrivel.framework.dao.extractor.DateResultSetExtractor;
import net.ralrivel.framework.dao.extractor.DoubleListResultSetExtractor;
import net.ralrivel.framework.dao.extractor.DoubleResultSetExtractor;
import net.ralrivel.framework.dao.extractor.IntListResultSetExtractor;
import net.ralrivel.framework.dao.extractor.IntResultSetExtractor;
import net.ralrivel.framework.dao.extractor.MapListResultSetExtractor;
import net.ralrivel.framework.dao.extractor.MapResultSetExtractor;
import net.ralrivel.framework.dao.extractor.StringListResultSetExtractor;
import net.ralrivel.framework.dao.extractor.StringResultSetExtractor;
import net.ralrivel.framework.dao.keygen.GuidKeyGenerator;
import net.ralrivel.framework.dao.spring.CeduSpringJdbcTemplate;
import net.ralrivel.framework.dao.sql.SqlConstant;
import net.ralrivel.framework.domain.BaseEntity;
import net.ralrivel.framework.engine.builder.xml.XMLConfigBuilder;
import net.ralrivel.framework.engine.mapping.BoundSql;
import net.ralrivel.framework.engine.mapping.MappedStatement;
import net.ralrivel.framework.engine.session.Configuration;
import net.ralrivel.framework.exception.DbException;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.core.io.Resource;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.RowMapperResultSetExtractor;

/**
 * Implementing InitializingBean makes Spring call afterPropertiesSet once the setters have run.
 * Until then configuration and jdbcTemplate are null, so every statement method would fail with a
 * NullPointerException.
 */
public class BaseJdbcDao implements InitializingBean, IJdbcDao{
	
	
	private static final Logger logger = LoggerFactory.getLogger(BaseJdbcDao.class);	
	/**
	 * When true, the helpers print the SQL text to standard output before running it. The bound
	 * parameter values are not printed.
	 */
	private boolean debug = false;
	/**
	 * Turns on the slow-statement warning, which each execution path checks in its finally block.
	 */
	private boolean profileLongTimeRunningSql = false;
	private boolean  auditSql=false;
	/**
	 * Compared in milliseconds with a strict greater-than. With the default of 0 and profiling on,
	 * a statement taking 1 ms gives 1 > 0 and is logged, so only runs under a millisecond pass
	 * silently.
	 */
	private long longTimeRunningSqlThreshold ;
	/**
	 * Read only in afterPropertiesSet. Setting another resource afterwards has no effect unless
	 * afterPropertiesSet runs again.
	 */
	private Resource configLocation;
	/**
	 * Maps statement ids to MappedStatement objects. The statement methods call getMappedStatement
	 * on it without a null check.
	 */
	private Configuration configuration;
	/**
	 * Built from dataSource in afterPropertiesSet. A data source set later through setDataSource
	 * is not seen by this template.
	 */
	private CeduSpringJdbcTemplate jdbcTemplate;
	/**
	 * Read directly by queryPage on every paged call, so a later setDialect changes paging here.
	 * It does not change the JdbcTemplateDao built at startup.
	 */
	private IDialect dialect;
	private DataSource dataSource;
	/**
	 * Created in afterPropertiesSet from the same dialect and template, and exposed through
	 * getJdbcTemplateDao. It is null before initialisation.
	 */
	private IJdbcTemplateDao jdbcTemplateDao;
	
	
	/**
	 * All three properties must be set. If any is null it throws DbException with code "1001" and
	 * leaves the other fields untouched. Otherwise it opens the resource stream, parses it into
	 * the configuration, and wraps the data source in the template before building the
	 * JdbcTemplateDao, which needs that template.
	 */
	public final void afterPropertiesSet() throws Exception {	
		if(dataSource!=null && dialect!=null && configLocation!=null){
			XMLConfigBuilder xmlConfigBuilder = new XMLConfigBuilder(configLocation.getInputStream());
			this.configuration = xmlConfigBuilder.parse();
			this.jdbcTemplate = new CeduSpringJdbcTemplate(dataSource);
			jdbcTemplateDao = new JdbcTemplateDao(dialect, jdbcTemplate);
		} else {
			throw new DbException("1001", "the dataSource , dialect and configLocation must be not null!") ; 
		}
	}
	
	

	
	
	/**
	 * Runs one statement once for each element of batchArgs and returns the template's per-row
	 * update counts. The SQL is fixed by the statement alone, so each Object[] must supply values
	 * in placeholder order.
	 */
	public final int[] batchUpdate(String sqlId, List<Object[]> batchArgs) throws DbException {
		
		int[] result = null; 		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		// A null parameter object is passed because the values come from batchArgs, not from a
		// bound object.
		BoundSql boundSql = ms.getBoundSql(null);
		if(this.debug){
			System.out.println(boundSql.getSql());
		}
		 
		// The counter rises before execution and falls in the finally block, so it counts
		// executions of this statement that are currently in progress on any thread.
		ms.totalExeCount.incrementAndGet();
		long startTime = System.currentTimeMillis();
		try{
			// Any exception from the template, checked or not, reaches the caller as a DbException
			// wrapping it.
			result = jdbcTemplate.batchUpdate(boundSql.getSql(), batchArgs);
		} catch (Exception sex) {
			throw new DbException(sex);
		} finally{
			// The elapsed time is measured again for the log message, so the logged figure can be
			// a little larger than the one that passed the threshold test.
			if(profileLongTimeRunningSql && (System.currentTimeMillis() - startTime) > longTimeRunningSqlThreshold){
				logger.warn("SQL Statement [{}] with parameter object [{}] ran out of the normal time range, it consumed [{}] milliseconds.",
						new Object[]{boundSql.getSql(), batchArgs, System.currentTimeMillis() - startTime});
			}
			
			ms.totalExeCount.decrementAndGet();
		}
		
		return result;
	}
	
	/**
	 * Shared read path for every select method and for both steps of paging. It runs the SQL with
	 * the positional args and lets the extractor turn the ResultSet into T. This method declares
	 * no throws clause yet throws DbException, which the compiler allows only because DbException
	 * is unchecked.
	 */
	@SuppressWarnings("unchecked")
	private <T> T query(MappedStatement ms, String sql, List<Object> args, ResultSetExtractor<T> rse){
		if(this.debug){
			System.out.println(sql);
		}
		T result = null;
		ms.totalExeCount.incrementAndGet();
		long startTime = System.currentTimeMillis();
		try{
			// args may be null on the statement-only paths, where BoundSql supplies no parameter
			// list.
			result = jdbcTemplate.execute(sql, args, rse);
		} 	catch (Exception sex) {
			throw new DbException(sex);
		} finally{
			if(profileLongTimeRunningSql && (System.currentTimeMillis() - startTime) > longTimeRunningSqlThreshold){
				logger.warn("SQL Statement [{}] with parameter object [{}] ran out of the normal time range, it consumed [{}] milliseconds.",
						new Object[]{sql, args, System.currentTimeMillis() - startTime});
			}
			
			// Kept in finally so a failing query still brings the in-progress counter back down.
			ms.totalExeCount.decrementAndGet();
		}
		
		return result;
		
	}
	
	
	/**
	 * Shared write path for insert, insertRaw and the update methods. It returns the template's
	 * affected-row count, which is 0 when execution never reaches the template's return value.
	 */
	private int updateClause(MappedStatement ms, String sql, Object... args) throws DbException{		
		if(this.debug){
			System.out.println(sql);
		}
		
		int result = 0;
		
		ms.totalExeCount.incrementAndGet();
		long startTime = System.currentTimeMillis();
		try{
			result = jdbcTemplate.update(sql, args);
		} catch (Exception sex) {
			throw new DbException(sex);
		} finally{
			if(profileLongTimeRunningSql && (System.currentTimeMillis() - startTime) > longTimeRunningSqlThreshold){
				logger.warn("SQL Statement [{}] with parameter object [{}] ran out of the normal time range, it consumed [{}] milliseconds.",
						new Object[]{sql, args, System.currentTimeMillis() - startTime});
			}
			
			ms.totalExeCount.decrementAndGet();
		}
		
		return result;		
	}

	
	/**
	 * Fills in a missing id before binding, so the generated key goes into the SQL parameters.
	 * Returns true when at least one row was affected.
	 */
	public final <T extends BaseEntity> boolean insert(String sqlId, T entity) throws DbException{
		// Both null and "" count as missing. An entity arriving with "" gets a UUID key, and if
		// the insert then fails its id becomes null rather than "".
		boolean generated = entity.getId() == null || entity.getId().isEmpty();
		if(generated){
			entity.setId(GuidKeyGenerator.getUUIDKey());
		}
		try{
			MappedStatement ms = configuration.getMappedStatement(sqlId);
			// The entity itself is the parameter object, so the statement's placeholders are
			// filled from its properties, including the id set just above.
			BoundSql boundSql = ms.getBoundSql(entity);
			
			Object[] params = null;
			if(boundSql.getParameters() != null){
				params = boundSql.getParameters().toArray();
			}						
			
			// Converts the affected-row count to a boolean: 1 gives true, 0 gives false.
			return updateClause(ms, boundSql.getSql(), params) > 0 ;
		} catch(DbException sex){
			// only a key generated here is taken back
			if(generated){
				entity.setId(null);
			}
			throw sex;
		}		
	}

	
	
	/**
	 * Binds the statement with no parameter object and executes it with the caller's params array
	 * as given. The entity is touched only on failure, where its id is set to null whatever its
	 * earlier value.
	 */
	public final <T extends BaseEntity> boolean insertRaw(String sqlId, T entity, Object[] params) throws DbException{
		
		try{
			MappedStatement ms = configuration.getMappedStatement(sqlId);
			BoundSql boundSql = ms.getBoundSql(null);
			
			return updateClause(ms, boundSql.getSql(), params) > 0;
		} catch(DbException sex){
			entity.setId(null);
			throw sex;
		}
		
	}
	
	
	/**
	 * Binds parameterObject into the statement and returns the number of affected rows.
	 */
	public final int update(String sqlId, Object parameterObject) throws DbException{
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(parameterObject);		
		
		Object[] params = null;
		// A BoundSql without a parameter list gives a null array, which updateClause passes
		// straight to the template.
		if(boundSql.getParameters() != null){
			params = boundSql.getParameters().toArray();
		}
		
		return updateClause(ms, boundSql.getSql(), params);
	}

	
	/**
	 * Takes the SQL from the statement bound with no object and fills its placeholders
	 * positionally from args.
	 */
	public final int updateRaw(String sqlId, Object... args) throws DbException{
		
		MappedStatement ms = configuration.getMappedStatement(sqlId);
		BoundSql boundSql = ms.getBoundSql(null);		
		
		return updateClause(ms, boundSql.getSql(), args);
	}
	
	/**
	 * For statements without placeholders; it passes a null argument array.
	 */
	public final int update(String sqlId) throws DbException{
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(null);		
			
		return updateClause(ms, boundSql.getSql(), null);
	}

	
	
	/**
	 * Maps each row with the RowMapper through Spring's RowMapperResultSetExtractor, which
	 * collects the mapped rows into a list.
	 */
	public final <T> List<T> selectList(String sqlId, RowMapper<T> rm) throws DbException{
		
		MappedStatement ms = configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(null);
		
		return query(ms, boundSql.getSql(), boundSql.getParameters(), new RowMapperResultSetExtractor<T>(rm));
		
	}
	
	

	
	/**
	 * A non-null orderby is joined to the SQL after binding, as text and not as a bound parameter.
	 * For example, orderby "name DESC" yields the statement SQL, then SqlConstant.ORDER_BY, then
	 * "name DESC". A null orderby leaves the SQL unchanged.
	 */
	public final <T> List<T> selectList(String sqlId, String orderby, RowMapper<T> rm) throws DbException{
		
		MappedStatement ms = configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(null);
		
		String sql = boundSql.getSql();  
		if(orderby != null){
			sql = sql + SqlConstant.ORDER_BY + orderby;
		}  
		
		return query(ms, sql, boundSql.getParameters(), new RowMapperResultSetExtractor<T>(rm));
		
	}
	
	
	
	public final <T> List<T> selectList(String sqlId, RowMapper<T> rm, Object parameterObject) throws DbException{
		
		MappedStatement ms = configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(parameterObject);
		
		return query(ms, boundSql.getSql(), boundSql.getParameters(), new RowMapperResultSetExtractor<T>(rm));
		
	}
	
	

	public final <T> List<T> selectList(String sqlId, String orderby, RowMapper<T> rm, Object parameterObject) throws DbException{
		
		MappedStatement ms = configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(parameterObject);
		
		String sql = boundSql.getSql();  
		if(orderby != null){
			sql = sql + SqlConstant.ORDER_BY + orderby;
		}  
		
		return query(ms, sql, boundSql.getParameters(), new RowMapperResultSetExtractor<T>(rm));
		
	}
	

	
	/**
	 * Raw variants take their SQL from the statement bound with a null object and wrap args with
	 * Arrays.asList, so the list follows the varargs array.
	 */
	public final <T> List<T> selectRawList(String sqlId, RowMapper<T> rm, Object... args) throws DbException{
		
		MappedStatement ms = configuration.getMappedStatement(sqlId);
		BoundSql boundSql = ms.getBoundSql(null);
		
		return query(ms, boundSql.getSql(), Arrays.asList(args), new RowMapperResultSetExtractor<T>(rm));
		
	}
	

	
	public final <T> List<T> selectRawList(String sqlId, String orderby, RowMapper<T> rm, Object... args) throws DbException{
		
		MappedStatement ms = configuration.getMappedStatement(sqlId);
		BoundSql boundSql = ms.getBoundSql(null);
		
		String sql = boundSql.getSql();  
		if(orderby != null){
			sql = sql + SqlConstant.ORDER_BY + orderby;
		}
		
		return query(ms, sql, Arrays.asList(args), new RowMapperResultSetExtractor<T>(rm));
		
	}
	
	

	
	/**
	 * Lets the caller supply a whole-ResultSet extractor that builds the list itself, instead of a
	 * per-row mapper.
	 */
	public final <T> List<T> selectList(String sqlId, ResultSetExtractor<List<T>> rse, Object parameterObject) throws DbException{
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(parameterObject);
		
		return query(ms, boundSql.getSql(), boundSql.getParameters(), rse);
		
	}
	
	
	
	public final <T> List<T> selectList(String sqlId, String orderby, ResultSetExtractor<List<T>> rse, Object parameterObject) throws DbException{
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(parameterObject);
		
		String sql = boundSql.getSql();
		if(orderby != null){
			sql = sql + SqlConstant.ORDER_BY + orderby;
		}
		
		return query(ms, sql, boundSql.getParameters(), rse);
		
	}
	
	

	
	public final <T> List<T> selectList(String sqlId, ResultSetExtractor<List<T>> rse) throws DbException{
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(null);
		
		return query(ms, boundSql.getSql(), boundSql.getParameters(), rse);
		
	}
	
	
	
	public final <T> List<T> selectList(String sqlId, String orderby, ResultSetExtractor<List<T>> rse) throws DbException{
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(null);
		String sql = boundSql.getSql();
		if(orderby != null){
			sql = sql + SqlConstant.ORDER_BY + orderby;
		}
		
		return query(ms, sql, boundSql.getParameters(), rse);
		
	}
	
	
	
	public final <T> List<T> selectRawList(String sqlId, ResultSetExtractor<List<T>> rse, Object... args) throws DbException{
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(null);
		
		return query(ms, boundSql.getSql(), Arrays.asList(args), rse);
		
	}
	
	

	public final <T> List<T> selectRawList(String sqlId, String orderby, ResultSetExtractor<List<T>> rse, Object... args) throws DbException{
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(null);
		String sql = boundSql.getSql();
		if(orderby != null){
			sql = sql + SqlConstant.ORDER_BY + orderby;
		}
		
		return query(ms, sql, Arrays.asList(args), rse);
		
	}	
	
	
	/**
	 * Each row becomes an instance of elementType through ClassListResultSetExtractor.
	 */
	public final <T> List<T> selectList(String sqlId, Class<T> elementType, Object parameterObject){
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(parameterObject);
		
		return query(ms, boundSql.getSql(), boundSql.getParameters(), new ClassListResultSetExtractor<T>(elementType));
		
	}
	
	
	
	public final <T> List<T> selectList(String sqlId, Class<T> elementType){
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(null);
		
		return query(ms, boundSql.getSql(), boundSql.getParameters(), new ClassListResultSetExtractor<T>(elementType));
		
	}
	
	
	
	/**
	 * Delegates to the extractor-based selectList with a String list extractor. The Int, Double
	 * and Date variants below follow the same pattern with their own extractors.
	 */
	public final List<String> selectListString(String sqlId, Object parameterObject) throws DbException{
		
		return selectList(sqlId, new StringListResultSetExtractor() , parameterObject);
		
	}
	
	
	
	/**
	 * The args array is forwarded as the varargs array itself, so the positional values reach
	 * selectRawList unchanged.
	 */
	public final List<String> selectRawListString(String sqlId, Object... args) throws DbException{
		
		return selectRawList(sqlId, new StringListResultSetExtractor() , args);
		
	}
	
	

	
	public final List<Integer> selectListInt(String sqlId, Object parameterObject) throws DbException{
		
		return selectList(sqlId, new IntListResultSetExtractor() , parameterObject);
		
	}
	

	
	
	public final List<Integer> selectRawListInt(String sqlId, Object... args) throws DbException{
		
		return selectRawList(sqlId, new IntListResultSetExtractor() , args);
		
	}
	
	
	
	public final List<Double> selectListDouble(String sqlId, Object parameterObject) throws DbException{
		
		return selectList(sqlId, new DoubleListResultSetExtractor() , parameterObject);
		
	}
	

	
	
	public final List<Double> selectRawListDouble(String sqlId, Object... args) throws DbException{
		
		return selectRawList(sqlId, new DoubleListResultSetExtractor() , args);
		
	}
	
	
	
	public final List<Date> selectListDate(String sqlId, Object parameterObject) throws DbException{
		
		return selectList(sqlId, new DateListResultSetExtractor() , parameterObject);
		
	}
	
	
	
	public final List<Date> selectRawListDate(String sqlId, Object... args) throws DbException{
		
		return selectRawList(sqlId, new DateListResultSetExtractor() , args);
		
	}
	
	

	
	public final <T> List<T> selectRawList(String sqlId, Class<T> elementType, Object... args){
		
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(null);
		
		return query(ms, boundSql.getSql(), Arrays.asList(args), new ClassListResultSetExtractor<T>(elementType));
	
	}
	
	

	
	/**
	 * Java prefers this fixed-arity overload over selectListMap(String, Object...) when exactly
	 * one extra argument is passed. If that argument is a String, however, selectListMap(String,
	 * String) is more specific and treats it as an order-by clause.
	 */
	public final List<Map<String, Object>> selectListMap(String sqlId, Object parameterObject){
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		BoundSql boundSql = ms.getBoundSql(parameterObject);
		return query(ms, boundSql.getSql(), boundSql.getParameters(), new MapListResultSetExtractor());
	}
	
	
	
	public final List<Map<String, Object>> selectListMap(String sqlId){
		
		MappedStatement ms = configuration.getMappedStatement(sqlId);
		BoundSql boundSql = ms.getBoundSql(null);
		return query(ms, boundSql.getSql(), boundSql.getParameters(), new MapListResultSetExtractor());
	}
	

	
	/**
	 * Reached only when the call does not fit a fixed-arity overload, for example with no extra
	 * argument beyond what selectListMap(String) takes, or with an explicit Object[].
	 */
	public final List<Map<String, Object>> selectListMap(String sqlId, Object... args){
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		BoundSql boundSql = ms.getBoundSql(null);
		return query(ms, boundSql.getSql(), Arrays.asList(args), new MapListResultSetExtractor());
	}
	
	

	
	/**
	 * Returns whatever the extractor builds from the whole ResultSet. How zero or several rows are
	 * handled is left to that extractor.
	 */
	public final <T> T selectOne(String sqlId, ResultSetExtractor<T> rse, Object parameterObject) throws DbException{
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		BoundSql boundSql = ms.getBoundSql(parameterObject);
		
		return query(ms, boundSql.getSql(), boundSql.getParameters(), rse);
		
	}
	
	
	
	public final <T> T selectOne(String sqlId, ResultSetExtractor<T> rse) throws DbException{
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		BoundSql boundSql = ms.getBoundSql(null);
		
		return query(ms, boundSql.getSql(), boundSql.getParameters(), rse);
		
	}
	
	
	
	public final <T> T selectRawOne(String sqlId, ResultSetExtractor<T> rse, Object... args) throws DbException{
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(null);
		
		return query(ms, boundSql.getSql(), Arrays.asList(args) , rse);
		
	}
	
	
	
	/**
	 * The single result is produced by ClassResultSetExtractor for requiredType, using positional
	 * args.
	 */
	public final <T> T selectRawOne(String sqlId, Class<T> requiredType, Object... args){
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(null);
		
		return query(ms, boundSql.getSql(), Arrays.asList(args), new ClassResultSetExtractor<T>(requiredType));
		
	}
	
			
	
	public final <T> T selectOne(String sqlId, Class<T> requiredType, Object parameterObject){
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(parameterObject);
		
		return query(ms, boundSql.getSql(), boundSql.getParameters(), new ClassResultSetExtractor<T>(requiredType));
		
	}
	
			
	
	
	
	public final <T> T selectOne(String sqlId, Class<T> requiredType){
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(null);
		
		return query(ms, boundSql.getSql(), boundSql.getParameters(), new ClassResultSetExtractor<T>(requiredType));
		
	}
	
	
	
	
	
			
	
	
	
	
	/**
	 * Each row is read as a column-name-to-value map through MapResultSetExtractor.
	 */
	public final Map<String, Object> selectOneMap(String sqlId){
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(null);
		
		return query(ms, boundSql.getSql(), boundSql.getParameters(), new MapResultSetExtractor());
		
	}
	
	
	

	
	/**
	 * A String parameterObject would select selectOneMap(String, String) instead of this method
	 * and be used as an order-by clause, because the String overload is more specific.
	 */
	public final Map<String, Object> selectOneMap(String sqlId, Object parameterObject){
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(parameterObject);
		
		return query(ms, boundSql.getSql(), boundSql.getParameters(), new MapResultSetExtractor());
		
	}
	
		
	
	
	
	public final Map<String, Object> selectRawOneMap(String sqlId, Object... args){
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(null);
		
		return query(ms, boundSql.getSql(), Arrays.asList(args), new MapResultSetExtractor());
		
	}
	
	
	
	/**
	 * Same ordering rule as the other order-by overloads: the clause is added after parameter
	 * binding, so placeholder positions stay as the BoundSql reports them.
	 */
	public final <T> List<T> selectList(String sqlId, String orderBy, Class<T> elementType, Object parameterObject){
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(parameterObject);
		
		String sql = boundSql.getSql();
		if(orderBy != null){
			sql = sql + SqlConstant.ORDER_BY + orderBy;
		}
		
		return query(ms, sql, boundSql.getParameters(), new ClassListResultSetExtractor<T>(elementType));
		
	}
	
			
	
	
	public final <T> List<T> selectList(String sqlId, String orderBy, Class<T> elementType){
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(null);		
		
		String sql = boundSql.getSql();
		if(orderBy != null){
			sql = sql + SqlConstant.ORDER_BY + orderBy;
		}
		
		return query(ms, sql, boundSql.getParameters(), new ClassListResultSetExtractor<T>(elementType));
		
	}
	
			
	
	
	
	public final <T> List<T> selectRawList(String sqlId, String orderBy, Class<T> elementType, Object... args){
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(null);		
		
		String sql = boundSql.getSql();
		if(orderBy != null){
			sql = sql + SqlConstant.ORDER_BY + orderBy;
		}
		
		return query(ms, sql, Arrays.asList(args), new ClassListResultSetExtractor<T>(elementType));
		
	}
	
			
	
	
	
	public final List<Map<String, Object>> selectListMap(String sqlId, String orderBy, Object parameterObject){
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(parameterObject);
		
		String sql = boundSql.getSql();
		if(orderBy != null){
			sql = sql + SqlConstant.ORDER_BY + orderBy;
		}
		
		return query(ms, sql, boundSql.getParameters(), new MapListResultSetExtractor());
		
	}
	
	
	public final List<Map<String, Object>> selectListMap(String sqlId, String orderBy){
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(null);
		
		String sql = boundSql.getSql();
		if(orderBy != null){
			sql = sql + SqlConstant.ORDER_BY + orderBy;
		}
		
		return query(ms, sql, boundSql.getParameters(), new MapListResultSetExtractor());
		
	}
	
	

	
	/**
	 * With a call such as selectListMap(id, "a", "b"), Java picks the fixed-arity (String, String,
	 * Object) overload, so "b" is treated as a parameter object. This varargs method is reached
	 * only when that overload does not apply.
	 */
	public final List<Map<String, Object>> selectListMap(String sqlId, String orderBy, Object... args){
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(null);
		
		String sql = boundSql.getSql();
		if(orderBy != null){
			sql = sql + SqlConstant.ORDER_BY + orderBy;
		}
		
		return query(ms, sql, Arrays.asList(args), new MapListResultSetExtractor());
		
	}
	
	

	
	/**
	 * The order-by clause is added before the extractor sees the rows, which matters when the
	 * extractor keeps only the first row.
	 */
	public final <T> T selectOne(String sqlId, String orderBy, ResultSetExtractor<T> rse, Object parameterObject) throws DbException{
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(parameterObject);
		
		String sql = boundSql.getSql();
		if(orderBy != null){
			sql = sql + SqlConstant.ORDER_BY + orderBy;
		}
		
		return query(ms, sql, boundSql.getParameters(), rse);
		
	}
	
	
	
	public final <T> T selectOne(String sqlId, String orderBy, ResultSetExtractor<T> rse) throws DbException{
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(null);
		
		String sql = boundSql.getSql();
		if(orderBy != null){
			sql = sql + SqlConstant.ORDER_BY + orderBy;
		}
		
		return query(ms, sql, boundSql.getParameters(), rse);
		
	}
	
	
	
	public final <T> T selectRawOne(String sqlId, String orderBy, ResultSetExtractor<T> rse, Object... args) throws DbException{
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);		
		
		BoundSql boundSql = ms.getBoundSql(null);		
		
		String sql = boundSql.getSql();
		if(orderBy != null){
			sql = sql + SqlConstant.ORDER_BY + orderBy;
		}
		
		return query(ms, sql, Arrays.asList(args), rse);
		
	}
	
	

	public final <T> T selectRawOne(String sqlId, String orderBy, Class<T> requiredType, Object... args){
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(null);
		
		String sql = boundSql.getSql();
		if(orderBy != null){
			sql = sql + SqlConstant.ORDER_BY + orderBy;
		}
		
		return query(ms, sql, Arrays.asList(args), new ClassResultSetExtractor<T>(requiredType));
		
	}
	
			
	
	public final <T> T selectOne(String sqlId, String orderBy, Class<T> requiredType, Object parameterObject){
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(parameterObject);
		
		String sql = boundSql.getSql();
		if(orderBy != null){
			sql = sql + SqlConstant.ORDER_BY + orderBy;
		}
		
		return query(ms, sql, boundSql.getParameters(), new ClassResultSetExtractor<T>(requiredType));
		
	}
	
	
	

	
	public final <T> T selectOne(String sqlId, String orderBy, Class<T> requiredType){
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(null);
		
		String sql = boundSql.getSql();
		if(orderBy != null){
			sql = sql + SqlConstant.ORDER_BY + orderBy;
		}
		
		return query(ms, sql, boundSql.getParameters(), new ClassResultSetExtractor<T>(requiredType));
		
	}	
	
	
	
	/**
	 * Delegates to selectOne with a String extractor. The Int, Double and Date methods below
	 * differ only in the extractor they pass.
	 */
	public final String selectOneString(String sqlId, Object parameterObject) throws DbException{
		
		
		return selectOne(sqlId, new StringResultSetExtractor() , parameterObject);
		
	}
	
	
	
	
	public final String selectRawOneString(String sqlId, Object... args) throws DbException{
		
		return selectRawOne(sqlId, new StringResultSetExtractor() , args);
		
	}
	
	
	

	public final Integer selectOneInt(String sqlId, Object parameterObject) throws DbException{
		
		return selectOne(sqlId, new IntResultSetExtractor() , parameterObject);
		
	}
	
	
	
	public final Integer selectRawOneInt(String sqlId, Object... args) throws DbException{
		
		return selectRawOne(sqlId, new IntResultSetExtractor() , args);
		
	}
	
	
	
	public final Double selectOneDouble(String sqlId, Object parameterObject) throws DbException{
		
		return selectOne(sqlId, new DoubleResultSetExtractor() , parameterObject);
		
	}
	
	
	
	public final Double selectRawOneDouble(String sqlId, Object... args) throws DbException{
		
		return selectRawOne(sqlId, new DoubleResultSetExtractor() , args);
		
	}
	
	
	
	public final Date selectOneDate(String sqlId, Object parameterObject) throws DbException{
		
		return selectOne(sqlId, new DateResultSetExtractor() , parameterObject);
		
	}
	
	
	
	public final Date selectRawOneDate(String sqlId, Object... args) throws DbException{
		
		return selectRawOne(sqlId, new DateResultSetExtractor() , args);
		
	}	
	
	
	
	
	/**
	 * A null orderBy behaves like selectOneMap(String).
	 */
	public final Map<String, Object> selectOneMap(String sqlId, String orderBy){
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(null);
		
		String sql = boundSql.getSql();
		if(orderBy != null){
			sql = sql + SqlConstant.ORDER_BY + orderBy;
		}
		
		return query(ms, sql, boundSql.getParameters(), new MapResultSetExtractor());
		
	}
	
	
	
	public final Map<String, Object> selectOneMap(String sqlId, String orderBy, Object parameterObject){
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(parameterObject);
		
		String sql = boundSql.getSql();
		if(orderBy != null){
			sql = sql + SqlConstant.ORDER_BY + orderBy;
		}
		
		return query(ms, sql, boundSql.getParameters(), new MapResultSetExtractor());
		
	}
	
	

	
	public final Map<String, Object> selectRawOneMap(String sqlId, String orderBy, Object... args){
		
		MappedStatement ms = this.configuration.getMappedStatement(sqlId);
		
		BoundSql boundSql = ms.getBoundSql(null);
		
		String sql = boundSql.getSql();
		if(orderBy != null){
			sql = sql + SqlConstant.ORDER_BY + orderBy;
		}
		
		return query(ms, sql, Arrays.asList(args), new MapResultSetExtractor());
		
	}
	
	
	
	/**
	 * Pages in two queries on the same statement. First it counts the rows of the dialect's
	 * row-count form of sql and stores the count on the page. Then it runs the dialect's bounded
	 * form with the same parameters. Because sql already contains any ORDER BY, the count query is
	 * derived from the ordered text.
	 */
	@SuppressWarnings("unchecked")
	private <T> List<T> queryPage(MappedStatement ms, String sql, PaginateDTO page, ResultSetExtractor<List<T>> rse, List<Object> param){
		
		// The count must be stored before the page bounds are read, because getTotalPages and the
		// reset below depend on it.
		int totalCount = query(ms, dialect.getRowCountSql(sql), param, new IntResultSetExtractor());	
		page.setTotalCount(totalCount);	
		
		// If the rows shrank below the requested page, the page falls back to the first. For
		// example, pageNo 5 against getTotalPages() of 3 becomes 1.
		if(page.getPageNo() > page.getTotalPages()){
			page.setPageNo(1);
		}
		
		PageContext context = new PageContext(sql, page.getStartIndex(), page.getEndIndex(), param );
		// The dialect writes the bounded SQL into the context. Its result is read from
		// context.getSql(), not from a return value.
		dialect.getTopSql(context);
		
		// Each of the two queries raises and lowers totalExeCount separately, so a paged call
		// never counts twice at once.
		return query(ms, context.getSql(), context.getOrginalParameters(), rse);
		
	}
	
	
	
	
	/**
	 * Appends page.getOrderBy() when present, then pages the bound statement with a per-row
	 * mapper.
	 */
	public final <T> List<T> selectPagedList(String sqlId, PaginateDTO page, RowMapper<T> rm, Object parameterObject) throws DbException{
		
	 	MappedStatement ms = configuration.getMappedStatement(sqlId);
		BoundSql boundSql = ms.getBoundSql(parameterObject);
		
		String sql = boundSql.getSql();  
		if(page.getOrderBy() != null){
			sql = sql + SqlConstant.ORDER_BY + page.getOrderBy();
		}
		
		return queryPage(ms, sql, page, new RowMapperResultSetExtractor<T>(rm), boundSql.getParameters());
		
	}
	
	
	
	
	public final <T> List<T> selectRawPagedList(String sqlId, PaginateDTO page, RowMapper<T> rm, Object... args) throws DbException{
		
	 	MappedStatement ms = configuration.getMappedStatement(sqlId);
		BoundSql boundSql = ms.getBoundSql(null);
		
		String sql = boundSql.getSql();  
		if(page.getOrderBy() != null){
			sql = sql + SqlConstant.ORDER_BY + page.getOrderBy();
		}
		
		List<Object> params = null;
		// A null args array gives a null parameter list, where Arrays.asList would throw instead.
		if(args != null){
			params = Arrays.asList(args);
		}
		
		return queryPage(ms, sql, page, new RowMapperResultSetExtractor<T>(rm), params);
		
	}
	
	
	
	/**
	 * Passes a null parameter list to queryPage, so the statement is expected to have no
	 * placeholders.
	 */
	public final <T> List<T> selectPagedList(String sqlId, PaginateDTO page, RowMapper<T> rm) throws DbException{
	 	MappedStatement ms = configuration.getMappedStatement(sqlId);
		BoundSql boundSql = ms.getBoundSql(null);
		
		String sql = boundSql.getSql();  
		if(page.getOrderBy() != null){
			sql = sql + SqlConstant.ORDER_BY + page.getOrderBy();
		}
		
		return queryPage(ms, sql, page, new RowMapperResultSetExtractor<T>(rm), null);
		
	}
	
	
	
	/**
	 * Same as the mapper version, but the caller's extractor builds the page's list from the
	 * bounded ResultSet.
	 */
	public final <T> List<T> selectPagedList(String sqlId, PaginateDTO page, ResultSetExtractor<List<T>> rse, Object parameterObject) throws DbException{
		
		MappedStatement ms = configuration.getMappedStatement(sqlId);
		BoundSql boundSql = ms.getBoundSql(parameterObject);

		String sql = boundSql.getSql();
		if(page.getOrderBy() != null){
			sql = sql + SqlConstant.ORDER_BY + page.getOrderBy();
		}

		return queryPage(ms, sql, page, rse, boundSql.getParameters());
		
	}
	
	
	
	
	public final <T> List<T> selectRawPagedList(String sqlId, PaginateDTO page, ResultSetExtractor<List<T>> rse, Object... args) throws DbException{
		
		MappedStatement ms = configuration.getMappedStatement(sqlId);		
		
		BoundSql boundSql = ms.getBoundSql(null);
		
		String sql = boundSql.getSql();  
		if(page.getOrderBy() != null){
			sql = sql + SqlConstant.ORDER_BY + page.getOrderBy();
		}

		List<Object> params = null;
		if(args != null){
			params = Arrays.asList(args);
		}
		
		return queryPage(ms, sql, page, rse, params);
		
	}
	
	

	
	/**
	 * Unlike the mapper version without parameters, this one forwards boundSql.getParameters(),
	 * whatever the statement supplies.
	 */
	public final <T> List<T> selectPagedList(String sqlId, PaginateDTO page, ResultSetExtractor<List<T>> rse) throws DbException{
		
		MappedStatement ms = configuration.getMappedStatement(sqlId);
		BoundSql boundSql = ms.getBoundSql(null);
		
		String sql = boundSql.getSql();  
		if(page.getOrderBy() != null){
			sql = sql + SqlConstant.ORDER_BY + page.getOrderBy();
		}
		
		return queryPage(ms, sql, page, rse, boundSql.getParameters());
		
	}
	

	private void lookupDataSourcesRouter(MappedStatement ms, Object parameter){
		
	}
	

	/**
	 * Answers true for every id; the id is not consulted.
	 */
	public boolean auditMappedStatement(String id){
		return true;
	}
		
	
	/**
	 * Reports the flag that makes the helpers print SQL to standard output.
	 */
	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public boolean isProfileLongTimeRunningSql() {
		return profileLongTimeRunningSql;
	}

	public void setProfileLongTimeRunningSql(boolean profileLongTimeRunningSql) {
		this.profileLongTimeRunningSql = profileLongTimeRunningSql;
	}

	public long getLongTimeRunningSqlThreshold() {
		return longTimeRunningSqlThreshold;
	}

	/**
	 * Takes effect on the next statement, since each execution reads the field in its finally
	 * block.
	 */
	public void setLongTimeRunningSqlThreshold(long longTimeRunningSqlThreshold) {
		this.longTimeRunningSqlThreshold = longTimeRunningSqlThreshold;
	}

	public Resource getConfigLocation() {
		return configLocation;
	}

	/**
	 * Must be set before afterPropertiesSet, which reads it once to build the configuration.
	 */
	public void setConfigLocation(Resource configLocation) {
		this.configLocation = configLocation;
	}

	/**
	 * Needed by afterPropertiesSet, and also read on every paged query afterwards.
	 */
	public void setDialect(IDialect dialect) {
		this.dialect = dialect;
	}

	/**
	 * Used only when afterPropertiesSet builds the template; later calls do not rebuild it.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public boolean isAuditSql() {
		return auditSql;
	}

	/**
	 * Only stores the flag; within this class it is read only by isAuditSql.
	 */
	public void setAuditSql(boolean auditSql) {
		this.auditSql = auditSql;
	}
	/**
	 * Returns null until afterPropertiesSet has succeeded.
	 */
	public IJdbcTemplateDao getJdbcTemplateDao() {
		return jdbcTemplateDao;
	}

}
