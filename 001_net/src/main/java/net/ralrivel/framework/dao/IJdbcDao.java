package net.ralrivel.framework.dao;

import java.util.Date;
import java.util.List;
import java.util.Map;

import net.ralrivel.framework.domain.BaseEntity;
import net.ralrivel.framework.exception.DbException;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;

/**
 * JdbcDao层接口
 */
public interface IJdbcDao {

    /**
     * 获得jdbcTemplate操作类
     * @return jdbcTemplate操作类
     */
    IJdbcTemplateDao getJdbcTemplateDao();

    /**
     * 插入实体类
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 原应该执行语句
     * @param entity 插入的实体
     * @return 执行结果
     * @throws DbException 数据操作异常
     * @param <T> domain对象
     */
    <T extends BaseEntity> boolean insert(String sql, T entity) throws DbException;

    /**
     * 插入生成的实体类
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 原应该执行语句
     * @param entity 插入的实体
     * @param params 占位参数
     * @return 执行结果
     * @throws DbException 数据操作异常
     * @param <T> domain对象
     */
    <T extends BaseEntity> boolean insertRaw(String sql, T entity, Object[] params) throws DbException;

     /**
     * 批量修改数据
     * @param sql 更新的sql
     *            示例：
     *            String sql = "update table1 set d = ? , e = ? where a = ? and b = ? and (c = ? or c = ?);
     *            List<Object[]> makers = new ArrayList<Object[]>();
     *            Object[] marker = {100, 200, 10, 20, 30, 40};  (d e a b c c的顺序)
     *            makers.add(marker);
     * @param fillInData 待填入的数据
     * @throws DbException 数据操作异常
     * @return 每条数据更新的记录条数
     */
    int[] batchUpdate(String sql, List<Object[]> fillInData) throws DbException;

    /**
     * 更新操作
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 原应该执行语句
     * @param entity 更新的实体
     * @return 更新成功的记录条数
     * @throws DbException 数据操作异常
     */
    int update(String sql, Object entity) throws DbException;


    /**
     * 修改生成的实体类
     * @param sql 原应该执行语句
     * @param params 占位参数
     * @return 更新成功的记录条数
     * @throws DbException 数据操作异常
     */
    int updateRaw(String sql, Object... params) throws DbException;

    /**
     * 更新操作
     *
     * !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!此方法慎用，注意不要吧一样的数据拼在一起做update，数据量过大，很可能会导致DB挂死
     * @param sql 原应该执行语句
     * @return 更新成功的记录条数
     * @throws DbException 数据操作异常
     */
    int update(String sql) throws DbException;

    /**
     * 查询结果填入到String的list中
     * @param sql 执行的Sql
     * @param entity 查询用的where条件entity
     * @return String的list
     * @throws DbException 数据操作异常
     */
    List<String> selectListString(String sql, Object entity) throws DbException;

    /**
     * 查询结果填入到String的list中
     * @param sql 执行的Sql
     * @param params 占位参数
     * @return String的list
     * @throws DbException 数据操作异常
     */
    List<String> selectRawListString(String sql, Object... params) throws DbException;

    /**
     * 查询结果填入到Integer的list中
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 执行的Sql
     * @param entity 查询用的where条件entity
     * @return Integer的list
     * @throws DbException 数据操作异常
     */
    List<Integer> selectListInt(String sql, Object entity) throws DbException;

    /**
     * 查询结果填入到Integer的list中
     * @param sql 执行的Sql
     * @param params 占位参数
     * @return Integer的list
     * @throws DbException 数据操作异常
     */
    List<Integer> selectRawListInt(String sql, Object... params) throws DbException;



    /**
     * 查询结果填入到Double的list中
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 执行的Sql
     * @param entity 查询用的where条件entity
     * @return Double的list
     * @throws DbException 数据操作异常
     */
    List<Double> selectListDouble(String sql, Object entity) throws DbException;

