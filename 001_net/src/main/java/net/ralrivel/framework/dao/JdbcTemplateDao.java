package net.ralrivel.framework.dao;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.ralrivel.framework.dao.extractor.BooleanListResultSetExtractor;
import net.ralrivel.framework.dao.extractor.BooleanResultSetExtractor;
import net.ralrivel.framework.dao.extractor.ClassListResultSetExtractor;
import net.ralrivel.framework.dao.extractor.ClassResultSetExtractor;
import net.ralrivel.framework.dao.extractor.DateListResultSetExtractor;
import net.ralrivel.framework.dao.extractor.DateResultSetExtractor;
import net.ralrivel.framework.dao.extractor.DoubleListResultSetExtractor;
import net.ralrivel.framework.dao.extractor.DoubleResultSetExtractor;
import net.ralrivel.framework.dao.extractor.IntListResultSetExtractor;
import net.ralrivel.framework.dao.extractor.IntResultSetExtractor;
import net.ralrivel.framework.dao.extractor.LongListResultSetExtractor;
import net.ralrivel.framework.dao.extractor.LongResultSetExtractor;
import net.ralrivel.framework.dao.extractor.MapListResultSetExtractor;
import net.ralrivel.framework.dao.extractor.StringListResultSetExtractor;
import net.ralrivel.framework.dao.extractor.StringResultSetExtractor;
import net.ralrivel.framework.dao.keygen.GuidKeyGenerator;
import net.ralrivel.framework.dao.spring.CeduSpringJdbcTemplate;
import net.ralrivel.framework.dao.spring.SimpleArgPreparedStatementSetter;
import net.ralrivel.framework.dao.spring.SimplePreparedStatementCreator;
import net.ralrivel.framework.domain.BaseEntity;
import net.ralrivel.framework.exception.DbException;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.RowMapperResultSetExtractor;

/**
 * Each query delegates to CeduSpringJdbcTemplate, and a per-type extractor turns the result set
 * into the requested value. The dialect is used only to build count and paging SQL in
 * selectPagedList.
 */
public class JdbcTemplateDao implements InitializingBean, IJdbcTemplateDao {
	
	private static final Logger logger = LoggerFactory.getLogger(BaseJdbcDao.class);
			
	/** spring jdbc temlate. */
	private CeduSpringJdbcTemplate jdbcTemplate;
	
	/** The dialect. */
	private IDialect dialect;

	/**
	 * Both collaborators are supplied here. Nothing in afterPropertiesSet checks them, so a null
	 * passed in only fails at the first query.
	 */
	public JdbcTemplateDao(IDialect dialect, CeduSpringJdbcTemplate jdbcTemplate) {
		this.dialect = dialect;
		this.jdbcTemplate = jdbcTemplate;
	}
	
	/**
	 * @see org.springframework.beans.factory.InitializingBean#afterPropertiesSet()
	 */
	@Override
	public void afterPropertiesSet() throws Exception {
	}

	/**
	 * jdbcDao.
	 * 
	 * @param sql
	 *            sqlManager :参数类型不支持Integer
	 * @return int[]
	 */
	@Override
	public final int[] batchUpdate(final String[] sql) {
		// Each string is sent as a complete statement with no bind parameters. The array holds one
		// update count per statement, in the same order.
		return jdbcTemplate.batchUpdate(sql);
	}

