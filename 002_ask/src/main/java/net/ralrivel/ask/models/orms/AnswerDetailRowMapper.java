/*
 * Maps each result row to a new AnswerDetail; Spring calls mapRow once per row and advances the
 * cursor itself, so the method only reads the current row.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.AnswerDetail;

import org.springframework.jdbc.core.RowMapper;

public class AnswerDetailRowMapper implements RowMapper<AnswerDetail>{

	@Override
	public AnswerDetail mapRow(ResultSet rs, int rowNum) throws SQLException {
		AnswerDetail answerDetail = new AnswerDetail();
		answerDetail.setId(rs.getString("id"));
		answerDetail.setAnswerId(rs.getString("answer_id"));
		answerDetail.setContent(rs.getString("content"));
		// NULL numeric columns arrive as 0.
		answerDetail.setType(rs.getByte("type"));
		answerDetail.setDeleteFlag(rs.getInt("delete_flag"));
		
		return answerDetail;
	}

}