    /**
     * 查询结果填入到Double的list中
     * @param sql 执行的Sql
     * @param params 占位参数
     * @return Double的list
     * @throws DbException 数据操作异常
     */
    List<Double> selectRawListDouble(String sql, Object... params) throws DbException;



    /**
     * 查询结果填入到Date的list中
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 执行的Sql
     * @param entity 查询用的where条件entity
     * @return Date的list
     * @throws DbException 数据操作异常
     */
    List<Date> selectListDate(String sql, Object entity) throws DbException;

    /**
     * 查询结果填入到Date的list中
     * @param sql 执行的Sql
     * @param params 占位参数
     * @return Date的list
     * @throws DbException 数据操作异常
     */
    List<Date> selectRawListDate(String sql, Object... params) throws DbException;



    /**
     * 查询结果填入到classT的list中
     * @param sql 执行的Sql
     * @param mapper 查询结果转换成classT的行映射
     * @return classT的list
     * @throws DbException 数据操作异常
     * @param <T> domain对象
     */
    <T> List<T> selectList(String sql, RowMapper<T> mapper) throws DbException;

    /**
     * 查询结果填入到classT的list中
     * @param orderBy 排序子句
     * @param sql 执行的Sql
     * @param mapper 查询结果转换成classT的行映射
     * @return classT的list
     * @throws DbException 数据操作异常
     * @param <T> domain对象
     */
    <T> List<T> selectList(String sql, String orderBy, RowMapper<T> mapper) throws DbException;

    /**
     * 查询结果填入到classT的list中
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 执行的Sql
     * @param entity 查询用的where条件entity
     * @param mapper 查询结果转换成classT的行映射
     * @return classT的list
     * @throws DbException 数据操作异常
     * @param <T> domain对象
     */
    <T> List<T> selectList(String sql, RowMapper<T> mapper, Object entity) throws DbException;

    /**
     * 查询结果填入到classT的list中
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 执行的Sql
     * @param entity 查询用的where条件entity
     * @param mapper 查询结果转换成classT的行映射
     * @return classT的list
     * @throws DbException 数据操作异常
     * @param <T> domain对象
     * @param orderBy 排序子句
     */
    <T> List<T> selectList(String sql, String orderBy, RowMapper<T> mapper, Object entity) throws DbException;

    /**
     * 查询结果填入到classT的list中
     * @param sql 执行的Sql
     * @param params 占位参数
     * @param mapper 查询结果转换成classT的行映射
     * @return classT的list
     * @throws DbException 数据操作异常
     * @param <T> domain对象
     */
    <T> List<T> selectRawList(String sql, RowMapper<T> mapper, Object... params) throws DbException;

    /**
     * 查询结果填入到classT的list中
     * @param sql 执行的Sql
     * @param params 占位参数
     * @param mapper 查询结果转换成classT的行映射
     * @return classT的list
     * @throws DbException 数据操作异常
     * @param <T> domain对象
     * @param orderBy 排序子句
     */
    <T> List<T> selectRawList(String sql, String orderBy, RowMapper<T> mapper, Object... params) throws DbException;





    /**
     * 查询结果填入到classT的list中
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 执行的Sql
     * @param setExtractor 查询结果转换成classT的list的提取器
     * @param entity 查询用的where条件entity
     * @return classT的list
     * @throws DbException 数据操作异常
     * @param <T> domain对象
     */
    <T> List<T> selectList(String sql, ResultSetExtractor<List<T>> setExtractor, Object entity)
            throws DbException;

    /**
     * 查询结果填入到classT的list中
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 执行的Sql
     * @param setExtractor 查询结果转换成classT的list的提取器
     * @param entity 查询用的where条件entity
     * @return classT的list
     * @throws DbException 数据操作异常
     * @param <T> domain对象
     * @param orderBy 排序子句
     */
    <T> List<T> selectList(String sql, String orderBy, ResultSetExtractor<List<T>> setExtractor, Object entity)
            throws DbException;

