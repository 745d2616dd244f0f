package net.ralrivel.framework.dao.sql;

/**
 * 对应标记SqlOperator之上的SQL的类型
 */
public enum SqlCommandType {
	/**
	 *插入 
	 */
	Insert,
	/**
	 * 更新
	 */
	Update,
	/**
	 * 删除
	 */
	Delete,
	/**
	 * 查询
	 */
	Select,
	/**
	 * 批量提交
	 */
	Batch
}
