/*
 * Builds one Faq from the current row of a result set, reading the FAQ columns and the audit
 * columns shared by all entities.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.Faq;

import org.springframework.jdbc.core.RowMapper;

/**
 * One Faq per row, with the same columns as FaqListRS; Spring moves the cursor between calls.
 */
public class FaqRowMapper implements RowMapper<Faq> {

	@Override
	public Faq mapRow(ResultSet rs, int rowNum) throws SQLException {
		Faq faq = new Faq();
		faq.setId(rs.getString("id"));
		faq.setQuestion(rs.getString("question"));
		faq.setQuestionTxt(rs.getString("question_txt"));
		faq.setAnswer(rs.getString("answer"));
		faq.setAnswerTxt(rs.getString("answer_txt"));
		
		faq.setCreateUser(rs.getString("create_user"));
		// getDate returns a java.sql.Date, so only the date part is read here, whereas
		// QuestionUserRowMapper reads times with getTimestamp.
		faq.setCreateTime(rs.getDate("create_time"));
		faq.setModifyUser(rs.getString("modify_user"));
		faq.setModifyTime(rs.getDate("modify_time"));
		// getInt returns 0 for a SQL NULL, so a missing flag reads as 0.
		faq.setDeleteFlag(rs.getInt("delete_flag"));
		return faq;
	}

}