    /**
     * 查询结果填入到classT的list中
     * @param sql 执行的Sql
     * @param setExtractor 查询结果转换成classT的list的提取器
     * @return classT的list
     * @throws DbException 数据操作异常
     * @param <T> domain对象
     */
    <T> List<T> selectList(String sql, ResultSetExtractor<List<T>> setExtractor) throws DbException;

    /**
     * 查询结果填入到classT的list中
     * @param orderBy 排序子句
     * @param sql 执行的Sql
     * @param setExtractor 查询结果转换成classT的list的提取器
     * @return classT的list
     * @throws DbException 数据操作异常
     * @param <T> domain对象
     */
    <T> List<T> selectList(String sql, String orderBy, ResultSetExtractor<List<T>> setExtractor) throws DbException;

    /**
     * 查询结果填入到classT的list中
     * @param sql 执行的Sql
     * @param params 占位参数
     * @param setExtractor 查询结果转换成classT的list的提取器
     * @return classT的list
     * @throws DbException 数据操作异常
     * @param <T> domain对象
     */
    <T> List<T> selectRawList(String sql, ResultSetExtractor<List<T>> setExtractor, Object... params)
            throws DbException;

    /**
     * 查询结果填入到classT的list中
     * @param orderBy 排序子句
     * @param sql 执行的Sql
     * @param params 占位参数
     * @param setExtractor 查询结果转换成classT的list的提取器
     * @return classT的list
     * @throws DbException 数据操作异常
     * @param <T> domain对象
     */
    <T> List<T> selectRawList(String sql, String orderBy, ResultSetExtractor<List<T>> setExtractor, Object... params)
            throws DbException;






    /**
     * 查询结果填入到classT的list中
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 执行的Sql
     * @param type 查询结果转换成的类型
     * @param entity 查询用的where条件entity
     * @return classT的list
     * @param <T> domain对象
     */
    <T> List<T> selectList(String sql, Class<T> type, Object entity);

    /**
     * 查询结果填入到classT的list中
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param orderBy 排序子句
     * @param sql 执行的Sql
     * @param type 查询结果转换成的类型
     * @param entity 查询用的where条件entity
     * @return classT的list
     * @param <T> domain对象
     */
    <T> List<T> selectList(String sql, String orderBy, Class<T> type, Object entity);

    /**
     * 查询结果填入到classT的list中
     * @param sql 执行的Sql
     * @param type 查询结果转换成的类型
     * @return classT的list
     * @param <T> domain对象
     */
    <T> List<T> selectList(String sql, Class<T> type);

    /**
     * 查询结果填入到classT的list中
     * @param sql 执行的Sql
     * @param type 查询结果转换成的类型
     * @return classT的list
     * @param <T> domain对象
     * @param orderBy 排序子句
     */
    <T> List<T> selectList(String sql,String orderBy, Class<T> type);

    /**
     * 查询结果填入到classT的list中
     * @param sql 执行的Sql
     * @param type 查询结果转换成的类型
     * @param params 占位参数
     * @return classT的list
     * @param <T> domain对象
     */
    <T> List<T> selectRawList(String sql, Class<T> type, Object... params);

    /**
     * 查询结果填入到classT的list中
     * @param orderBy 排序子句
     * @param sql 执行的Sql
     * @param type 查询结果转换成的类型
     * @param params 占位参数
     * @return classT的list
     * @param <T> domain对象
     */
    <T> List<T> selectRawList(String sql, String orderBy, Class<T> type, Object... params);






    /**
     * 查询结果填入到map的list中
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 执行的Sql
     * @param entity 查询用的where条件entity
     * @return map的list
     */
    List<Map<String, Object>> selectListMap(String sql, Object entity);

