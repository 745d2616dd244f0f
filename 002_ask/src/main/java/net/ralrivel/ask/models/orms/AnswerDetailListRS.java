/*
 * Builds one AnswerDetail from the first row only, or returns null when the query returns no rows;
 * any later rows are left unread.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.AnswerDetail;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class AnswerDetailListRS implements ResultSetExtractor<AnswerDetail>{
	
	@Override
	public AnswerDetail extractData(ResultSet rs) throws SQLException,
			DataAccessException {
		AnswerDetail answerDetail = null;
		if(rs.next()){
			answerDetail = new AnswerDetail();
			answerDetail.setId(rs.getString("id"));
			answerDetail.setAnswerId(rs.getString("answer_id"));
			answerDetail.setContent(rs.getString("content"));
			// A SQL NULL in type or delete_flag comes back as 0.
			answerDetail.setType(rs.getByte("type"));
			answerDetail.setDeleteFlag(rs.getInt("delete_flag"));
		}
		return answerDetail;
	}

}
