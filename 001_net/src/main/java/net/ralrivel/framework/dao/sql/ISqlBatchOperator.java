/*
 * SQL operation supplying a list of parameter arrays for batching.
 */
package net.ralrivel.framework.dao.sql;

import java.util.List;

public interface ISqlBatchOperator extends ISqlOperator {
	public List<Object[]> getBatchParameters();
}
