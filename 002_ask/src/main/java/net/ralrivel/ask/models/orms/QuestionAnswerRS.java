/*
 * Walks every row of a question-and-answer query and returns one QuestionAnswerDto with the
 * question, its answer and both users' ids and names, or null when there are no rows.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.ask.models.dtos.QuestionAnswerDto;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class QuestionAnswerRS implements ResultSetExtractor<QuestionAnswerDto>{

	@Override
	public QuestionAnswerDto extractData(ResultSet rs) throws SQLException, DataAccessException {
		QuestionAnswerDto qa = null;
		Map<String, QuestionAnswerDto> map = new HashMap<String, QuestionAnswerDto>();
		// Every row is read; the lookup by id returns null each time here, so each row builds a
		// fresh DTO and, for rows A then B, B's values are returned.
		while(rs.next()){
			qa = map.get(rs.getString("id"));
			if(qa == null){
				qa = new QuestionAnswerDto();
				qa.setId(rs.getString("id"));
				qa.setContent(rs.getString("content"));
				qa.setCreateTime(rs.getDate("create_time"));
				qa.setUserId(rs.getString("user_id"));
				qa.setUserName(rs.getString("user_name"));
				qa.setAnswerContent(rs.getString("answer_content"));
				qa.setAnswerUserId(rs.getString("answer_user_id"));
				qa.setAnswerUserName(rs.getString("answer_user_name"));
			}
		}
		return qa;
	}

}
