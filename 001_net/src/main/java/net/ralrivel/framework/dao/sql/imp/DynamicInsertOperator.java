package net.ralrivel.framework.dao.sql.imp;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.framework.dao.sql.IParamSqlOperator;
import net.ralrivel.framework.dao.sql.SqlCommandType;
import net.ralrivel.framework.dao.sql.SqlConstant;

/**
 * 支持分级的Insert操作. <br />
 * 
 * <code>
 * insertOperator.setValue("id", id).setValue("name", name).setValue("age", age, null);<br/>
 * insertOperator.setValue("id", id).setValue("name", name).setValue("age", age&gt;18, age, null)<br/>
 * </code>
 * 
 */
public class DynamicInsertOperator extends BaseSqlOperator implements IParamSqlOperator {

	/**
	 * Example: table t with setValue("id", 1).setValue("name", "a") gives "Insert Into t (id,name)
	 * Values (?,?)" and parameters [1, "a"].
	 */
	private final static String INSERT_FORMAT = "Insert Into %1$s (%2$s) Values (%3$s)";

	private final String table;

	private final StringBuilder columns;

	private final StringBuilder placeHolds;

	private List<Object> parameters;

	/**
	 * Set after the first accepted column, so later columns and placeholders are preceded by a
	 * comma.
	 */
	private boolean top = false;

	public DynamicInsertOperator(String id, String tableName) {
		super(id);
		columns = new StringBuilder();
		placeHolds = new StringBuilder();
		parameters = new ArrayList<Object>(10);

		table = tableName;
	}

	/**
	 * 设置值
	 * 
	 * @param column
	 *            列名
	 * @param value
	 *            值
	 * @return this
	 */
	public DynamicInsertOperator setValue(String column, Object value) {
		return setValue(column, true, value, null);
	}

	/**
	 * 设置值
	 * 
	 * @param column
	 *            列名
	 * @param value
	 *            值
	 * @param defaultValue
	 *            缺省值
	 * @return this
	 */
	public DynamicInsertOperator setValue(String column, Object value, Object defaultValue) {
		return setValue(column, true, value, defaultValue);
	}

	/**
	 * 设置值
	 * 
	 * @param column
	 *            列名
	 * @param test
	 *            测试条件
	 * @param value
	 *            值
	 * @param defaultValue
	 *            缺省值
	 * @return this
	 */
	public DynamicInsertOperator setValue(String column, boolean test, Object value, Object defaultValue) {
		// A false test skips both the column and its value, so columns, placeholders and
		// parameters stay aligned.
		if (!test) {
			return this;
		}

		if (top) {
			columns.append(SqlConstant.SEPERATOR);
			placeHolds.append(SqlConstant.SEPERATOR);
		}

		// The default only replaces a null value. A null value with a null default is bound as
		// null.
		if (value == null && defaultValue != null) {
			value = defaultValue;
		}
		columns.append(column);
		placeHolds.append(SqlConstant.PARAM_PLACE_HOLDER);
		parameters.add(value);
		top = true;

		return this;
	}

	@Override
	public Object[] getParameters() {
		// Always an array in column order, empty if no column was set.
		return parameters.toArray();
	}

	@Override
	public final String getSql() {
		return String.format(INSERT_FORMAT, table, columns, placeHolds);
	}

	@Override
	public SqlCommandType getSqlCommandType() {
		return SqlCommandType.Insert;
	}
}
