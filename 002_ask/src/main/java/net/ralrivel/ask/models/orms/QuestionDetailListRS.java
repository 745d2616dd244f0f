/*
 * Builds one QuestionDetail from the first row of a question detail query, or returns null when
 * there is no row; any further rows stay unread.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.QuestionDetail;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class QuestionDetailListRS implements ResultSetExtractor<QuestionDetail>{

	@Override
	public QuestionDetail extractData(ResultSet rs) throws SQLException,
			DataAccessException {
		QuestionDetail qd = null;
		if(rs.next()){
			qd = new QuestionDetail();
			qd.setId(rs.getString("id"));
			qd.setQuestionId(rs.getString("question_id"));
			qd.setContent(rs.getString("content"));
			qd.setContentTxt(rs.getString("content_txt"));
			// type and delete_flag read as 0 when NULL.
			qd.setType(rs.getByte("type"));
			qd.setDeleteFlag(rs.getInt("delete_flag"));
		}
		return qd;
	}

}
