/*
 * Merges rows of questions and their details into a list of Questions, one per distinct id in
 * first-seen order. Each question holds its author reference and its details. Returns null rather
 * than an empty list when there are no rows.
 */
package net.ralrivel.ask.models.orms.custom;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.models.Question;
import net.ralrivel.ask.models.QuestionDetail;
import net.ralrivel.ask.models.User;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class QuestionInfoListRS implements ResultSetExtractor<List<Question>> {

    @Override
    public List<Question> extractData(ResultSet rs) throws SQLException,
            DataAccessException {
        List<Question> questionList = null;
        Map<String,Question> map = new HashMap<String,Question>();
        while(rs.next()) {
            if(questionList == null) {
                questionList = new ArrayList<Question>();
            }
            // The id map makes grouping independent of row order, so details of one question need
            // not arrive in adjacent rows.
            Question item = map.get(rs.getString("id"));
            if(item == null) {
                item = new Question();
                item.setId(rs.getString("id"));
                item.setTitle(rs.getString("title"));
                item.setUserId(rs.getString("user_id"));
                item.setStatus(rs.getByte("status"));
                // The author User gets only its id and remote id; name and title are not read
                // here.
                User user = new User();
                user.setId(rs.getString("user_id"));
                user.setRemoteId(rs.getString("remote_id"));
                item.setUser(user);
                item.setQuestionDetails(new ArrayList<QuestionDetail>());
                map.put(item.getId(), item);
                questionList.add(item);
            }
            // Rows with a null detail_id leave the question's detail list empty but present.
            if(rs.getString("detail_id") != null) {
                QuestionDetail questionDetail = new QuestionDetail();
                questionDetail.setId(rs.getString("detail_id"));
                questionDetail.setQuestionId(rs.getString("id"));
                questionDetail.setContent(rs.getString("content"));
                questionDetail.setType(rs.getByte("type"));
                item.getQuestionDetails().add(questionDetail);
                
            }
        }
        // The map is dropped after the scan; the questions stay reachable through the returned
        // list.
        map.clear();
        map = null;
        return questionList;
    }

}
