package net.ralrivel.ask.models.orms.custom;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.Question;
import net.ralrivel.ask.models.User;

import org.springframework.jdbc.core.RowMapper;

/**
 * Maps a question row joined with its asker (user_name, user_title), as selected by the SQL that
 * QuestionService.searchQuestions builds. Details are not read.
 */
public class QuestionUserRowMapper implements RowMapper<Question> {

    @Override
    public Question mapRow(ResultSet rs, int rowNum) throws SQLException {
        Question question = new Question();
        question.setId(rs.getString("id"));
        question.setTitle(rs.getString("title"));
        question.setUserId(rs.getString("user_id"));
        question.setStatus(rs.getInt("status"));
        question.setAssigneeId(rs.getString("assignee_id"));
        question.setClosed(rs.getBoolean("closed"));
        question.setCreateTime(rs.getTimestamp("create_time"));
        User user = new User();
        user.setId(rs.getString("user_id"));
        user.setName(rs.getString("user_name"));
        user.setTitle(rs.getString("user_title"));
        question.setUser(user);
        return question;
    }

}
