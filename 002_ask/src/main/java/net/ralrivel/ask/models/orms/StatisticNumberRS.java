/*
 * Returns the "number" column of the first row as a Long, or null when no row exists. A SQL NULL
 * reads as 0 through getLong, so null only signals an empty result.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class StatisticNumberRS implements ResultSetExtractor<Long> {

	@Override
	public Long extractData(ResultSet rs) throws SQLException,DataAccessException {
		Long number = null;
		if(rs.next()) {
            number = rs.getLong("number");
        }
		return number;
	}

}
