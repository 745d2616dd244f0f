/*
 * Pairs one fixed SQL string with a list of parameter arrays, one array per batched execution,
 * reported as the Batch command type. The list stays null until a constructor argument or
 * addParameter supplies an array, so getBatchParameters can return null.
 */
package net.ralrivel.framework.dao.sql.imp;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.framework.dao.sql.ISqlBatchOperator;
import net.ralrivel.framework.dao.sql.SqlCommandType;

public class SqlBatchOperator extends BaseSqlOperator implements ISqlBatchOperator {
	private List<Object[]> parameters = null;
	private final String sql;

	public SqlBatchOperator(String id, String clause) {
		super(id);
		this.sql = clause;
	}

	public SqlBatchOperator(String id, String clause, Object[]... params) {
		super(id);
		this.sql = clause;
		if (params != null && params.length > 0) {
			parameters = new ArrayList<Object[]>();
			for (Object[] it : params) {
				parameters.add(it);
			}
		}
	}

	/**
	 * 增加参数
	 * 
	 * @param param 参数
	 */
	public SqlBatchOperator addParameter(Object[] param) {
		if (parameters == null) {
			parameters = new ArrayList<Object[]>();
		}
		// The array is stored as given, so later changes the caller makes to it are visible here.
		parameters.add(param);
		return this;
	}

	@Override
	public final String getSql() {
		return this.sql;
	}

	@Override
	public List<Object[]> getBatchParameters() {
		return this.parameters;
	}

	@Override
	public SqlCommandType getSqlCommandType() {
		return SqlCommandType.Batch;
	}
}
