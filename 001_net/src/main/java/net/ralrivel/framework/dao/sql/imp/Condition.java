/*
 * Appends WHERE predicates straight into an operator's SQL builder and parameter list, both shared
 * by reference, so every call changes the owning statement immediately and in call order. Each
 * public method funnels into append, which writes connector, prefix, fragment and suffix, then
 * adds the values as positional parameters. The first fragment written gets " Where " instead of
 * its own connector, so a chain may open with any method. Constructed with top true, it assumes a
 * WHERE already exists and keeps the given connectors.
 */
package net.ralrivel.framework.dao.sql.imp;

import java.util.List;

import net.ralrivel.framework.dao.sql.DbHelper;
import net.ralrivel.framework.dao.sql.SqlConstant;

/**
 * 构造查询条件 <br />
 * 因为是针对同一个where单元，所以是直接针对内部的sqlBuilder进行操作
 */
public class Condition {

	/**
	 * False until a WHERE keyword is known to be present; append sets it after writing the first
	 * fragment.
	 */
	private boolean top = false;

	private final StringBuilder sqlBuilder;
	
	private final List<Object> parameters;

	public Condition(StringBuilder sql, List<Object> params, boolean top) {
		this.sqlBuilder = sql;
		this.parameters = params;
		this.top = top;
	}

	/**
	 * Example: on a fresh condition, AndEq("age", 18) calls append with " And ", which becomes "
	 * Where ", producing " Where age = ? " with parameter 18; a second AndEq("name", "x") then
	 * adds " And name = ? ".
	 */
	void append(String prefix, String suffix, String operator, String sql, Object... param) {
		if (!this.top) {
			top = true;
			operator = SqlConstant.OP_WHERE;
		}
		sqlBuilder.append(operator).append(prefix).append(sql).append(suffix);

		// A null or empty param array adds nothing, but a single null value passed through varargs
		// arrives as a one-element array holding null and is added.
		if (param != null && param.length > 0) {
			for (Object it : param) {
				this.parameters.add(it);
			}
		}
	}
	
	/**
	 * 嵌套的查询语句，注意：所有的非sql语法的小括号替换
	 * @param sql sql语句
	 * @param params SQL参数
	 * @return Condition自身，方便Lambda演算
	 */
	public Condition AndSqlFragment(String sql, Object... params) {
		// Wraps the fragment in parentheses so an internal Or cannot bind with neighbouring And
		// terms; AndSqlFragment("a = ? Or b = ?", 1, 2) writes " And (a = ? Or b = ?)".
		append(SqlConstant.OPEN_PAREN, SqlConstant.CLOSE_PAREN, SqlConstant.OP_AND, sql, params);
		return this;
	}
	
	/**
	 * 嵌套的查询语句，注意：所有的非sql语法的小括号替换
	 * @param sql sql语句
	 * @param params SQL参数
	 * @return Condition自身，方便Lambda演算
	 */
	public Condition OrSqlFragment(String sql, Object... params) {
		append(SqlConstant.OPEN_PAREN, SqlConstant.CLOSE_PAREN, SqlConstant.OP_OR, sql, params);
		return this;
	}

	/**
	 * When test is false nothing is written and no parameter is added; when value is null,
	 * defaultValue is bound instead, even if it is also null. The Gt, Gte, Lt, Lte, Neq and OrEq
	 * methods follow the same rule.
	 */
	public Condition AndEq(String cloumn, boolean test, Object value, Object defaultValue) {
		if (test) {
			this.append("", "", SqlConstant.OP_AND, cloumn + " = ? ",
					value!=null?value:defaultValue);
		}
		return this;
	}
	
	public Condition AndGt(String cloumn, boolean test, Object value, Object defaultValue) {
		if (test) {
			this.append("", "", SqlConstant.OP_AND, cloumn + " > ? ", value!=null?value:defaultValue);
		}
		return this;
	}
	
	public Condition AndGte(String cloumn, boolean test, Object value, Object defaultValue) {
		if (test) {
			this.append("", "", SqlConstant.OP_AND, cloumn + " >= ? ", value!=null?value:defaultValue);
		}
		return this;
	}
	
	public Condition AndLt(String cloumn, boolean test, Object value, Object defaultValue) {
		if (test) {
			this.append("", "", SqlConstant.OP_AND, cloumn + " < ? ", value!=null?value:defaultValue);
		}
		return this;
	}
	
