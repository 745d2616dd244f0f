/*
 * Builds an UPDATE statement incrementally: setValue and setSqlFragment append comma-separated
 * assignments to one builder, and Where then attaches a Condition to that same builder and
 * parameter list, so SET values and WHERE values share one ordered parameter array. At least one
 * assignment must precede Where, which check enforces with UnsupportedOperationException, and all
 * assignments must be made before Where because later ones would land after the WHERE text.
 */
package net.ralrivel.framework.dao.sql.imp;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.framework.dao.sql.ICriteria;
import net.ralrivel.framework.dao.sql.IParamSqlOperator;
import net.ralrivel.framework.dao.sql.SqlCommandType;
import net.ralrivel.framework.dao.sql.SqlConstant;

/**
 * 动态Update <br />
 * 例如：
 * <code>
 *   new DynamicUpdateOperator("xsda1", "xs")
 *		.setValue("name", name, null)
 *		.setSqlFragment("height=height+100").Where(false).AndGt("age", 18);
 * </code>
 */
public class DynamicUpdateOperator extends BaseSqlOperator implements IParamSqlOperator, ICriteria {

	private Condition condition;

	/**
	 * True once any assignment is written; decides whether the next one needs a leading comma and
	 * whether Where is allowed.
	 */
	private boolean inited = false;

	private final StringBuilder clause;

	private final List<Object> parameterList;

	public DynamicUpdateOperator(String id, String tableName) {
		super(id);
		clause = new StringBuilder();
		parameterList = new ArrayList<Object>(10);

		// Example: table "xs" starts the clause as " Update xs Set ".
		clause.append(SqlConstant.DML_UPDATE).append(tableName).append(SqlConstant.DML_SET);
	}

	/**
	 * 设置属性值.
	 * 
	 * @param column
	 *            列名
	 * @param value
	 *            属性
	 * @return this
	 */
	public DynamicUpdateOperator setValue(String column, Object value) {
		return setValue(column, true, value, null);
	}

	/**
	 * 设置属性值.
	 * 
	 * @param column
	 *            列名
	 * @param value
	 *            属性
	 * @param defaultValue
	 *            缺省值
	 * @return this
	 */
	public DynamicUpdateOperator setValue(String column, Object value, Object defaultValue) {
		return setValue(column, true, value, defaultValue);
	}

	/**
	 * 设置属性值.
	 * 
	 * @param column
	 *            列名
	 * @param test
	 *            测试条件
	 * @param value
	 *            属性
	 * @param defaultValue
	 *            缺省值
	 * @return this
	 */
	public DynamicUpdateOperator setValue(String column, boolean test, Object value, Object defaultValue) {
		if (!test) {
			return this;
		}

		if (inited) {
			clause.append(SqlConstant.SEPERATOR);
		}
		// A null value falls back to defaultValue only when that is non-null; otherwise null is
		// bound and the column is still assigned.
		if (value == null && defaultValue != null) {
			value = defaultValue;
		}
		clause.append(column).append(" = ? ");
		parameterList.add(value);
		inited = true;

		return this;
	}

	/**
	 * Adds raw assignment text such as height=height+100 with no parameter.
	 */
	public DynamicUpdateOperator setSqlFragment(String subclause) {
		if (inited) {
			clause.append(SqlConstant.SEPERATOR);
		}
		clause.append(subclause);
		inited = true;

		return this;
	}

	@Override
	public Object[] getParameters() {
		return parameterList.toArray();
	}

	@Override
	public String getSql() {
		return clause.toString();
	}

	@Override
	public SqlCommandType getSqlCommandType() {
		return SqlCommandType.Update;
	}

	@Override
	public Condition Where(boolean top) {
		check();
		if (condition == null) {
			// The condition writes into clause and parameterList directly; top decides whether the
			// first predicate is prefixed with " Where ".
			condition = new Condition(clause, parameterList, top);
		}
		return condition;
	}

	@Override
	public Condition Where(String cond, Object... params) {
		check();
		if (condition == null) {
			condition = new Condition(clause, parameterList, false);
			condition.append("", "", "", cond, params);
		}
		return condition;
	}

	private void check() {
		if (!inited) {
			throw new UnsupportedOperationException("You must set the value! ");
		}
	}
}
