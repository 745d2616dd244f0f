package net.ralrivel.framework.dao.sql;

/**
 * 具体发起SQL操作的接口操作. <br />
 */
public interface ISqlOperator {

	/**
	 * 用于获取这个操作的唯一SQL标志串
	 * 
	 * @return ID标志串
	 */
	public String getSqlId();

	/**
	 * 用户获取本SQL的本地SQL语句串
	 * 
	 * @return SQL语句
	 */
	public String getSql();

	/**
	 * 获取内部的真实对象
	 * 
	 * @return 内部真实对象
	 */
	public Object getShardingContext();
	
	/**
	 * 获取SQL语句所谓的SQL-类型
	 * @return Insert/Update/Delete/Select/Batch
	 */
	public SqlCommandType getSqlCommandType();
}