    /**
     * 查询结果填入到map的list中
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 执行的Sql
     * @param orderBy 排序子句
     * @param entity 查询用的where条件entity
     * @return map的list
     */
    List<Map<String, Object>> selectListMap(String sql, String orderBy, Object entity);

    /**
     * 查询结果填入到map的list中
     * @param sql 执行的Sql
     * @return map的list
     */
    List<Map<String, Object>> selectListMap(String sql);

    /**
     * 查询结果填入到map的list中
     * @param sql 执行的Sql
     * @param orderBy 排序子句
     * @return map的list
     */
    List<Map<String, Object>> selectListMap(String sql, String orderBy);

    /**
     * 查询结果填入到map的list中
     * @param sql 执行的Sql
     * @param params 占位参数
     * @return map的list
     */
    List<Map<String, Object>> selectListMap(String sql, Object... params);

    /**
     * 查询结果填入到map的list中
     * @param sql 执行的Sql
     * @param orderBy 排序子句
     * @param params 占位参数
     * @return map的list
     */
    List<Map<String, Object>> selectListMap(String sql, String orderBy, Object... params);

    /**
     * 查询结果填入到String中
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 执行的sql
     * @param entity 查询用的where条件entity
     * @return 查询结果转换成String的数据
     * @throws DbException 数据操作异常
     */
    String selectOneString(String sql, Object entity) throws DbException;

    /**
     * 查询结果填入到String中
     * @param sql 执行的sql
     * @param params 占位参数
     * @return 查询结果转换成String的数据
     * @throws DbException 数据操作异常
     */
    String selectRawOneString(String sql, Object... params) throws DbException;

    /**
     * 查询结果填入到Integer中
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 执行的sql
     * @param entity 查询用的where条件entity
     * @return 查询结果转换成Integer的数据
     * @throws DbException 数据操作异常
     */
    Integer selectOneInt(String sql, Object entity) throws DbException;

    /**
     * 查询结果填入到Integer中
     * @param sql 执行的sql
     * @param params 占位参数
     * @return 查询结果转换成Integer的数据
     * @throws DbException 数据操作异常
     */
    Integer selectRawOneInt(String sql, Object... params) throws DbException;

    /**
     * 查询结果填入到Double中
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 执行的sql
     * @param entity 查询用的where条件entity
     * @return 查询结果转换成Double的数据
     * @throws DbException 数据操作异常
     */
    Double selectOneDouble(String sql, Object entity) throws DbException;

    /**
     * 查询结果填入到Double中
     * @param sql 执行的sql
     * @param params 占位参数
     * @return 查询结果转换成Double的数据
     * @throws DbException 数据操作异常
     */
    Double selectRawOneDouble(String sql, Object... params) throws DbException;

    /**
     * 查询结果填入到Date中
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 执行的sql
     * @param entity 查询用的where条件entity
     * @return 查询结果转换成Date的数据
     * @throws DbException 数据操作异常
     */
    Date selectOneDate(String sql, Object entity) throws DbException;

    /**
     * 查询结果填入到Date中
     * @param sql 执行的sql
     * @param params 占位参数
     * @return 查询结果转换成Date的数据
     * @throws DbException 数据操作异常
     */
    Date selectRawOneDate(String sql, Object... params) throws DbException;

    /**
     * 查询结果填入到classT中
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 执行的sql
     * @param setExtractor 转换实体类
     * @param entity 查询用的where条件entity
     * @return 查询结果转换成classT的数据
     * @throws DbException 数据操作异常
     * @param <T> 泛型返回对象
     */
    <T> T selectOne(String sql, ResultSetExtractor<T> setExtractor, Object entity) throws DbException;

    /**
     * 查询结果填入到classT中
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 执行的sql
     * @param setExtractor 转换实体类
     * @param entity 查询用的where条件entity
     * @return 查询结果转换成classT的数据
     * @throws DbException 数据操作异常
     * @param orderBy 排序子句
     * @param <T> 泛型返回类型
     */
    <T> T selectOne(String sql, String orderBy, ResultSetExtractor<T> setExtractor, Object entity) throws DbException;

