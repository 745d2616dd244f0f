/*
 * Maps each result-set row to one QuestionTag by copying its id, question id, tag id and tag type
 * columns; Spring invokes mapRow once per row to build a list.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.QuestionTag;

import org.springframework.jdbc.core.RowMapper;

public class QuestionTagRowMapper implements RowMapper<QuestionTag> {

    @Override
    public QuestionTag mapRow(ResultSet rs, int rowNum) throws SQLException {
        QuestionTag questionTag = new QuestionTag();
        questionTag.setId(rs.getString("id"));
        questionTag.setQuestionId(rs.getString("question_id"));
        questionTag.setTagId(rs.getString("tag_id"));
        questionTag.setTagType(rs.getString("tag_type"));
        return questionTag; 
    }

}
