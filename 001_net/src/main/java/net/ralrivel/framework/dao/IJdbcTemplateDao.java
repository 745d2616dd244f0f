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
 * JdbcTemplate 操作类的统一接口
 */
public interface IJdbcTemplateDao {


    /**
     * 批量操作
     *
     * @param sqls 需要批量执行的数据
     * @return 数组的性质取决于底层的jdbc驱动的情况
     */
    int[] batchUpdate(String[] sqls);

    /**
     * 批量修改数据
     * @param sql 更新的sql
     * 示例：
     *            String sql = "update table1 set d = ?,f = ? , e = ? where a = ? and b = ? and (c = ? or c = ?);
     *            List<Object[]> makers = new ArrayList<Object[]>();
     *            Object[] marker = {100, 300, 200, 10, 20, 30, 40};
     * @param makers 需要引用的参数
     * @return 批量修改的数量
     * @throws DbException 数据操作异常
     */
    int[] batchUpdate(String sql, List<Object[]> makers) throws DbException;
    /**
     * 插入操作
     * @param sql 需要执行的sql
     * 示例：
     *            String sql = "insert into table1 (a,b,c,d,e) values (?,?,?,?,?)"
     *            Object[] marker = {10, 20, 30, user.getUserName(), 200};
     * @param params 需要引用的参数
     * @param entity 插入的实体
     * @return 插入是否成功
     * @throws DbException 数据操作异常
     * @param <T> domain对象
     */
    <T extends BaseEntity> boolean insert(String sql, T entity, Object[] params) throws DbException;


     /**
     * 更新操作
     * @param sql 原应该执行语句
     * @param params 占位参数
     * @return 更新语句影响行数
     * @throws DbException 数据操作异常
     */
    int update(String sql, Object... params) throws DbException;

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
     * 带Lob字段的更新操作
     * @param sql 原应该执行语句
     * @param params 占位参数
     * @throws DbException 数据操作异常
     */
    void updateWithLob(String sql, final Object[] params) throws DbException;

    /**
     * 查询结果填入到classT的list中
     * @param sql 执行的Sql
     * @param rowMapper 查询结果转换成classT的行映射
     * @param <T> domain对象
     * @return classT的list
     * @throws DbException 数据操作异常
     */
    <T> List<T> selectList(String sql, RowMapper<T> rowMapper) throws DbException;

    /**
     * 查询结果填入到classT的list中
     * @param sql 执行的Sql
     * @param rowMapper 查询结果转换成classT的行映射
     * @param params  入参
     * @return classT的list
     *  @param <T> domain对象
     */
    <T> List<T> selectList(String sql, RowMapper<T> rowMapper, Object ... params) throws DbException;

    /**
     * 查询结果填入到classT的list中
     * @param sql 执行的Sql
     * @param setExtractor 查询结果转换成classT的list的提取器
     * @param params 需要引用的参数
     * @return classT的list
     * @throws DbException 数据操作异常
     * @param <T> domain对象
     */
    <T> List<T> selectList(String sql, ResultSetExtractor<List<T>> setExtractor, Object[] params) throws DbException;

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
     * @param sql 执行的Sql
     * @param type 查询结果转换成的类型
     * @param params 需要引用的参数
     * @return classT的list
     * @param <T> domain对象
     */
    <T> List<T> selectList(String sql, Class<T> type, Object... params);

    /**
     * 查询结果填入到classT的list中
     * @param sql 执行的Sql
     * @param type 查询结果转换成的类型
     * @return classT的list
     * @param <T> domain对象
     */
    <T> List<T> selectList(String sql, Class<T> type);

    /**
     * 查询结果填入到map的list中
     * @param sql 执行的Sql
     * @param params 需要引用的参数
     * @return map的list
     */
    List<Map<String, Object>> selectListMap(String sql, Object... params);

    /**
     * 查询结果填入到map的list中
     * @param sql 执行的Sql
     * @return map的list
     */
    List<Map<String, Object>> selectListMap(String sql);

    /**
     * 查询结果填入到classT中
     * @param sql 执行的sql
     * @param rowMapper 转换实体类
     * @param params 需要引用的参数
     * @return 查询结果转换成classT的数据
     * @throws DbException 数据操作异常
     * @param <T> domain 对象
     */
    <T> T selectOne(String sql,  RowMapper<T> rowMapper, Object[] params) throws DbException;

    /**
     * 查询结果填入到classT中
     * @param sql 执行的sql
     * @param rowMapper 转换实体类
     * @return 查询结果转换成classT的数据
     * @throws DbException 数据操作异常
     * @param <T> domain对象
     */
    <T> T selectOne(String sql,  RowMapper<T> rowMapper) throws DbException;

