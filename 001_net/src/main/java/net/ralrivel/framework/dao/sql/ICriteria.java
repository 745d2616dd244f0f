/*
 * Contract for opening a WHERE condition, empty or seeded with a parameterized fragment.
 */
package net.ralrivel.framework.dao.sql;

import net.ralrivel.framework.dao.sql.imp.Condition;

/**
 * 用于构造WHERE查询条件
 */
public interface ICriteria {
	public Condition Where(boolean top);
	public Condition Where(String cond, Object... params);
}
