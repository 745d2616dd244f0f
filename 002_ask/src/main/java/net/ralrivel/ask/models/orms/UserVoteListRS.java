/*
 * Returns a UserVote built from the first row only, holding the voter, the target id and type, and
 * the score. It returns null when the result set is empty.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.UserVote;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class UserVoteListRS implements ResultSetExtractor<UserVote> {

    @Override
    public UserVote extractData(ResultSet rs) throws SQLException,
            DataAccessException {
        UserVote userVote = null;
        // The cursor is advanced once, so additional rows are left unread.
        if(rs.next()) {
            userVote = new UserVote();
            userVote.setId(rs.getString("id"));
            userVote.setUserId(rs.getString("user_id"));
            userVote.setTargetId(rs.getString("target_id"));
            userVote.setTargetType(rs.getInt("target_type"));
            userVote.setScore(rs.getInt("score"));
        }
        return userVote;
    }

}