    /**
     * 查询结果填入到classT中
     * @param sql 执行的sql
     * @param setExtractor 转换实体类
     * @return 查询结果转换成classT的数据
     * @throws DbException 数据操作异常
     * @param <T> 泛型返回类型
     */
    <T> T selectOne(String sql, ResultSetExtractor<T> setExtractor) throws DbException;

    /**
     * 查询结果填入到classT中
     * @param sql 执行的sql
     * @param setExtractor 转换实体类
     * @return 查询结果转换成classT的数据
     * @throws DbException 数据操作异常
     * @param <T> 泛型返回类型
     * @param orderBy 排序子句
     */
    <T> T selectOne(String sql, String orderBy, ResultSetExtractor<T> setExtractor) throws DbException;

    /**
     * 查询结果填入到classT中
     * @param sql 执行的sql
     * @param setExtractor 转换实体类
     * @param params 占位参数
     * @return 查询结果转换成classT的数据
     * @throws DbException 数据操作异常
     * @param <T> 泛型返回类型
     */
    <T> T selectRawOne(String sql, ResultSetExtractor<T> setExtractor, Object... params) throws DbException;

    /**
     * 查询结果填入到classT中
     * @param sql 执行的sql
     * @param setExtractor 转换实体类
     * @param params 占位参数
     * @return 查询结果转换成classT的数据
     * @throws DbException 数据操作异常
     * @param orderBy 排序子句
     * @param <T> 泛型返回类型
     */
    <T> T selectRawOne(String sql, String orderBy, ResultSetExtractor<T> setExtractor, Object... params)
            throws DbException;

    /**
     * 查询结果填入到classT中
     * @param sql 执行的sql
     * @param type 转换实体类
     * @param params 占位参数
     * @return 查询结果转换成classT的数据
     * @param <T> 泛型返回类型
     */
    <T> T selectRawOne(String sql, Class<T> type, Object... params);

    /**
     * 查询结果填入到classT中
     * @param sql 执行的sql
     * @param type 转换实体类
     * @param params 占位参数
     * @return 查询结果转换成classT的数据
     * @param orderBy 排序子句
     * @param <T> 泛型返回类型
     */
    <T> T selectRawOne(String sql, String orderBy, Class<T> type, Object... params);

    /**
     * 查询结果填入到classT中
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 执行的sql
     * @param type 转换实体类
     * @param entity 查询用的where条件entity
     * @return 查询结果转换成classT的数据
     * @param <T> 泛型返回类型
     */
    <T> T selectOne(String sql, Class<T> type, Object entity);

    /**
     * 查询结果填入到classT中
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 执行的sql
     * @param type 转换实体类
     * @param entity 查询用的where条件entity
     * @return 查询结果转换成classT的数据
     * @param orderBy 排序子句
     * @param <T> 泛型返回类型
     */
    <T> T selectOne(String sql, String orderBy, Class<T> type, Object entity);

    /**
     * 查询结果填入到classT中
     * @param sql 执行的sql
     * @param type 转换实体类
     * @return 查询结果转换成classT的数据
     * @param <T> 泛型返回类型
     */
    <T> T selectOne(String sql, Class<T> type);

    /**
     * 查询结果填入到classT中
     * @param sql 执行的sql
     * @param type 转换实体类
     * @return 查询结果转换成classT的数据
     * @param orderBy 排序子句
     * @param <T> 泛型返回类型
     */
    <T> T selectOne(String sql, String orderBy, Class<T> type);

    /**
     * 查询结果填入到Map中
     * @param sql 执行的sql
     * @return 查询结果转换成Map的数据
     */
    Map<String, Object> selectOneMap(String sql); 

    /**
     * 查询结果填入到Map中
     * @param sql 执行的sql
     * @param orderBy 排序子句
     * @return 查询结果转换成Map的数据
     */
    Map<String, Object> selectOneMap(String sql, String orderBy);