	public Condition AndLte(String cloumn, boolean test, Object value, Object defaultValue) {
		if (test) {
			this.append("", "", SqlConstant.OP_AND, cloumn + " <= ? ", value!=null?value:defaultValue);
		}
		return this;
	}
	
	
	public Condition AndNeq(String cloumn, boolean test, Object value, Object defaultValue) {
		if (test) {
			this.append("", "", SqlConstant.OP_AND, cloumn + " <> ? ", value!=null?value:defaultValue);
		}
		return this;
	}
	
	
	/**
	 * Adds no parameter because the predicate has no placeholder; unlike the comparison methods it
	 * is unconditional.
	 */
	public Condition AndIsNull(String cloumn) {
		this.append("", "", SqlConstant.OP_AND, cloumn + " IS Null ", SqlConstant.BLANKS);
		return this;
	}
	
	public Condition AndIsNotNull(String cloumn) {
		this.append("", "", SqlConstant.OP_AND, cloumn + " IS Not Null ", SqlConstant.BLANKS);
		return this;
	}
	
	/**
	 * A null or empty value skips the predicate entirely; otherwise DbHelper builds the bound
	 * pattern from value.
	 */
	public Condition AndStartWith(String cloumn, String value) {
		if (value != null && !value.isEmpty()) {
			this.append("", "", SqlConstant.OP_AND, cloumn + SqlConstant.OP_LIKE + SqlConstant.PARAM_PLACE_HOLDER + " ",
					DbHelper.getPrefixImplict(value));
		}
		return this;
	}
	
	public Condition AndEndWith(String cloumn, String value) {
		if (value != null && !value.isEmpty()) {
			this.append("", "", SqlConstant.OP_AND, cloumn + SqlConstant.OP_LIKE + SqlConstant.PARAM_PLACE_HOLDER + " ",
					DbHelper.getSuffixImplict(value));
		}
		return this;
	}
	
	public Condition AndContains(String cloumn, String value) {
		if (value != null && !value.isEmpty()) {
			this.append("", "", SqlConstant.OP_AND, cloumn + SqlConstant.OP_LIKE + SqlConstant.PARAM_PLACE_HOLDER + " ",
					DbHelper.getFullImplict(value));
		}
		return this;
	}

	/**
	 * @param cloumn 列
	 * @param operator 操作符号
	 * @param colls 集合
	 * @return Condition
	 */
	private Condition AndListWithOr(String cloumn, String operator, List<Object> colls) {
		// Skips when the list is null or empty, and also when DbHelper returns no usable values,
		// so no empty parentheses are written; the text collected in clauseFragment is wrapped in
		// parentheses and joined with And.
		if (colls != null && colls.size() > 0) {
			StringBuilder clauseFragment = new StringBuilder();
			List<Object> usefulValues = DbHelper.getOrClause(cloumn, operator, clauseFragment, colls);
			if (usefulValues.size() > 0) {
				this.append(SqlConstant.OPEN_PAREN, SqlConstant.CLOSE_PAREN, SqlConstant.OP_AND,
						clauseFragment.toString(), usefulValues.toArray());
			}
		}
		return this;
	}

	/**
	 * The Gt, Gte, Lt and Lte variants differ only in the comparison operator passed here.
	 */
	public Condition AndLoopOrEq(String cloumn, List<Object> colls) {
		return AndListWithOr(cloumn, " = ", colls);
	}

	public Condition AndLoopOrGt(String cloumn, List<Object> colls) {
		return AndListWithOr(cloumn, " > ", colls);
	}

	public Condition AndLoopOrGte(String cloumn, List<Object> colls) {
		return AndListWithOr(cloumn, " >= ", colls);
	}

	public Condition AndLoopOrLt(String cloumn, List<Object> colls) {
		return AndListWithOr(cloumn, " < ", colls);
	}

	public Condition AndLoopOrLte(String cloumn, List<Object> colls) {
		return AndListWithOr(cloumn, " <= ", colls);
	}

	/**
	 * An empty clause writes nothing and drops param too; otherwise it builds "column [Not] In
	 * (clause)" joined by logicOpt, so ("id", " And ", false, "1,2") yields " And id Not In (1,2)"
	 * once a WHERE exists.
	 */
	private Condition operatorInArrays(String cloumn, String logicOpt, boolean inOrNot, String clause,
			Object... param) {
		if (clause.length() > 0) {
			StringBuilder inOpt = new StringBuilder(cloumn);
			if (!inOrNot) {
				inOpt.append(" Not");
			}
			inOpt.append(SqlConstant.OP_IN).append(SqlConstant.OPEN_PAREN).append(clause)
					.append(SqlConstant.CLOSE_PAREN);
			this.append("", "", logicOpt, inOpt.toString(), param);
		}
		return this;
	}

