/*
 * Builds a single Question from a result set whose rows all describe the same question, one row
 * per attached detail. The first row supplies the question header, its author and, when an
 * assignee id is present, the assignee. Every row with a non-null detail_id then appends one
 * QuestionDetail. Returns null when the result set has no rows.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import net.ralrivel.ask.models.Question;
import net.ralrivel.ask.models.QuestionDetail;
import net.ralrivel.ask.models.User;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class QuestionInfoRS implements ResultSetExtractor<Question> {

    @Override
    public Question extractData(ResultSet rs) throws SQLException, DataAccessException {
        // Stays null until the first row is read, so it also marks whether the header still needs
        // filling.
        Question question = null;
        while(rs.next()) {
            // Header fields come only from the first row; later rows are read just for their
            // detail columns.
            if(question == null) {
                question = new Question();
                question.setId(rs.getString("id"));
                question.setTitle(rs.getString("title"));
                question.setUserId(rs.getString("user_id"));
                question.setStatus(rs.getInt("status"));
                question.setAssigneeId(rs.getString("assignee_id"));
                question.setClosed(rs.getBoolean("closed"));
                question.setCreateTime(rs.getDate("create_time"));
                User user = new User();
                user.setId(rs.getString("user_id"));
                user.setName(rs.getString("user_name"));
                user.setTitle(rs.getString("user_title"));
                user.setRemoteId(rs.getString("user_remote_id"));
                question.setUser(user);
                // A null assignee_id leaves the assignee unset rather than creating an empty User.
                if(rs.getString("assignee_id") != null) {
                    User assignee = new User();
                    assignee.setId(rs.getString("assignee_id"));
                    assignee.setName(rs.getString("assignee_name"));
                    assignee.setRemoteId(rs.getString("assignee_remote_id"));
                    question.setAssignee(assignee);
                }
                question.setQuestionDetails(new ArrayList<QuestionDetail>());
            }
            // Rows whose detail_id is null add nothing, so a question with no detail rows ends
            // with an empty, non-null detail list.
            if(rs.getString("detail_id") != null) {
                QuestionDetail questionDetail = new QuestionDetail();
                questionDetail.setId(rs.getString("detail_id"));
                questionDetail.setQuestionId(rs.getString("id"));
                questionDetail.setContent(rs.getString("content"));
                questionDetail.setContentTxt(rs.getString("content_txt"));
                questionDetail.setType(rs.getByte("type"));
                question.getQuestionDetails().add(questionDetail);
            }
        }
        return question;
    }
    
}
