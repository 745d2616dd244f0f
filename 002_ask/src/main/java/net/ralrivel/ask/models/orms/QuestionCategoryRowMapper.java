/*
 * Builds one QuestionCategory from the current row, reading only its id, question id, category
 * code and schema id, with no audit columns.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.QuestionCategory;

import org.springframework.jdbc.core.RowMapper;

/**
 * One QuestionCategory per row, with the same columns as QuestionCategoryListRS.
 */
public class QuestionCategoryRowMapper implements RowMapper<QuestionCategory> {

	@Override
	public QuestionCategory mapRow(ResultSet rs, int rowNum) throws SQLException {
		QuestionCategory questionCategory = new QuestionCategory();
		questionCategory.setId(rs.getString("id"));
		questionCategory.setQuestionId(rs.getString("question_id"));
		// getLong returns 0 for a SQL NULL, so a missing category code reads as 0.
		questionCategory.setCategoryCode(rs.getLong("category_code"));
		questionCategory.setCategorySchemaId(rs.getString("category_schema_id"));
		return questionCategory;
	}

}
