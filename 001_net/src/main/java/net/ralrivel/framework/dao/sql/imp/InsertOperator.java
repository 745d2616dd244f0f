package net.ralrivel.framework.dao.sql.imp;

import net.ralrivel.framework.dao.sql.SqlCommandType;
import net.ralrivel.framework.dao.sql.SqlConstant;

/**
 * 插入SQL
 */
public class InsertOperator extends BaseParamSqlOperator {

	/**
	 * @param id id标识串
	 * @param insertClause insert语句，含INSERT
	 */
	public InsertOperator(String id, String insertClause) {
		// insertClause must be the full INSERT statement with its own ? placeholders matching
		// params.
		this(id, insertClause, SqlConstant.BLANKS);
	}

	/**
	 * @param id id标识串
	 * @param insertClause insert语句，含INSERT
	 * @param params 参数列表
	 */
	public InsertOperator(String id, String insertClause, Object... params) {
		super(id, insertClause, params);
	}

	@Override
	public SqlCommandType getSqlCommandType() {
		return SqlCommandType.Insert;
	}
}
