/*
 * Builds one Faq from the first row of a FAQ query, or returns null if the query finds nothing;
 * rows beyond the first are not read.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.Faq;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class FaqListRS implements ResultSetExtractor<Faq>{

	@Override
	public Faq extractData(ResultSet rs) throws SQLException,
			DataAccessException {
		Faq faq = null;
		if(rs.next()){
			faq = new Faq();
			faq.setId(rs.getString("id"));
			faq.setQuestion(rs.getString("question"));
			// Both the question and question_txt pair and the answer and answer_txt pair are
			// copied as given, with no conversion between them.
			faq.setQuestionTxt(rs.getString("question_txt"));
			faq.setAnswer(rs.getString("answer"));
			faq.setAnswerTxt(rs.getString("answer_txt"));
			
			faq.setCreateUser(rs.getString("create_user"));
			faq.setCreateTime(rs.getDate("create_time"));
			faq.setModifyUser(rs.getString("modify_user"));
			faq.setModifyTime(rs.getDate("modify_time"));
			faq.setDeleteFlag(rs.getInt("delete_flag"));
		}
		return faq;
	}

}