    /**
     * 查询结果填入到classT中
     * @param sql 执行的sql
     * @param setExtractor 转换实体类
     * @param params 需要引用的参数
     * @return 查询结果转换成classT的数据
     * @throws DbException 数据操作异常
     * @param <T> domain对象
     */
    <T> T selectOne(String sql,  ResultSetExtractor<T> setExtractor, Object[] params) throws DbException;

    /**
     * 查询结果填入到classT中
     * @param sql 执行的sql
     * @param setExtractor 转换实体类
     * @return 查询结果转换成classT的数据
     * @throws DbException 数据操作异常
     * @param <T> domain对象
     */
    <T> T selectOne(String sql,  ResultSetExtractor<T> setExtractor) throws DbException;

    /**
     * 查询结果填入到classT中
     * @param sql 执行的sql
     * @param type 转换实体类
     * @param params 需要引用的参数
     * @return 查询结果转换成classT的数据
     * @param <T> domain对象
     */
    <T> T selectOne(String sql, Class<T> type, Object[] params);

    /**
     * 查询结果填入到classT中
     * @param sql 执行的sql
     * @param type 转换实体类
     * @return 查询结果转换成classT的数据
     * @param <T> domain对象
     */
    <T> T selectOne(String sql, Class<T> type);

    /**
     * 查询结果填入到Map中
     * @param sql 执行的sql
     * @return 查询结果转换成Map的数据
     */
    Map<String, Object> selectOneMap(String sql);

    /**
     * 查询结果填入到Map中
     * @param sql 执行的sql
     * @param params 需要引用的参数
     * @return 查询结果转换成Map的数据
     */
    Map<String, Object> selectOneMap(String sql,Object[] params);

    /**
     * 执行分页查询 返回classT的list
     * @param sql 执行的Sql
     * @param page 分页的束的信息
     * @param rowMapper 结果需要转换的类型
     * @return classT的list
     * @param params 需要引用的参数
     * @param <T> domain对象
     * @throws DbException 数据操作异常
     */
    <T> List<T> selectPagedList(String sql, PaginateDTO page, RowMapper<T> rowMapper, Object... params)
            throws DbException;

    /**
     * 执行分页查询 返回classT的list
     * @param sql 执行的Sql
     * @param page 分页的束的信息
     * @param rowMapper 结果需要转换的类型
     * @return classT的list
     * @param <T> domain对象
     * @throws DbException 数据操作异常
     */
    <T> List<T> selectPagedList(String sql, PaginateDTO page, RowMapper<T> rowMapper)
            throws DbException;

    /**
     * 执行分页查询 返回classT的list
     * @param sql 执行的Sql
     * @param page 分页的束的信息
     * @param setExtractor 结果需要转换的类型
     * @return classT的list
     * @throws DbException 数据操作异常
     * @param params 需要引用的参数
     * @param <T> domain对象
     */
    <T> List<T> selectPagedList(String sql, PaginateDTO page, ResultSetExtractor<List<T>> setExtractor, Object[] params)
            throws DbException;

    /**
     * 执行分页查询 返回classT的list
     * @param sql 执行的Sql
     * @param page 分页的束的信息
     * @param setExtractor 结果需要转换的类型
     * @return classT的list
     * @throws DbException 数据操作异常
     * @param <T> domain对象
     */
    <T> List<T> selectPagedList(String sql, PaginateDTO page, ResultSetExtractor<List<T>> setExtractor)
            throws DbException;

    /**
     * 查询操作仅限查询单个字段的值(总行数，行唯一标识)
     * @param sql 原应该执行语句
     * @param params 需要引用的参数
     * @return 查询字段
     * @throws DbException 数据操作异常
     */
    String selectOneString(String sql, final Object... params) throws DbException;

    /**
     * 查询操作仅限查询单个字段的值(总行数，行唯一标识)
     * @param sql 原应该执行语句
     * @return 查询字段
     * @throws DbException 数据操作异常
     */
    String selectOneString(String sql)throws DbException;

    /**
     * 查询操作仅限查询单个字段的值(总行数，行唯一标识)
     * @param sql 原应该执行语句
     * @param params 需要引用的参数
     * @return 查询字段
     * @throws DbException 数据操作异常
     */
    Long selectOneLong(String sql,final Object... params) throws DbException;

    /**
     * 查询操作仅限查询单个字段的值(总行数，行唯一标识)
     * @param sql 原应该执行语句
     * @return 查询字段
     * @throws DbException 数据操作异常
     */
    Long selectOneLong(String sql)throws DbException;

    /**
     * 查询操作仅限查询单个字段的值(总行数，行唯一标识)
     * @param sql 原应该执行语句
     * @param params 需要引用的参数
     * @return 查询字段
     * @throws DbException 数据操作异常
     */
    Integer selectOneInt(String sql, final Object... params) throws DbException;