    /**
     * 查询结果填入到Map中
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 执行的sql
     * @param entity 查询用的where条件entity
     * @return 查询结果转换成Map的数据
     */
    Map<String, Object> selectOneMap(String sql, Object entity); 

    /**
     * 查询结果填入到Map中
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 执行的sql
     * @param entity 查询用的where条件entity
     * @return 查询结果转换成Map的数据
     * @param orderBy 排序子句
     */
    Map<String, Object> selectOneMap(String sql, String orderBy, Object entity); 

    /**
     * 查询结果填入到Map中
     * @param sql 执行的sql
     * @param params 占位参数
     * @return 查询结果转换成Map的数据
     */
    Map<String, Object> selectRawOneMap(String sql, Object[] params); 

    /**
     * 查询结果填入到Map中
     * @param sql 执行的sql
     * @param params 占位参数
     * @return 查询结果转换成Map的数据
     * @param orderBy 排序子句
     */
    Map<String, Object> selectRawOneMap(String sql, String orderBy, Object[] params);

    /**
     * 执行分页查询 返回classT的list
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 执行的Sql
     * @param page 分页的束的信息
     * @param entity 查询用的where条件entity
     * @param mapper 结果需要转换的类型
     * @return classT的list
     * @param <T> 泛型返回类型
     * @throws DbException 数据操作异常
     */
    <T> List<T> selectPagedList(String sql, PaginateDTO page, RowMapper<T> mapper, Object entity)
            throws DbException;

    /**
     * 执行分页查询 返回classT的list
     * @param sql 执行的Sql
     * @param page 分页的束的信息
     * @param params 占位参数
     * @param mapper 结果需要转换的类型
     * @return classT的list
     * @param <T> 泛型返回类型
     * @throws DbException  数据操作异常
     */
    <T> List<T> selectRawPagedList(String sql, PaginateDTO page, RowMapper<T> mapper, Object... params)
            throws DbException;

    /**
     * 执行分页查询 返回classT的list
     * @param sql 执行的Sql
     * @param page 分页的束的信息
     * @param mapper 结果需要转换的类型
     * @return classT的list
     * @param <T> 泛型返回类型
     * @throws DbException 数据操作异常
     */
    <T> List<T> selectPagedList(String sql, PaginateDTO page, RowMapper<T> mapper)
            throws DbException;

    /**
     * 执行分页查询 返回classT的list
     * 自动把驼峰的实体类字段转换成db中的下划线形式的字段
     * @param sql 执行的Sql
     * @param page 分页的束的信息
     * @param entity 查询用的where条件entity
     * @param setExtractor 结果需要转换的类型
     * @return classT的list
     * @throws DbException 数据操作异常
     * @param <T> 泛型返回类型
     */
    <T> List<T> selectPagedList(String sql, PaginateDTO page, ResultSetExtractor<List<T>> setExtractor, Object entity)
            throws DbException;

    /**
     * 执行分页查询 返回classT的list
     * @param sql 执行的Sql
     * @param page 分页的束的信息
     * @param params 占位参数
     * @param setExtractor 结果需要转换的类型
     * @return classT的list
     * @throws DbException 数据操作异常
     * @param <T> 泛型返回类型
     */
    <T> List<T> selectRawPagedList(String sql, PaginateDTO page, ResultSetExtractor<List<T>> setExtractor, Object... params)
            throws DbException;

    /**
     * 执行分页查询 返回classT的list
     * @param sql 执行的Sql
     * @param page 分页的束的信息
     * @param setExtractor 结果需要转换的类型
     * @return classT的list
     * @throws DbException 数据操作异常
     * @param <T> 泛型返回类型
     */
    <T> List<T> selectPagedList(String sql, PaginateDTO page, ResultSetExtractor<List<T>> setExtractor)
            throws DbException;
}
