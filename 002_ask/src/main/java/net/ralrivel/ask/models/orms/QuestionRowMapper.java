/*
 * Maps one result-set row to a flat Question, copying its own columns including the create, modify
 * and delete_flag fields. It builds no author, assignee or detail objects. Spring calls mapRow
 * once per row, so a list query yields one Question per row.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.Question;

import org.springframework.jdbc.core.RowMapper;

public class QuestionRowMapper implements RowMapper<Question> {

    @Override
    public Question mapRow(ResultSet rs, int rowNum) throws SQLException {
        Question question = new Question();
        question.setId(rs.getString("id"));
        question.setTitle(rs.getString("title"));
        question.setUserId(rs.getString("user_id"));
        question.setAssigneeId(rs.getString("assignee_id"));
        question.setClosed(rs.getBoolean("closed"));
        question.setStatus(rs.getInt("status"));
        question.setCreateUser(rs.getString("create_user"));
        question.setCreateTime(rs.getDate("create_time"));
        question.setModifyUser(rs.getString("modify_user"));
        question.setModifyTime(rs.getDate("modify_time"));
        question.setDeleteFlag(rs.getInt("delete_flag"));
        return question;
    }

}
