/*
 * Adds WHERE building to a parameterized operator: one lazily created Condition writes into this
 * operator's SQL builder and parameter list.
 */
package net.ralrivel.framework.dao.sql.imp;

import net.ralrivel.framework.dao.sql.ICriteria;
import net.ralrivel.framework.dao.sql.SqlConstant;

/**
 * 可condition的sql
 */
public abstract class BaseCriteriaSqlOperator extends BaseParamSqlOperator implements ICriteria {

	/**
	 * 可condition对象
	 */
	protected Condition condition;

	public BaseCriteriaSqlOperator(String id, String clause) {
		this(id, clause, SqlConstant.BLANKS);
	}

	public BaseCriteriaSqlOperator(String id, String clause, Object... params) {
		super(id, clause, params);
	}

	public Condition Where(boolean top) {
		if (condition == null) {
			condition = new Condition(getBuilder(), getParameterList(), top);
		}
		return condition;
	}

	/**
	 * Only the first Where call creates the condition; a later call ignores cond and params and
	 * returns the existing one.
	 */
	public Condition Where(String cond, Object... params) {
		if (condition == null) {
			condition = new Condition(getBuilder(), getParameterList(), false);
			condition.append("", "", "", cond, params);
		}
		return condition;
	}

}