    /**
     * 查询操作仅限查询单个字段的值(总行数，行唯一标识)
     * @param sql 原应该执行语句
     * @return 查询字段
     * @throws DbException 数据操作异常
     */
    Integer selectOneInt(String sql)throws DbException;


    /**
     * 查询操作仅限查询单个字段的值(总和，平均值)
     * @param sql 原应该执行语句
     * @param params 需要引用的参数
     * @return 查询字段
     * @throws DbException 数据操作异常
     */
    Double selectOneDouble(String sql, final Object... params) throws DbException;

    /**
     * 查询操作仅限查询单个字段的值(总和，平均值)
     * @param sql 原应该执行语句
     * @return 查询字段
     * @throws DbException 数据操作异常
     */
    Double selectOneDouble(String sql)throws DbException;
    /**
     * 查询操作仅限查询单个字段的值
     * @param sql 原应该执行语句
     * @param params 需要引用的参数
     * @return 查询字段
     * @throws DbException 数据操作异常
     */
    Boolean selectOneBoolean(String sql, final Object... params) throws DbException;

    /**
     * 查询操作仅限查询单个字段的值
     * @param sql 原应该执行语句
     * @return 查询字段
     * @throws DbException 数据操作异常
     */
    Boolean selectOneBoolean(String sql)throws DbException;


    /**
     * 查询操作仅限查询单个字段的值
     * @param sql 原应该执行语句
     * @param params 需要引用的参数
     * @return 查询字段
     * @throws DbException 数据操作异常
     */
    Date selectOneDate(String sql, final Object... params) throws DbException;

    /**
     * 查询操作仅限查询单个字段的值
     * @param sql 原应该执行语句
     * @return 查询字段
     * @throws DbException 数据操作异常
     */
    Date selectOneDate(String sql)throws DbException;


    /**
     * 查询结果填入到String的list中
     * @param sql 执行的Sql
     * @return String的list
     * @param params 需要引用的参数
     * @throws DbException 数据操作异常
     */
    List<String> selectListString(String sql, final Object... params)throws DbException;

    /**
     * 查询结果填入到String的list中
     * @param sql 执行的Sql
     * @return String的list
     * @throws DbException 数据操作异常
     */
    List<String> selectListString(String sql)throws DbException;

    /**
     * 查询结果填入到Long的list中
     * @param sql 执行的Sql
     * @param params 需要引用的参数
     * @return Long的list
     * @throws DbException 数据操作异常
     */
    List<Long> selectListLong(String sql, final Object... params)throws DbException;

    /**
     * 查询结果填入到Long的list中
     * @param sql 执行的Sql
     * @return Long的list
     * @throws DbException 数据操作异常
     */
    List<Long> selectListLong(String sql)throws DbException;

    /**
     * 查询结果填入到Integer的list中
     * @param sql 执行的Sql
     * @param params 需要引用的参数
     * @return Integer的list
     * @throws DbException 数据操作异常
     */
    List<Integer> selectListInt(String sql, final Object... params)throws DbException;

    /**
     * 查询结果填入到Integer的list中
     * @param sql 执行的Sql
     * @return Integer的list
     * @throws DbException 数据操作异常
     */
    List<Integer> selectListInt(String sql)throws DbException;


    /**
     * 查询结果填入到Double的list中
     * @param sql 执行的Sql
     * @param params 需要引用的参数
     * @return Double的list
     * @throws DbException 数据操作异常
     */
    List<Double> selectListDouble(String sql, final Object... params)throws DbException;

    /**
     * 查询结果填入到Double的list中
     * @param sql 执行的Sql
     * @return Double的list
     * @throws DbException 数据操作异常
     */
    List<Double> selectListDouble(String sql)throws DbException;

    /**
     * 查询结果填入到Boolean的list中
     * @param sql 执行的Sql
     * @param params 需要引用的参数
     * @return Boolean的list
     * @throws DbException 数据操作异常
     */
    List<Boolean> selectListBoolean(String sql, final Object... params)throws DbException;

    /**
     * 查询结果填入到Boolean的list中
     * @param sql 执行的Sql
     * @return Boolean的list
     * @throws DbException 数据操作异常
     */
    List<Boolean> selectListBoolean(String sql)throws DbException;


    /**
     * 查询结果填入到Date的list中
     * @param sql 执行的Sql
     * @param params 需要引用的参数
     * @return Date的list
     * @throws DbException 数据操作异常
     */
    List<Date> selectListDate(String sql, final Object... params)throws DbException;

    /**
     * 查询结果填入到Date的list中
     * @param sql 执行的Sql
     * @return Date的list
     * @throws DbException 数据操作异常
     */
    List<Date> selectListDate(String sql)throws DbException;

}