	/**
	 * jdbcDao.
	 * 
	 * @param sql
	 *            sql
	 * @param batchArgs
	 *            参数集合
	 * @return int[] 统计更新
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final int[] batchUpdate(final String sql, final List<Object[]> batchArgs) throws DbException {
		// The SQL is prepared once and run once per array in batchArgs. Each array must match the
		// placeholders in order, and the result holds one count per array.
		return jdbcTemplate.batchUpdate(sql, batchArgs);
	}

	/**
	 * jdbcDao.
	 * 
	 * @param sql
	 *            sql
	 * @param args
	 *            参数
	 * @return int 更新行数
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final int update(final String sql, final Object... args) throws DbException {
		return jdbcTemplate.update(sql, args);
	}

	/**
	 * jdbcDao.
	 * 
	 * @param sql
	 *            sql
	 * @return 更新行数
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final int update(String sql) throws DbException {
		return jdbcTemplate.update(sql);
	}

	/**
	 * 进行数据库插入操作并且自动生成uuid主键.
	 * 
	 * @param sql
	 *            sql
	 * @param params
	 *            参数
	 * @return boolean 插入成功true 失败false
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final <T extends BaseEntity> boolean insert(final String sql, T entity, final Object[] params)
			throws DbException {
		// A new UUID key is put on the entity before the statement runs. Only a DbException resets
		// the id to null; any other exception leaves the generated id on the entity. The id is not
		// added to params here, so the bind values come only from the caller. Success means at
		// least one row was affected.
		entity.setId(GuidKeyGenerator.getUUIDKey());
		try {
			// The row count is turned into a boolean, so an insert that affects 0 rows returns
			// false without throwing.
			return update(sql, params) > 0;
		} catch (DbException sex) {
			entity.setId(null);
			throw sex;
		}
	}

	@Override
	public final void updateWithLob(final String sql, final Object[] args) throws DbException {
		// nothing to do
	}

	/**
	 * 查询布尔.
	 * 
	 * @param sql
	 *            sql语句
	 * @return 布尔值
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final Boolean selectOneBoolean(String sql, Object... args) throws DbException {
		// Overloads that take args bind them through SimpleArgPreparedStatementSetter. Overloads
		// without args create the statement with no setter, so SQL given to them must contain no
		// placeholders.
		return this.jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new SimpleArgPreparedStatementSetter(args), new BooleanResultSetExtractor());
	}

	/**
	 * 查询布尔.
	 * 
	 * @param sql
	 *            sql语句
	 * @return 布尔值
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final Boolean selectOneBoolean(String sql) throws DbException {
		return this.jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new BooleanResultSetExtractor());
	}

	/**
	 * 查询日期.
	 * 
	 * @param sql
	 *            sql语句
	 * @return 日期
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final Date selectOneDate(String sql, Object... args) throws DbException {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new SimpleArgPreparedStatementSetter(args), new DateResultSetExtractor());
	}

	/**
	 * 查询日期.
	 * 
	 * @param sql
	 *            sql语句
	 * @return 日期
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final Date selectOneDate(String sql) throws DbException {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new DateResultSetExtractor());
	}

	/**
	 * 查询浮点数.
	 * 
	 * @param sql
	 *            sql语句
	 * @return 浮点数
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final Double selectOneDouble(String sql, Object... args) throws DbException {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new SimpleArgPreparedStatementSetter(args), new DoubleResultSetExtractor());
	}

	/**
	 * 查询浮点数.
	 * 
	 * @param sql
	 *            sql语句
	 * @return 浮点数
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final Double selectOneDouble(String sql) throws DbException {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new DoubleResultSetExtractor());
	}

	/**
	 * 查询整数.
	 * 
	 * @param sql
	 *            sql语句
	 * @return 整数
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final Integer selectOneInt(String sql, Object... args) throws DbException {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new SimpleArgPreparedStatementSetter(args), new IntResultSetExtractor());
	}

	/**
	 * 查询整数.
	 * 
	 * @param sql
	 *            sql语句
	 * @return 整数
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final Integer selectOneInt(String sql) throws DbException {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new IntResultSetExtractor());
	}

	/**
	 * 查询长整数.
	 * 
	 * @param sql
	 *            sql语句
	 * @return 整数
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final Long selectOneLong(String sql, Object... args) throws DbException {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new SimpleArgPreparedStatementSetter(args), new LongResultSetExtractor());
	}

	/**
	 * 查询长整数.
	 * 
	 * @param sql
	 *            sql语句
	 * @return 整数
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final Long selectOneLong(String sql) throws DbException {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new LongResultSetExtractor());
	}

	/**
	 * 查询MAP.
	 * 
	 * @param sql
	 *            sql语句
	 * @return 结果集
	 */
	@Override
	public final Map<String, Object> selectOneMap(String sql) {
		Map<String, Object> result = null;
		// Every row is read into the list and only the first is kept. An empty result gives null,
		// not an empty map.
		List<Map<String, Object>> res = this.jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new MapListResultSetExtractor());
		if (!res.isEmpty()) {
			result = res.get(0);
		}
		return result;
	}

	/**
	 * 查询MAP.
	 * 
	 * @param sql
	 *            sql语句
	 * @return 结果集
	 */
	@Override
	public final Map<String, Object> selectOneMap(String sql, Object[] args) {
		Map<String, Object> result = null;
		// This has the same first-row-or-null rule as the no-argument overload, with args bound in
		// order by SimpleArgPreparedStatementSetter.
		List<Map<String, Object>> res = this.jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new SimpleArgPreparedStatementSetter(args), new MapListResultSetExtractor());
		if (!res.isEmpty()) {
			result = res.get(0);
		}
		return result;
	}

	/**
	 * 查询字符串.
	 * 
	 * @param sql
	 *            sql语句
	 * @return 字符串
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final String selectOneString(String sql, Object... args) throws DbException {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new SimpleArgPreparedStatementSetter(
				args), new StringResultSetExtractor());
	}

	/**
	 * 查询字符串.
	 * 
	 * @param sql
	 *            sql语句
	 * @return 字符串
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final String selectOneString(String sql) throws DbException {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new StringResultSetExtractor());

	}

	/**
	 * 查询对象.
	 * 
	 * @param sql
	 *            sql语句
	 * @param requiredType
	 *            对象类型
	 * @return 对象
	 */
	@Override
	public final <T> T selectOne(String sql, Class<T> requiredType, Object[] args) {
		// Mapping the result to requiredType is left entirely to ClassResultSetExtractor. This
		// method adds no check of its own for empty results or multiple rows.
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new SimpleArgPreparedStatementSetter(args), new ClassResultSetExtractor<T>(requiredType));
	}

	/**
	 * 查询对象.
	 * 
	 * @param sql
	 *            sql语句
	 * @param requiredType
	 *            对象类型
	 * @return 对象
	 */
	@Override
	public final <T> T selectOne(String sql, Class<T> requiredType) {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new ClassResultSetExtractor<T>(requiredType));
	}

	/**
	 * 查询布尔集合.
 	 * 
	 * @param sql
	 *            sql
	 * @return sql结果集 布尔集合
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final List<Boolean> selectListBoolean(String sql, Object... args) throws DbException {
		return this.jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new SimpleArgPreparedStatementSetter(args), new BooleanListResultSetExtractor());
	}

	/**
	 * 查询布尔集合.
	 * 
	 * @param sql
	 *            sql
	 * @return sql结果集 布尔集合
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final List<Boolean> selectListBoolean(String sql) throws DbException {
		return this.jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new BooleanListResultSetExtractor());
	}

	/**
	 * 查询日期集合.
	 * 
	 * @param sql
	 *            sql
	 * @return sql结果集 日期集合
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final List<Date> selectListDate(String sql, Object... args) throws DbException {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new SimpleArgPreparedStatementSetter(args), new DateListResultSetExtractor());
	}

	/**
	 * 查询日期集合.
	 * 
	 * @param sql
	 *            sql
	 * @return sql结果集 日期集合
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final List<Date> selectListDate(String sql) throws DbException {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new DateListResultSetExtractor());
	}

	/**
	 * 查询浮点数集合.
	 * 
	 * @param sql
	 *            sql
	 * @return sql结果集 浮点数集合
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final List<Double> selectListDouble(String sql, Object... args) throws DbException {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new SimpleArgPreparedStatementSetter(
				args), new DoubleListResultSetExtractor());
	}

	/**
	 * 查询浮点数集合.
	 * 
	 * @param sql
	 *            sql
	 * @return sql结果集 浮点数集合
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final List<Double> selectListDouble(String sql) throws DbException {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new DoubleListResultSetExtractor());
	}

	/**
	 * 查询整数集合.
	 * 
	 * @param sql
	 *            sql
	 * @return sql结果集 整数集合
	 * @throws DbException 数据访问异常
	 */
	@Override
	public List<Integer> selectListInt(String sql, Object... args) throws DbException {
		// Unlike the other query methods, this overload is not final, so a subclass can change how
		// integer lists with arguments are read.
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new SimpleArgPreparedStatementSetter(
				args), new IntListResultSetExtractor());
	}

	/**
	 * 查询整数集合.
	 * 
	 * @param sql
	 *            sql
	 * @return sql结果集 整数集合
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final List<Integer> selectListInt(String sql) throws DbException {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new IntListResultSetExtractor());
	}

	/**
	 * 查询长整数集合.
	 * 
	 * @param sql
	 *            sql
	 * @return sql结果集 长整数集合
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final List<Long> selectListLong(String sql, Object... args) throws DbException {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new SimpleArgPreparedStatementSetter(
				args), new LongListResultSetExtractor());
	}

	/**
	 * 查询MAP集合.
	 * 
	 * @param sql sql
	 * @return sql结果集 MAP集合
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final List<Map<String, Object>> selectListMap(String sql, Object... args) {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new SimpleArgPreparedStatementSetter(
				args), new MapListResultSetExtractor()); 
	}

	/**
	 * 查询MAP集合.
	 * 
	 * @param sql
	 *            sql
	 * @return sql结果集 MAP集合
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final List<Map<String, Object>> selectListMap(String sql) {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new MapListResultSetExtractor());
	}

	/**
	 * 查询长整数集合.
	 * 
	 * @param sql
	 *            sql
	 * @return sql结果集 长整数集合
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final List<Long> selectListLong(String sql) throws DbException {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new LongListResultSetExtractor());
	}

	/**
	 * 查询字符串集合.
	 * 
	 * @param sql
	 *            sql
	 * @return sql结果集 字符串集合
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final List<String> selectListString(String sql, Object... args) throws DbException {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql),
				new SimpleArgPreparedStatementSetter(args), new StringListResultSetExtractor());
	}

	/**
	 * 查询字符串集合.
	 * 
	 * @param sql
	 *            sql
	 * @return sql结果集 字符串集合
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final List<String> selectListString(String sql) throws DbException {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new StringListResultSetExtractor());
	}

	/**
	 * 查询对象集合.
	 * 
	 * @param sql
	 *            sql语句
	 * @param elementType
	 *            元素类型
	 * @return 对象集合
	 */
	@Override
	public final <T> List<T> selectList(String sql, Class<T> elementType, Object... args) {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new SimpleArgPreparedStatementSetter(args), new ClassListResultSetExtractor<T>(elementType));
	}

	/**
	 * 查询对象集合.
	 * 
	 * @param sql
	 *            sql语句
	 * @param elementType
	 *            元素类型
	 * @return 对象集合
	 */
	@Override
	public final <T> List<T> selectList(String sql, Class<T> elementType) {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new ClassListResultSetExtractor<T>(elementType));
	}

	/**
	 * 查询对象集合.
	 * @param sql
	 *            sql
	 * @param rse
	 *            rse
	 * @return sql结果集 对象集合
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final <T> List<T> selectList(String sql, ResultSetExtractor<List<T>> rse, Object[] args)
			throws DbException {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new SimpleArgPreparedStatementSetter(
				args), rse);
	}

	/**
	 * 查询对象集合.
	 * 
	 * @param sql
	 *            sql
	 * @param rse
	 *            rse
	 * @return sql结果集 对象集合
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final <T> List<T> selectList(String sql, ResultSetExtractor<List<T>> rse) throws DbException {
		// The caller's extractor receives the whole result set. Any paging or row limit must
		// already be in the SQL.
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), rse);
	}

	/**
	 * 查询对象集合.
	 * 
	 * @param sql
	 *            sql
	 * @param rm
	 *            rm
	 * @return sql结果集 对象集合
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final <T> List<T> selectList(String sql, RowMapper<T> rm) throws DbException {
		// RowMapperResultSetExtractor applies the mapper to each row in result-set order and
		// collects every row into the list.
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new RowMapperResultSetExtractor<T>(rm));
	}

	/**
	 * 查询对象集合.
	 * 
	 * @param sql
	 *            sql
	 * @param rm
	 *            rm
	 * @param args 
	 * @return sql结果集 对象集合
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final <T> List<T> selectList(String sql, RowMapper<T> rm, Object... args) throws DbException {
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), new SimpleArgPreparedStatementSetter(args),
				new RowMapperResultSetExtractor<T>(rm));
	}

	/**
	 * 查询对象集合.
	 * 
	 * @param sql
	 *            sql
	 * @param rse
	 *            rse
	 * @param args
	 *            参数
	 * @return sql结果集 对象集合
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final <T> T selectOne(String sql, ResultSetExtractor<T> rse, Object[] args) throws DbException {

		// Whatever the supplied extractor returns is passed through unchanged, including null.
		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql),
				new SimpleArgPreparedStatementSetter(args), rse);
	}

	/**
	 * 查询对象集合.
	 * 
	 * @param sql
	 *            sql
	 * @param rse
	 *            rse
	 * @return sql结果集 对象集合
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final <T> T selectOne(String sql, ResultSetExtractor<T> rse) throws DbException {

		return jdbcTemplate.query(new SimplePreparedStatementCreator(sql), rse);
	}

	/**
	 * 查询对象.
	 * 
	 * @param sql
	 *            sql
	 * @param rm
	 *            rm
	 * @param args 
	 * @return sql结果集 对象
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final <T> T selectOne(String sql, RowMapper<T> rm, Object[] args) throws DbException {
		T result = null;
		// The mapper runs on every row and only the first mapped value is returned. When no rows
		// match, the result is null, so callers must check for null.
		List<T> values = jdbcTemplate.query(new SimplePreparedStatementCreator(sql), 
				new SimpleArgPreparedStatementSetter(args), new RowMapperResultSetExtractor<T>(rm));
		if (values != null && values.size() > 0) {
			result = values.get(0);
		}
		
		return result;
	}

	/**
	 * 查询对象.
	 * 
	 * @param sql
	 *            sql
	 * @param rm
	 *            rm
	 * @return sql结果集 对象
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final <T> T selectOne(String sql, RowMapper<T> rm) throws DbException {
		T result = null;
		// This has the same first-row-or-null rule as above, without bind parameters.
		List<T> values = jdbcTemplate.query(new SimplePreparedStatementCreator(sql),
				new RowMapperResultSetExtractor<T>(rm));
		
		if (values != null && values.size() > 0) {
			result = values.get(0);
		}
		
		return result;
	}

	/**
	 * 查询分页数据方法.
	 *
	 * @param <T> the generic type
	 * @param sql sql
	 * @param page Paginate
	 * @param rse the rse
	 * @param args 参数
	 * @return Paginate
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final <T> List<T> selectPagedList(String sql, PaginateDTO page,
			final ResultSetExtractor<List<T>> rse, final Object[] args) throws DbException {
		// 查询总记录数
		int totalCount = selectOneInt(dialect.getRowCountSql(sql), args);
		// The count query gets the same args as the page query, so the SQL that
		// dialect.getRowCountSql builds must keep every placeholder in its original order. The
		// count is stored before the page check and before the start and end indexes are read
		// below.
		page.setTotalCount(totalCount);
		
		// 页码超出总页数时重置为第一页
		if (page.getPageNo() > page.getTotalPages()) {
			// A page number past the last page falls back to page 1 rather than returning an empty
			// list. For example, if getTotalPages() reports 3 and page 5 was asked, the rows of
			// page 1 come back and the DTO now says page 1.
			page.setPageNo(1);
		}

		// 分页的参数为分页Bean中的相关参数集合
		List<Object> params = null;
		if (args != null) {
			// Arrays.asList wraps args without copying and gives a fixed-size list. When args is
			// null, params stays null and PageContext receives null.
			params = Arrays.asList(args);
		}
		
		// 根据传进来的分页Bean构造分页上下文
		PageContext context = new PageContext(sql, page.getStartIndex(), page
				.getEndIndex(), params);
		// 利用方言生成相应的分页SQL
		dialect.getTopSql(context);
		
		// dialect.getTopSql works on the context rather than returning SQL. The paged statement
		// and its bind values are read back from the context only after that call, so these two
		// steps must stay in this order.
		return selectList(context.getSql(), rse, context
				.getOrginalParameters().toArray());
	}

	/**
	 * selectPagedList:(). <br/>
	 *
	 * @param <T> the generic type
	 * @param sql sql
	 * @param page page
	 * @param rse rse
	 * @return the list
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final <T> List<T> selectPagedList(String sql, PaginateDTO page, final ResultSetExtractor<List<T>> rse) 
		throws DbException {
		// An empty array, not null, is passed, so both the count query and the page query bind no
		// parameters.
		return selectPagedList(sql, page, rse, new Object[0]);
	}

	/**
	 * selectPagedList:(). <br/>
	 *
	 * @param <T> the generic type
	 * @param sql sql
	 * @param page page
	 * @param rm rm
	 * @param args 参数
	 * @return the list
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final <T> List<T> selectPagedList(String sql, PaginateDTO page, final RowMapper<T> rm, Object... args) throws DbException {
		// The row mapper is wrapped as a list extractor, so all paging overloads share one
		// count-then-page path.
		return selectPagedList(sql, page, new RowMapperResultSetExtractor<T>(rm), args);
	}
	
	/**
	 * selectPagedList:(). <br/>
	 *
	 * @param <T> the generic type
	 * @param sql sql
	 * @param page page
	 * @param rm rm
	 * @return the list
	 * @throws DbException 数据访问异常
	 */
	@Override
	public final <T> List<T> selectPagedList(String sql, PaginateDTO page, final RowMapper<T> rm) throws DbException {
		return selectPagedList(sql, page, new RowMapperResultSetExtractor<T>(rm));
	}

	/**
	 * Gets the dialect.
	 * 
	 * @return the dialect
	 */
	public final IDialect getDialect() {
		return dialect;
	}

	/**
	 * Sets the dialect.
	 * 
	 * @param dialect
	 *            the new dialect
	 */
	public final void setDialect(IDialect dialect) {
		// Replacing the dialect changes how later paged queries build both their count SQL and
		// their page SQL.
		this.dialect = dialect;
	}
	

	
	public final CeduSpringJdbcTemplate getJdbcTemplate() {
		return jdbcTemplate;
	}

}
