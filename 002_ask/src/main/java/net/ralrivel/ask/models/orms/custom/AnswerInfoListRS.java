/*
 * Turns a result set with one row per answer detail into a list of Answers, each with its author
 * and its details. A map from answer id to Answer merges rows of the same answer even when they
 * are not adjacent. The list keeps answers in the order their first row appears. An empty result
 * set yields an empty list.
 */
package net.ralrivel.ask.models.orms.custom;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.models.Answer;
import net.ralrivel.ask.models.AnswerDetail;
import net.ralrivel.ask.models.User;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class AnswerInfoListRS implements ResultSetExtractor<List<Answer>> {

    @Override
    public List<Answer> extractData(ResultSet rs) throws SQLException,
            DataAccessException {
        List<Answer> answers = new ArrayList<Answer>();
        Map<String, Answer> answerMap = new HashMap<String, Answer>();
        while (rs.next()) {
            // The id lookup decides whether this row starts a new answer or adds to one already
            // built. Rows A1, B1, A2 give answers [A, B], with A holding two details.
            Answer answer = answerMap.get(rs.getString("id"));
            if(answer == null) {
                answer = new Answer();
                answer.setId(rs.getString("id"));
                answer.setAnswererType(rs.getByte("answerer_type"));
                answer.setQuestionId(rs.getString("question_id"));
                answer.setUserId(rs.getString("user_id"));
                answer.setCreateTime(rs.getDate("create_time"));
                answer.setModifyTime(rs.getDate("modify_time"));
                answer.setSelected(rs.getBoolean("selected"));
                answer.setStatus(rs.getInt("status"));
                User user = new User();
                user.setId(rs.getString("user_id"));
                user.setRemoteId(rs.getString("remote_id"));
                user.setName(rs.getString("name"));
                user.setTitle(rs.getString("title"));
                answer.setUser(user);
                answer.setAnswerDetails(new ArrayList<AnswerDetail>());
                answers.add(answer);
                answerMap.put(answer.getId(), answer);
            }
            // A null answer_detail_id adds no detail, leaving the answer with an empty detail
            // list.
            if(rs.getString("answer_detail_id") != null) {
                AnswerDetail answerDetail = new AnswerDetail();
                answerDetail.setId(rs.getString("answer_detail_id"));
                answerDetail.setContent(rs.getString("content"));
                answerDetail.setType(rs.getByte("type"));
                answer.getAnswerDetails().add(answerDetail);
            }
        }
        // The map is only needed during the scan; the returned list holds the same Answer objects.
        answerMap.clear();
        answerMap = null;
        return answers;
    }

}