	/**
	 * The int values go into the clause text built by DbHelper rather than being bound, so
	 * SqlConstant.BLANKS is passed as the parameters.
	 */
	public Condition AndInArrays(String cloumn, int... params) {
		return operatorInArrays(cloumn, SqlConstant.OP_AND, true, DbHelper.getInClauseForInt(params),
				SqlConstant.BLANKS);
	}

	public Condition AndNotInArrays(String cloumn, int... params) {
		return operatorInArrays(cloumn, SqlConstant.OP_AND, false, DbHelper.getInClauseForInt(params),
				SqlConstant.BLANKS);
	}

	/**
	 * subClause is inserted verbatim inside the parentheses, so params must match its placeholders
	 * in order.
	 */
	public Condition AndIn(String cloumn, String subClause, Object... params) {
		return operatorInArrays(cloumn, SqlConstant.OP_AND, true, subClause, params);
	}

	public Condition AndNotIn(String cloumn, String subClause, Object... params) {
		return operatorInArrays(cloumn, SqlConstant.OP_AND, false, subClause, params);
	}

	public Condition OrInArrays(String cloumn, int... params) {
		return operatorInArrays(cloumn, SqlConstant.OP_OR, true, DbHelper.getInClauseForInt(params),
				SqlConstant.BLANKS);
	}

	public Condition OrNotInArrays(String cloumn, int... params) {
		return operatorInArrays(cloumn, SqlConstant.OP_OR, false, DbHelper.getInClauseForInt(params),
				SqlConstant.BLANKS);
	}

	public Condition OrIn(String cloumn, String subClause, Object... params) {
		return operatorInArrays(cloumn, SqlConstant.OP_OR, true, subClause, params);
	}

	public Condition OrNotIn(String cloumn, String subClause, Object... params) {
		return operatorInArrays(cloumn, SqlConstant.OP_OR, false, subClause, params);
	}

	public Condition OrEq(String cloumn, boolean test, Object value, Object defaultValue) {
		if (test) {
			this.append("", "", SqlConstant.OP_OR, cloumn + " = ? ",
					value!=null?value:defaultValue);
		}
		return this;
	}

	/**
	 * Overloads without test always write the predicate; the two-argument forms pass null as
	 * defaultValue, so a null value is bound as null.
	 */
	public Condition AndEq(String cloumn, Object value, Object defaultValue) {
		return AndEq(cloumn, true, value, defaultValue);
	}

	public Condition AndEq(String cloumn, Object value) {
		return AndEq(cloumn, value, null);
	}
	
	public Condition AndGt(String cloumn, Object value, Object defaultValue) {
		return AndGt(cloumn, true, value, defaultValue);
	}

	public Condition AndGt(String cloumn, Object value) {
		return AndGt(cloumn, value, null);
	}
	
	public Condition AndGte(String cloumn, Object value, Object defaultValue) {
		return AndGte(cloumn, true, value, defaultValue);
	}

	public Condition AndGte(String cloumn, Object value) {
		return AndGte(cloumn, value, null);
	}
	
	public Condition AndLte(String cloumn, Object value, Object defaultValue) {
		return AndLte(cloumn, true, value, defaultValue);
	}

	public Condition AndLte(String cloumn, Object value) {
		return AndLte(cloumn, value, null);
	}
	
	public Condition AndLt(String cloumn, Object value, Object defaultValue) {
		return AndLt(cloumn, true, value, defaultValue);
	}

	public Condition AndLt(String cloumn, Object value) {
		return AndLt(cloumn, value, null);
	}
	
	public Condition AndNeq(String cloumn, Object value, Object defaultValue) {
		return AndNeq(cloumn, true, value, defaultValue);
	}

	public Condition AndNeq(String cloumn, Object value) {
		return AndNeq(cloumn, value, null);
	}
	
	public Condition OrEq(String cloumn, Object value, Object defaultValue) {
		return OrEq(cloumn, true, value, defaultValue);
	}

	public Condition OrEq(String cloumn, Object value) {
		return OrEq(cloumn, value, null);
	}

	/**
	 * 构造一个原生的sql块
	 * 
	 * @param sql
	 *            sql块
	 * @param params
	 *            参数
	 * @return Condition自身
	 */
	public Condition AppendSqlFragment(String sql, Object... params) {
		// Passes an empty connector, so the fragment must carry its own And/Or unless it is the
		// first one, where " Where " is used instead.
		append("", "", "", sql, params);
		return this;
	}

	public Condition AppendSqlFragment(String sql) {
		append("", "", "", sql, SqlConstant.BLANKS);
		return this;
	}
}
