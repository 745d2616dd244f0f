/*
 * Stores and reads question-to-tag links through IQuestionTagDao. Tag strings are comma-separated
 * type:id pairs. Creating tags for a question replaces its existing ones: all current links are
 * deleted first, then one QuestionTag is created per well-formed pair, stamped with the creating
 * user. The two-argument overload takes that user from UserPermissionContext.
 */
package net.ralrivel.ask.services.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.common.UserPermissionContext;
import net.ralrivel.ask.daos.IQuestionTagDao;
import net.ralrivel.ask.models.QuestionTag;
import net.ralrivel.ask.services.IQuestionTagService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 问题-知识点-标签service
 */
@Service
public class QuestionTagService implements IQuestionTagService {

    @Autowired
    private IQuestionTagDao questionTagDao;

    @Override
    public List<String> findTagIdByQuestionId(String questionId) {
        return questionTagDao.findTagIdByQuestionId(questionId);
    }

    @Override
    public boolean delTagIdByQuestionId(String questionId) {
        return questionTagDao.delTagIdByQuestionId(questionId);
    }

    @Override
    public boolean createQuestionTagId(String questionId, String tagIds) {
        // Requires a permission context with a user role on the current thread.
        String userId = UserPermissionContext.getUserPermission().getUserRole().getUserId();
        return createQuestionTagId(questionId, tagIds, userId);
    }

    @Override
    public boolean createQuestionTagId(String questionId, String tagIds, String userId) {
        boolean created = false;
        // A blank tagIds returns false and leaves the existing links untouched.
        if (StringUtils.hasText(tagIds)) {
            String[] arrTagId = tagIds.split(",");
            // Existing links are removed first; if that delete reports false, nothing is created
            // and false is returned.
            if (delTagIdByQuestionId(questionId)) {
                for (String tagId : arrTagId) {
                    // "knowledge:42" yields tagType "knowledge" and tagId "42". Entries without
                    // exactly two non-blank parts, such as "42" or ":42", are skipped.
                    String[] tagParts = tagId.split(":");
                    if (tagParts.length != 2 || !StringUtils.hasText(tagParts[0]) || !StringUtils.hasText(tagParts[1])) {
                        continue;
                    }

                    QuestionTag qt = new QuestionTag();
                    qt.setQuestionId(questionId);
                    qt.setTagType(tagParts[0]);
                    qt.setTagId(tagParts[1]);
                    qt.setCreateUser(userId);
                    questionTagDao.create(qt);
                }
                // The result of each create is ignored, so true is returned even when every entry
                // was skipped.
                created = true;
            }
        }
        return created;
    }

    @Override
    public QuestionTag findOneQuestionId(String id) {
        return questionTagDao.findOneQuestionId(id);
    }

    @Override
    public List<QuestionTag> findTagByQuestionId(String questionId) {
        Map<String, Object> map=new HashMap<String, Object>();
        // Matches links by questionId through the DAO's generic map query.
        map.put("questionId", questionId);
        return questionTagDao.find(map);
    }
}
