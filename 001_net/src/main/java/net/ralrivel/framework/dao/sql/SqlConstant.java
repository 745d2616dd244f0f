/*
 * Holds the SQL keywords, separators and comparison symbols that the builders concatenate into
 * statement text, plus an empty parameter array. Keywords carry a leading and a trailing space, so
 * they can be appended straight after a column or value without extra spacing.
 */
package net.ralrivel.framework.dao.sql;

/**
 * 一些常量
 */
public final class SqlConstant {
	/* Sql 关键字 */
	public static final String OP_AND = " And ";
	public static final String OP_OR = " Or ";
	public static final String OP_WHERE = " Where ";
	public static final String OP_IN = " In ";
	public static final String OP_NOT_IN = " Not In ";
	public static final String OP_LIKE = " Like ";

	public static final String OPEN_PAREN = "(";
	public static final String CLOSE_PAREN = ")";

	public static final String DML_UPDATE = " Update ";
	public static final String DML_SET = " Set ";

	public static final String GROUB_BY = " Group By ";
	public static final String ORDER_BY = " Order By ";

	public static final String DESC = " Desc ";
	public static final String ASC = " Asc ";

	/* 分割符号 */
	public static final String SEPERATOR = ",";
	/**
	 * Each occurrence in built SQL pairs, by position, with one entry in the operator's parameter
	 * list.
	 */
	public static final String PARAM_PLACE_HOLDER = "?";

	/* 比较符号 */
	public static final String EQUAL = "=";
	public static final String NOT_EQUAL = "<>";
	public static final String GREATER_THAN = ">";
	public static final String GREATER_EQUAL = ">=";

	public static final String IT = "it";
	
	/**
	 * 空的参数列表
	 */
	public static final Object[] BLANKS = new Object[0];
}
