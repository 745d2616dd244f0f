/*
 * Builds one Answer from the first row of a query that joins answers to their detail rows,
 * attaching at most one AnswerDetail; returns null when there are no rows, and rows after the
 * first are ignored.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import net.ralrivel.ask.models.Answer;
import net.ralrivel.ask.models.AnswerDetail;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.util.StringUtils;

public class AnswerListRS implements ResultSetExtractor<Answer>{

	@Override
	public Answer extractData(ResultSet rs) throws SQLException,
			DataAccessException {
		Answer answer = null;
		if(rs.next()){
			answer = new Answer();
			answer.setId(rs.getString("id"));
			answer.setQuestionId(rs.getString("question_id"));
			answer.setUserId(rs.getString("user_id"));
			answer.setSelected(rs.getBoolean("selected"));
			answer.setStatus(rs.getInt("status"));
			answer.setAnswererType(rs.getByte("answerer_type"));
			
			answer.setCreateUser(rs.getString("create_user"));
			answer.setCreateTime(rs.getDate("create_time"));
			answer.setModifyUser(rs.getString("modify_user"));
			answer.setModifyTime(rs.getDate("modify_time"));
			answer.setDeleteFlag(rs.getInt("delete_flag"));
			
			// The list is created even when no detail follows, so callers get an empty list rather
			// than null.
			answer.setAnswerDetails(new ArrayList<AnswerDetail>());
			
			// joined detail columns are empty when the answer has no detail row
			if(StringUtils.hasText(rs.getString("detail_id"))){
				// Only id, content and content_txt are copied into the detail; its other fields
				// stay at their defaults.
				AnswerDetail detail = new AnswerDetail();
				detail.setId(rs.getString("detail_id"));
				detail.setContent(rs.getString("content"));
				detail.setContentTxt(rs.getString("content_txt"));
				answer.getAnswerDetails().add(detail);
			}
		}
		return answer;
	}

}
