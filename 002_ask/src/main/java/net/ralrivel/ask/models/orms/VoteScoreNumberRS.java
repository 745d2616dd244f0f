/*
 * Collects score and count rows into a map keyed by score. Rows (1, 5) and (-1, 2) give {1=5,
 * -1=2}, and an empty set gives an empty map.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class VoteScoreNumberRS implements ResultSetExtractor<Map<Integer, Long>> {

    @Override
    public Map<Integer, Long> extractData(ResultSet rs) throws SQLException,
            DataAccessException {
        Map<Integer, Long> scoreNum = new HashMap<Integer, Long>();
        while (rs.next()) {
            // A repeated score overwrites the earlier count.
            scoreNum.put(rs.getInt("score"), rs.getLong("number"));
        }
        return scoreNum;
    }

}
