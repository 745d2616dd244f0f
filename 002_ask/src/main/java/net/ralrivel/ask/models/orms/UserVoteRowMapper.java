/*
 * Maps each row to one UserVote, copying voter, target id, target type and score; Spring builds
 * one vote object per row of a list query.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.UserVote;

import org.springframework.jdbc.core.RowMapper;

public class UserVoteRowMapper implements RowMapper<UserVote> {

    @Override
    public UserVote mapRow(ResultSet rs, int rowNum) throws SQLException {
        UserVote userVote = new UserVote();
        userVote.setId(rs.getString("id"));
        userVote.setUserId(rs.getString("user_id"));
        userVote.setTargetId(rs.getString("target_id"));
        userVote.setTargetType(rs.getInt("target_type"));
        userVote.setScore(rs.getInt("score"));
        return userVote; 
    }

}
