/*
 * Walks every row, building a new UserFavourite for each, so only the last row's values are
 * returned; an empty set returns null.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.UserFavourite;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class UserFavouriteRS implements ResultSetExtractor<UserFavourite>{

	@Override
    public UserFavourite extractData(ResultSet rs) throws SQLException,
            DataAccessException {
		UserFavourite uf = null;
        // Each pass replaces the previous object: with three rows, the third row's values are what
        // the method returns.
        while(rs.next()) {
            uf = new UserFavourite();
            uf.setId(rs.getString("id"));
            uf.setUserId(rs.getString("user_id"));
            uf.setQuestionId(rs.getString("question_id"));
            uf.setCreateTime(rs.getDate("create_time"));
        }
        return uf;
    }
	
	
}
