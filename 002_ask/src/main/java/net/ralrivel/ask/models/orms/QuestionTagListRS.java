/*
 * Reads at most one QuestionTag from a result set: only the first row is mapped and any further
 * rows are ignored. An empty result set yields null, so callers must check before use.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.QuestionTag;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class QuestionTagListRS implements ResultSetExtractor<QuestionTag> {

    @Override
    public QuestionTag extractData(ResultSet rs) throws SQLException, DataAccessException {
        QuestionTag questionTag = null;
        if(rs.next()) {
            questionTag = new QuestionTag();
            questionTag.setId(rs.getString("id"));
            questionTag.setQuestionId(rs.getString("question_id"));
            questionTag.setTagId(rs.getString("tag_id"));
            questionTag.setTagType(rs.getString("tag_type"));
        }
        return questionTag;
    }

}
