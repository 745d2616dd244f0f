/*
 * Maps each row to one UserFavourite with its id, user id, question id and creation date; Spring
 * calls mapRow per row to produce a list.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.UserFavourite;

import org.springframework.jdbc.core.RowMapper;

public class UserFavouriteRowMapper implements RowMapper<UserFavourite> {

    @Override
    public UserFavourite mapRow(ResultSet rs, int rowNum) throws SQLException {
        UserFavourite uf = new UserFavourite();
        uf.setId(rs.getString("id"));
        uf.setUserId(rs.getString("user_id"));
        uf.setQuestionId(rs.getString("question_id"));
        uf.setCreateTime(rs.getDate("create_time"));
        return uf; 
    }

}
