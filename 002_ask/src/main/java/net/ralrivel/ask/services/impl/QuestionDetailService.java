/*
 * Reads and writes question detail records through IQuestionDetailDao. Each question can have
 * several details, and a type value marks one of them as the original question. update writes only
 * the compared fields that changed. The two questionId lookups build a condition map for the DAO's
 * generic find.
 */
package net.ralrivel.ask.services.impl;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.IQuestionDetailDao;
import net.ralrivel.ask.enums.QuestionType;
import net.ralrivel.ask.models.QuestionDetail;
import net.ralrivel.ask.services.IQuestionDetailService;
import net.ralrivel.framework.util.ObjectEqualsHelper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 问题详情服务
 */
@Service
public class QuestionDetailService implements IQuestionDetailService {

    @Autowired
    private IQuestionDetailDao questionDetailDao;

    /**
     * 根据Id查询问题详情
     */
    @Override
    public QuestionDetail findById(String id) {
        return questionDetailDao.findUnique(id);
    }

    /**
     * 更新问题详情
     */
    @Override
    public int update(QuestionDetail detail) {
        // The stored detail is compared on content, contentTxt and type only.
        QuestionDetail oldDetail = questionDetailDao.findUnique(detail.getId());
        String[] fields = { "content", "contentTxt", "type" };
        Map<String, Object> changeValues = ObjectEqualsHelper.equals(detail, oldDetail, fields);

        // -1 signals that nothing changed and no write was made; id and modifyTime are added after
        // this check so they never count as changes.
        if (changeValues.isEmpty()) {
            return -1;
        }
        changeValues.put("id", detail.getId());
        changeValues.put("modifyTime", new Date());
        return questionDetailDao.update(detail, changeValues);
    }

    /**
     * 根据Id删除问题详情
     */
    @Override
    public boolean destroy(String id) {

        return questionDetailDao.destroy(id);
    }

    /**
     * 新建问题详情
     */
    @Override
    public boolean create(QuestionDetail detail) {
        return questionDetailDao.create(detail);
    }

    @Override
    public QuestionDetail findByQuestionId(String questionId) {
        Map<String, Object> map=new HashMap<String, Object>();
        map.put("questionId", questionId);
        //查询问题的原始提问
        map.put("type", QuestionType.ORIGINAL.getValue());
        // When several original details match, the first one returned by the DAO wins; null means
        // the question has none.
        List<QuestionDetail> list= questionDetailDao.find(map);
        if(!list.isEmpty())
        {
            return list.get(0);
        }
        return null;
    }

    @Override
    public List<QuestionDetail> findListByQuestionId(String questionId) {
        Map<String, Object> map=new HashMap<String, Object>();
        map.put("questionId", questionId);
       
        List<QuestionDetail> list= questionDetailDao.find(map);
        // An empty result becomes null rather than an empty list, so callers must null-check
        // before iterating.
        if(!list.isEmpty())
        {
            return list;
        }
        return null;
    }
}
