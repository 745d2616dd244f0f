/*
 * Maps every row into a FaqDto, copying both the formatted and the plain-text forms of question
 * and answer. It returns the DTOs in row order, or an empty list if there are no rows.
 */
package net.ralrivel.ask.models.orms.custom;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.ask.models.dtos.FaqDto;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class FaqRS implements ResultSetExtractor<List<FaqDto>> {

    @Override
    public List<FaqDto> extractData(ResultSet rs) throws SQLException, DataAccessException {
        List<FaqDto> list = new ArrayList<FaqDto>();
        while(rs.next()) {
            FaqDto faqDto = new FaqDto();
            faqDto.setId(rs.getString("id"));
            faqDto.setAnswer(rs.getString("answer"));
            faqDto.setAnswerTxt(rs.getString("answer_txt"));
            faqDto.setQuestion(rs.getString("question"));
            faqDto.setQuestionTxt(rs.getString("question_txt"));
            faqDto.setClosed(rs.getBoolean("closed"));
            // The create_user column holds the creator's id, while the display name comes from the
            // name column, so the query must supply both.
            faqDto.setCreateUserId(rs.getString("create_user"));
            faqDto.setCreateUser(rs.getString("name"));
            faqDto.setCreateTime(rs.getDate("create_time"));
            list.add(faqDto);
        }
        return list;
    }

}
