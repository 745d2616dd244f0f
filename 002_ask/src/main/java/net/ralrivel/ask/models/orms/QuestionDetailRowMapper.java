/*
 * Maps each row of a question detail query to a new QuestionDetail, carrying both the content and
 * content_txt columns along with type and delete flag.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.QuestionDetail;

import org.springframework.jdbc.core.RowMapper;

public class QuestionDetailRowMapper implements RowMapper<QuestionDetail>{

	@Override
	public QuestionDetail mapRow(ResultSet rs, int rowNum) throws SQLException {
		QuestionDetail qd = new QuestionDetail();
		qd.setId(rs.getString("id"));
		qd.setQuestionId(rs.getString("question_id"));
		qd.setContent(rs.getString("content"));
		qd.setContentTxt(rs.getString("content_txt"));
		qd.setType(rs.getByte("type"));
		qd.setDeleteFlag(rs.getInt("delete_flag"));
		return qd;
	}

}
