package net.ralrivel.framework.dao.sql;

/**
 * 参数化了的SQL操作.
 */
public interface IParamSqlOperator extends ISqlOperator {
	/**
	 * 获取参数化的操作参数
	 * 
	 * @return 参数
	 */
	public Object[] getParameters();
}
