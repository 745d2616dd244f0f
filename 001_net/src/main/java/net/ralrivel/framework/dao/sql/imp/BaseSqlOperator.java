/*
 * Holds the SQL id fixed at construction and a sharding context that stays null until
 * setShardingContext is called; subclasses add the SQL text and parameters.
 */
package net.ralrivel.framework.dao.sql.imp;

import net.ralrivel.framework.dao.sql.ISqlOperator;

/**
 * SQL执行的基础对象
 */
public abstract class BaseSqlOperator implements ISqlOperator {

	/**
	 * 分片上下文对象
	 */
	private Object shardingCtx;

	/**
	 * 唯一定位标记，由外部传入
	 */
	private final String sqlId;

	public BaseSqlOperator(String id) {
		this.sqlId = id;
	}

	public Object getShardingContext() {
		return this.shardingCtx;
	}

	public void setShardingContext(Object ctx) {
		shardingCtx = ctx;
	}

	/**
	 * 获取SQL的uniq标志串 {@inheritDoc}
	 */
	public final String getSqlId() {
		return this.sqlId;
	}
}
