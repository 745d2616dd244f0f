/*
 * Maps each row of an answer query to a new Answer holding the answer's own columns only; unlike
 * AnswerListRS, it reads no detail columns and does not set the detail list.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.Answer;

import org.springframework.jdbc.core.RowMapper;

public class AnswerRowMapper implements RowMapper<Answer>{

	@Override
	public Answer mapRow(ResultSet rs, int rowNum) throws SQLException {
		Answer answer = new Answer();
		answer.setId(rs.getString("id"));
		answer.setQuestionId(rs.getString("question_id"));
		answer.setUserId(rs.getString("user_id"));
		// getBoolean returns false for SQL NULL, and the int and byte reads below return 0.
		answer.setSelected(rs.getBoolean("selected"));
		answer.setStatus(rs.getInt("status"));
		answer.setAnswererType(rs.getByte("answerer_type"));
		
		answer.setCreateUser(rs.getString("create_user"));
		answer.setCreateTime(rs.getDate("create_time"));
		answer.setModifyUser(rs.getString("modify_user"));
		answer.setModifyTime(rs.getDate("modify_time"));
		answer.setDeleteFlag(rs.getInt("delete_flag"));
		return answer;
	}

}
