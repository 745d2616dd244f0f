/*
 * Question use cases on top of IQuestionDao and IQuestionDetailDao. Creation writes the question,
 * then its detail, and optionally its tags through IQuestionTagService, and sends a NewQuestion
 * message through IMessageService only when every step succeeded. The DTO overload builds the
 * Question and QuestionDetail from form input and the current user in UserPermissionContext.
 * searchQuestions assembles a SQL string from a conditions map, adding joins and filters only for
 * the keys that are present, and quotes string values through escapeSql. Most other methods
 * delegate directly to the DAO.
 */
package net.ralrivel.ask.services.impl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.common.UserPermissionContext;
import net.ralrivel.ask.common.base.BaseAskService;
import net.ralrivel.ask.daos.IQuestionDao;
import net.ralrivel.ask.daos.IQuestionDetailDao;
import net.ralrivel.ask.models.Question;
import net.ralrivel.ask.models.QuestionDetail;
import net.ralrivel.ask.models.User;
import net.ralrivel.ask.models.dtos.QuestionAnswerDto;
import net.ralrivel.ask.models.dtos.QuestionDto;
import net.ralrivel.ask.proxy.client.venus.VenusMessageTypeEnum;
import net.ralrivel.ask.services.IMessageService;
import net.ralrivel.ask.services.IQuestionService;
import net.ralrivel.ask.services.IQuestionTagService;
import net.ralrivel.ask.services.IUserService;
import net.ralrivel.framework.util.ObjectEqualsHelper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class QuestionService extends BaseAskService implements IQuestionService {
    @Autowired
    private IQuestionDao questionDao;
    @Autowired
    private IQuestionDetailDao detailDao;
    @Autowired
    private IQuestionTagService questionTagService;
    @Autowired
    private IMessageService messageService;
    @Autowired
    private IUserService userService;

    /**
     * 获取所有的问题
     */
    @Override
    public List<Question> findAll() {

        return questionDao.findAll();
    }

    /**
     * 添加问题信息
     * 
     * @param question
     *            问题
     * @param detail
     *            问题详情
     * @return
     */
    @Override
    public boolean createWithContext(Question question, QuestionDetail detail) {
        // The detail is linked through question.getId(), read after the question is created.
        boolean success = questionDao.create(question);
        if (success) {
            detail.setQuestionId(question.getId());
            success = detailDao.create(detail);
        }
        if (success) {
            messageService.sendMessage(VenusMessageTypeEnum.NewQuestion, question.getId());
        }
        return success;
    }

    @Override
    public boolean createWithContextAndTag(Question question, QuestionDetail detail, String contextTagString) {
        boolean success = questionDao.create(question);
        if (success) {
            detail.setQuestionId(question.getId());
            // && short-circuits, so tags are written only once the detail exists.
            // createQuestionTagId returns false for a blank tag string, which makes a question
            // without tags yield false here and send no message.
            success = detailDao.create(detail)
                    && questionTagService.createQuestionTagId(question.getId(), contextTagString);
        }
        if (success) {
            messageService.sendMessage(VenusMessageTypeEnum.NewQuestion, question.getId());
        }
        return success;
    }

    @Override
    public Question createWithContextAndTag(QuestionDto questionDto) {
        Question question = new Question();
        question.setTitle(questionDto.getTitle());
        // Assumes the thread carries a permission context with a user role; the question is owned
        // by that role's user id.
        question.setUserId(UserPermissionContext.getUserPermission().getUserRole().getUserId());
        if (StringUtils.hasText(questionDto.getAssigneeTagId())) {
            // Only the first comma-separated entry is used, split on ':'. For example "t:abc,x:y"
            // gives ["t","abc"], so "abc" is looked up as the assignee's remote id.
            String[] part1 = questionDto.getAssigneeTagId().split(",")[0].split(":");
            if (part1.length != 2) {
                // A malformed entry or an unknown user is only logged; the question is still
                // created without an assignee.
                log.warn("Wrong input for assignee:{}", questionDto.getAssigneeTagId());
            } else {
                String remoteId = part1[1];
                User user = userService.findByRemoteId(remoteId);
                if (user == null) {
                    log.error("Can't find teacher by remoteId:{}", remoteId);
                } else {
                    question.setAssigneeId(user.getId());
                }
            }
        }
        // One Date instance gives the question and its detail identical creation and modification
        // times.
        Date now = new Date();
        question.setCreateTime(now);
        question.setModifyTime(now);
        QuestionDetail detail = new QuestionDetail();
        detail.setContent(questionDto.getContent());
        detail.setContentTxt(questionDto.getContentTxt());
        detail.setCreateTime(now);

        boolean success = createWithContextAndTag(question, detail, questionDto.getContextTagId());

        // Returns the question, carrying whatever id creation set, or null when any create step
        // failed.
        return success ? question : null;
    }

    /**
     * 根据Id获取问题
     */
    @Override
    public Question findById(String id) {
        return questionDao.findUnique(id);
    }

    /**
     * 根据条件查找问题集合
     */
    @Override
    public List<Question> findByConditions(QuestionDto questionDto) {
        return questionDao.findByConditions(questionDto);
    }

    @Override
    public int update(Question question) {
        Question oldQuestion = questionDao.findUnique(question.getId());
        // Only title, closed and status are compared. As in the detail update, -1 means no change
        // was found and nothing was written.
        String[] fields = { "title", "closed", "status" };
        Map<String, Object> changeValues = ObjectEqualsHelper.equals(question, oldQuestion, fields);

        if (changeValues.isEmpty()) {
            return -1;
        }
        changeValues.put("id", question.getId());
        changeValues.put("modifyTime", new Date());
        return questionDao.update(question, changeValues);
    }

    @Override
    public boolean delete(String id) {
        // delete and destroy run the same two steps: details are removed by question id first, and
        // the result reflects only the question row.
        detailDao.deleteByQuestionId(id);
        return questionDao.delete(id);
    }

    @Override
    public boolean destroy(String id) {
        detailDao.deleteByQuestionId(id);
        return questionDao.delete(id);
    }

    @Override
    public List<Question> find(Map<String, Object> conditions) {
        return questionDao.find(conditions);
    }

    @Override
    public Question findByAnswererId(String answererId) {
        return questionDao.findByAnswererId(answererId);
    }

    @Override
    public QuestionAnswerDto findQuestionAnswerById(String id) {
        return questionDao.findQuestionAnswerById(id);
    }

    @Override
    public List<Map<String, Object>> findUserQuestionList(String title, String user, String tagId, int status,
            Date begin, Date end, String isClose) {
        return questionDao.findUserQuestionList(title, user, tagId, status, begin, end, isClose);
    }

    @Override
    public int deleteByIds(String ids) {
        // Ids are split on commas without trimming, so "a, b" passes " b" as the second id.
        String[] questionIds = ids.split(",");
        return questionDao.deleteByIds(questionIds);
    }

    @Override
    public int closeByQuestionIds(String ids) {
        String[] questionIds = ids.split(",");
        return questionDao.closeByIds(questionIds);
    }

    @Override
    public List<Question> searchQuestions(QuestionDto qd, Map<String, Object> conditions) {
        // Values are cast to the listed types, so a key stored with another type throws
        // ClassCastException. Absent keys become null and add no filter.
        Integer substatus = (Integer) conditions.get("substatus");
        Integer status = (Integer) conditions.get("status");
        String userId = (String) conditions.get("userId");
        Date startTime = (Date) conditions.get("startTime");
        Date endTime = (Date) conditions.get("endTime");
        String tagId = (String) conditions.get("tagId");
        String answererId = (String) conditions.get("answererId");
        String answerStatus = (String) conditions.get("answerStatus");

        String assigneeId = (String) conditions.get("assigneeId");
        StringBuffer sql = new StringBuffer("select a.id,a.title,a.user_id,a.`status`,a.assignee_id,"
                +"a.closed,a.create_time,b.name as user_name,b.title as user_title \n from question as a inner join `user` as b on a.user_id=b.id ");
        if (StringUtils.hasText(tagId)) {
            // Tag and answer tables are joined only when a filter needs them.
            sql.append(" inner join question_tag as qt on a.id=qt.question_id ");
        }
        if (StringUtils.hasText(answererId) || StringUtils.hasText(answerStatus)) {
            sql.append(" inner join answer as answer on a.id=answer.question_id ");
        }
        // Only rows with delete_flag 0 and closed 0 are ever returned.
        sql.append(" where a.delete_flag = 0 and a.closed = 0 ");

        if (StringUtils.hasText(userId)) {
            sql.append(" and a.user_id= '").append(escapeSql(userId)).append("' ");
        }
        if (StringUtils.hasText(answererId)) {
            sql.append(" and answer.user_id= '").append(escapeSql(answererId)).append("' ");
            if (conditions.get("selected") != null) {
                // selected is applied only together with answererId and renders as true or false.
                sql.append(" and answer.selected= ").append((Boolean) conditions.get("selected")).append(" ");
            }
        }
        // the answer table is joined for the status alone too
        if (StringUtils.hasText(answerStatus)) {
            sql.append(" and answer.status= '").append(escapeSql(answerStatus)).append("' ");
        }
        if (status != null) {
            // status is an Integer, appended unquoted.
            sql.append(" and a.`status`=").append(status).append(" ");
        }

        //startTime and endTime
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (startTime != null) {
            sql.append(" and a.create_time >='" + format.format(startTime) + "' ");
        }
        if (endTime != null) {
            // The time part of this pattern is literal, so any moment on the end day formats to
            // 23:59:59 of that day and the whole day is included.
            format = new SimpleDateFormat("yyyy-MM-dd 23:59:59");
            sql.append(" and a.create_time <='" + format.format(endTime) + "' ");
        }
        //assignee
        if (StringUtils.hasText(assigneeId)) {
            sql.append(" and a.assignee_id='" + escapeSql(assigneeId) + "'");
        }

        if (StringUtils.hasText(tagId)) {
            // A comma after the first character turns the value into an IN list: "a,b" is escaped,
            // then becomes "a','b", giving in('a','b'). A leading comma falls through to the
            // equality branch.
            if (tagId.indexOf(",") > 0) {
                tagId = escapeSql(tagId).replace(",", "','");
                sql.append(" and qt.tag_id in('" + tagId + "')");
            } else {
                sql.append(" and qt.tag_id ='" + escapeSql(tagId) + "'");
            }

        }

        if (substatus != null && substatus == 4)// 问题搜索 参与的问题
        {
            // The same userId has already added the a.user_id filter above, so this keeps only the
            // user's own questions that the user has also answered.
            if (StringUtils.hasText(userId)) {
                sql.append(" and a.id in ( select question_id from answer an where 1=1 ").append("and an.user_id= '")
                        .append(escapeSql(userId)).append("' )").append(" ");
            }
        }

        if (StringUtils.hasText(tagId) || StringUtils.hasText(answererId) || StringUtils.hasText(answerStatus)) {
            // The tag and answer joins produce one row per tag or answer, so grouping on a.id
            // returns each question once.
            sql.append(" group by a.id ");
        }
        sql.append(" order by a.create_time desc");

        // The finished SQL, ordered newest first, is handed to the DAO together with qd.
        return questionDao.searchBySql(qd, sql.toString());
    }

    @Override
    public List<Question> findByIds(List<String> ids) {
        return questionDao.findByIds(ids);
    }

    @Override
    public List<Question> searchQuestionAll(QuestionDto qd, Map<String, Object> conditions) {
        return questionDao.searchListAll(qd, conditions);
    }

    /**
     * Escapes a value for use inside a quoted SQL string literal.
     */
    private static String escapeSql(String value) {
        // Backslashes are doubled and single quotes doubled, so O'Brien becomes O''Brien and stays
        // inside the quoted literal.
        return value.replace("\\", "\\\\").replace("'", "''");
    }
}
