package net.ralrivel.framework.dao.sql.imp;

import net.ralrivel.framework.dao.sql.SqlCommandType;
import net.ralrivel.framework.dao.sql.SqlConstant;

/**
 * 更新SQL
 */
public class UpdateOperator extends BaseCriteriaSqlOperator {
	/**
	 * @param id id标识串
	 * @param updateClause 更新语句，含UPDATE
	 */
	public UpdateOperator(String id, String updateClause) {
		// updateClause must be the full UPDATE ... SET statement. Where conditions are appended
		// straight after it.
		this(id, updateClause, SqlConstant.BLANKS);
	}

	/**
	 * @param id id标识串
	 * @param updateClause 更新语句，含UPDATE
	 * @param params 参数列表
	 */
	public UpdateOperator(String id, String updateClause, Object... params) {
		super(id, updateClause, params);

	}

	@Override
	public SqlCommandType getSqlCommandType() {
		return SqlCommandType.Update;
	}
}
