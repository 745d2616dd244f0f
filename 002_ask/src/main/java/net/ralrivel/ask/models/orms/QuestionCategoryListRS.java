/*
 * Returns a QuestionCategory for the first row tying a question to a category code within a
 * schema, or null when there is none; later rows are ignored.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.QuestionCategory;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class QuestionCategoryListRS implements ResultSetExtractor<QuestionCategory>{

	@Override
	public QuestionCategory extractData(ResultSet rs) throws SQLException,
			DataAccessException {
		QuestionCategory questionCategory = null;
		if(rs.next()){
			questionCategory = new QuestionCategory();
			questionCategory.setId(rs.getString("id"));
			questionCategory.setQuestionId(rs.getString("question_id"));
			// category_code is a long, and a NULL code reads as 0.
			questionCategory.setCategoryCode(rs.getLong("category_code"));
			questionCategory.setCategorySchemaId(rs.getString("category_schema_id"));
		}
		return questionCategory;
	}

}
