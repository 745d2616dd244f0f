package net.ralrivel.framework.dao.sql.imp;

import net.ralrivel.framework.dao.sql.SqlCommandType;
import net.ralrivel.framework.dao.sql.SqlConstant;
import net.ralrivel.framework.util.StringHelper;

/**
 * 查询SQL
 */
public class SelectOperator extends BaseCriteriaSqlOperator {
	/**
	 * Set by the first asc or desc. It decides whether later calls open " Order By " or add a
	 * comma.
	 */
	boolean ordered = false;

	/**
	 * @param id id标识串
	 * @param selectClause Select语句，含SELECT
	 */
	public SelectOperator(String id, String selectClause) {
		this(id, selectClause, SqlConstant.BLANKS);
	}

	/**
	 * @param id id标识串
	 * @param selectClause Select语句，含SELECT
	 * @param params 参数列表
	 */
	public SelectOperator(String id, String selectClause, Object... params) {
		super(id, selectClause, params);
	}

	@Override
	public SqlCommandType getSqlCommandType() {
		return SqlCommandType.Select;
	}

	/**
	 * 构造Group By
	 * 
	 * @param params
	 *            分组元素
	 * @return this
	 */
	public SelectOperator GroupBy(String... params) {
		// Ignored once ordering has started, so GROUP BY text never follows ORDER BY. Where
		// conditions must likewise be added before either.
		if (!ordered) {
			getBuilder().append(SqlConstant.GROUB_BY).append(StringHelper.joinString(params, SqlConstant.SEPERATOR));
		}
		return this;
	}

	/**
	 * 构造Order by 正序！
	 * 
	 * @param params
	 *            排序元素
	 * @return this
	 */
	public SelectOperator asc(String... params) {
		if (!ordered) {
			ordered = true;
			getBuilder().append(SqlConstant.ORDER_BY).append(StringHelper.joinString(params, SqlConstant.SEPERATOR))
					.append(SqlConstant.ASC);
		} else {
			// Later ordering calls are joined on with a comma, each with its own direction
			// keyword.
			getBuilder().append(SqlConstant.SEPERATOR).append(StringHelper.joinString(params, SqlConstant.SEPERATOR))
					.append(SqlConstant.ASC);
		}
		return this;
	}

	/**
	 * 构造Order by 逆序！
	 * 
	 * @param params
	 *            排序元素
	 * @return this
	 */
	public SelectOperator desc(String... params) {
		if (!ordered) {
			ordered = true;
			getBuilder().append(SqlConstant.ORDER_BY).append(StringHelper.joinString(params, SqlConstant.SEPERATOR))
					.append(SqlConstant.DESC);
		} else {
			getBuilder().append(SqlConstant.SEPERATOR).append(StringHelper.joinString(params, SqlConstant.SEPERATOR))
					.append(SqlConstant.DESC);
		}
		return this;
	}
}
