/*
 * Keeps the SQL text in a mutable builder and the positional parameters in a lazily created list,
 * so subclasses and Condition can keep appending to both. getParameters returns null rather than
 * an empty array when no parameter was ever added.
 */
package net.ralrivel.framework.dao.sql.imp;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.framework.dao.sql.IParamSqlOperator;
import net.ralrivel.framework.dao.sql.SqlConstant;

/**
 * 有参数化sql的基础对象
 */
public abstract class BaseParamSqlOperator extends BaseSqlOperator implements IParamSqlOperator {
	/**
	 * 如果有参数化的，这里是参数化
	 */
	private List<Object> parameters = null;

	/**
	 * 内部构造SQL用
	 */
	private final StringBuilder sqlBuilder;

	public BaseParamSqlOperator(String id, String clause) {
		this(id, clause, SqlConstant.BLANKS);
	}

	public BaseParamSqlOperator(String id, String clause, Object... params) {
		super(id);

		sqlBuilder = new StringBuilder(clause);
		// With no params the list stays null until something asks for it, and getParameters
		// reports that state as null.
		if (params != null && params.length > 0) {
			parameters = new ArrayList<Object>();
			for (Object it : params) {
				parameters.add(it);
			}
		}
	}

	/**
	 * 让子对象访问
	 * 
	 * @return sql构造对象
	 */
	protected StringBuilder getBuilder() {
		return this.sqlBuilder;
	}

	/**
	 * Forces the list into existence, so a Condition holding it shares the same instance this
	 * operator later reads.
	 */
	protected List<Object> getParameterList() {
		checkParameters();
		return this.parameters;
	}

	/**
	 * 增加参数
	 * 
	 * @param param 参数
	 */
	public BaseParamSqlOperator addParameter(Object param) {
		checkParameters();

		parameters.add(param);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object[] getParameters() {
		Object[] result = null;
		if (parameters != null && parameters.size() > 0) {
			result = parameters.toArray();
		}
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	public final String getSql() {
		return this.sqlBuilder.toString();
	}

	protected void checkParameters() {
		if (parameters == null) {
			parameters = new ArrayList<Object>();
		}
	}
}
