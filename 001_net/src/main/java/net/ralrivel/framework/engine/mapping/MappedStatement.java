/*
 * Describes one mapped SQL statement: its id, the resource it came from, the owning Configuration,
 * its SqlSource, and its command and mapping types, plus per-statement settings such as a row
 * limit and the raw, userBlackBill and valve values. The constructor fixes the identifying fields,
 * and the other settings start at their defaults until a setter changes them. SQL is not stored
 * here: each request for it goes through getBoundSql to the SqlSource with the caller's parameter
 * object. The execution counter is public and atomic, so threads outside this class can count runs
 * concurrently.
 */
package net.ralrivel.framework.engine.mapping;

import java.util.concurrent.atomic.AtomicLong;

import net.ralrivel.framework.engine.session.Configuration;

import org.slf4j.Logger;

/**
 * 对应于mapper.xml文件中的一个sql语句，如：&lt;select&gt;、&lt;update&gt;、&lt;delete&gt;、&lt;insert&gt;、&lt;selectKey&gt;
 * 
 */
public final class MappedStatement {

    private final String resource;
    private final Configuration configuration;
    private final String id;
    /**
     * Null unless assigned, so callers of getTimeout receive null rather than zero when no timeout
     * is configured.
     */
    private Integer timeout;
    private final StatementType statementType;
    private final SqlSource sqlSource;
    private final MappedStatementType mappedStatementType; //MappedStatement的类型
    private final SqlCommandType sqlCommandType; //操作类型
    private ResultMap resultMap; //返回对象映射对象
    private boolean useCache; //是否使用缓存
    private String databaseId; //数据库标识，一般用于多数据库切库用
    private Logger statementLog; //SQL语句日志对象
    private Class<?> parameterType; //参数类全名
    private Class<?> resultTypeClass; //返回对象类型名
    private Class<?> shardClass; //切库Class
    /**
     * This and the next flag start false and change only through their setters.
     */
    private boolean raw = false;
    private boolean userBlackBill = false;
    /**
     * Defaults to 0 until setValve assigns another value.
     */
    private long valve = 0L;
    /**
     * Starts at 0 and changes only through setMaxCount.
     */
    private int maxCount = 0; //返回记录最大条数
    /**
     * Public and starts at 0; this class never changes it itself. Atomic, as the DAO counts
     * executions from several threads at once.
     */
    public final AtomicLong totalExeCount = new AtomicLong(); //执行次数

    public MappedStatement(String resource, Configuration configuration, String id, SqlSource sqlSource,
            SqlCommandType sqlCommandType, MappedStatementType mappedStatementType) {
        // Every instance is a prepared statement: no constructor argument or setter can choose
        // another StatementType.
        this.statementType = StatementType.PREPARED;
        this.resource = resource;
        this.configuration = configuration;
        this.id = id;
        this.sqlSource = sqlSource;
        this.sqlCommandType = sqlCommandType;
        this.mappedStatementType = mappedStatementType;

    }

    public Class<?> getShardClass() {
        return shardClass;
    }

    public void setShardClass(Class<?> shardClass) {
        this.shardClass = shardClass;
    }

    public MappedStatementType getMappedStatementType() {
        return mappedStatementType;
    }

    public ResultMap getResultMap() {
        return resultMap;
    }

    public Class<?> getParameterType() {
        return parameterType;
    }

    public Class<?> getResultTypeClass() {
        return resultTypeClass;
    }

    public void setDatabaseId(String databaseId) {
        this.databaseId = databaseId;
    }

    public SqlCommandType getSqlCommandType() {
        return sqlCommandType;
    }

    public String getResource() {
        return resource;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public String getId() {
        return id;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public StatementType getStatementType() {
        return statementType;
    }

    public SqlSource getSqlSource() {
        return sqlSource;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public String getDatabaseId() {
        return databaseId;
    }

    public Logger getStatementLog() {
        return statementLog;
    }

    /**
     * 获取BoundSql
     * 
     * @return BoundSql
     */
    public final BoundSql getBoundSql(Object parameterObject) {
        // Nothing is cached here, so each call asks the SqlSource again, passing the parameter
        // object through unchanged.
        return sqlSource.getBoundSql(parameterObject);
    }

    public boolean isUserBlackBill() {
        return userBlackBill;
    }

    public void setUserBlackBill(boolean userBlackBill) {
        this.userBlackBill = userBlackBill;
    }

    public boolean isRaw() {
        return raw;
    }

    public void setRaw(boolean raw) {
        this.raw = raw;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    private static String[] delimitedStringToArray(String in) {
        if ((in == null) || (in.trim().length() == 0)) {
            return null;
        }
        else {
            return in.split(",");
        }
    }

    public long getValve() {
        return valve;
    }

    public void setValve(long valve) {
        this.valve = valve;
    }

}
