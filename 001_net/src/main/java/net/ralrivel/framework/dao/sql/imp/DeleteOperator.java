package net.ralrivel.framework.dao.sql.imp;

import net.ralrivel.framework.dao.sql.SqlCommandType;
import net.ralrivel.framework.dao.sql.SqlConstant;

/**
 * 删除SQL
 */
public class DeleteOperator extends BaseCriteriaSqlOperator {

	/**
	 * @param id id标识串
	 * @param deleteClause delete语句，包含delete
	 */
	public DeleteOperator(String id, String deleteClause) {
		// deleteClause must be a complete DELETE statement. Conditions appended through Where
		// follow it directly.
		this(id, deleteClause, SqlConstant.BLANKS);
	}

	/**
	 * @param id id标识串
	 * @param deleteClause delete语句，包含delete
	 * @param params 参数列表
	 */
	public DeleteOperator(String id, String deleteClause, Object... params) {
		super(id, deleteClause, params);
	}

	@Override
	public SqlCommandType getSqlCommandType() {
		return SqlCommandType.Delete;
	}
}
