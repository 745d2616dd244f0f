package net.ralrivel.framework.dao.sql;

import java.util.ArrayList;
import java.util.List;

/**
 * 构造SQL条件的辅助方法
 */
public final class DbHelper {

	private DbHelper() {
	}

	/**
	 * Like pattern matching values that start with v.
	 */
	public static String getPrefixImplict(String v) {
		return v + "%";
	}

	/**
	 * Like pattern matching values that end with v.
	 */
	public static String getSuffixImplict(String v) {
		return "%" + v;
	}

	/**
	 * Like pattern matching values that contain v.
	 */
	public static String getFullImplict(String v) {
		return "%" + v + "%";
	}

	/**
	 * Appends "col op ? Or col op ?..." to out, one term per non-null value, and returns those
	 * values in the same order.
	 */
	public static List<Object> getOrClause(String col, String op, StringBuilder out, List<Object> vals) {
		List<Object> result = new ArrayList<Object>();
		for (Object it : vals) {
			if (it == null) {
				continue;
			}
			if (!result.isEmpty()) {
				out.append(SqlConstant.OP_OR);
			}
			out.append(col).append(op).append(SqlConstant.PARAM_PLACE_HOLDER);
			result.add(it);
		}
		return result;
	}

	/**
	 * The values as literal text, e.g. "1,2,3"; "" for none.
	 */
	public static String getInClauseForInt(int... values) {
		StringBuilder sb = new StringBuilder();
		if (values != null) {
			for (int it : values) {
				if (sb.length() > 0) {
					sb.append(SqlConstant.SEPERATOR);
				}
				sb.append(it);
			}
		}
		return sb.toString();
	}
}
