/*
 * Maps the first row of a result set to a Statistic holding its id, type and number, and returns
 * null for an empty set.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.Statistic;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class StatisticListRS implements ResultSetExtractor<Statistic> {

    @Override
    public Statistic extractData(ResultSet rs) throws SQLException, DataAccessException {
        Statistic statistic = null;
		if(rs.next()) {
            statistic = new Statistic();
            // The id comes from a column named "_id", not the "id" column the other mappers here
            // read.
            statistic.setId(rs.getString("_id"));
            statistic.setType(rs.getInt("type"));
            statistic.setNumber(rs.getLong("number"));
        }
        return statistic;
    }

}
