/*
 * Creates question categories by passing each one straight to IQuestionCategoryDao.
 */
package net.ralrivel.ask.services.impl;

import net.ralrivel.ask.daos.IQuestionCategoryDao;
import net.ralrivel.ask.models.QuestionCategory;
import net.ralrivel.ask.services.IQuestionCategoryService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 问题分类service
 */
@Service
public class QuestionCategoryService implements IQuestionCategoryService {

    @Autowired
    private IQuestionCategoryDao questionCategoryDao;

    @Override
    public boolean create(QuestionCategory questionCategory) {
        // The DAO's boolean is returned unchanged as the success flag.
        return questionCategoryDao.create(questionCategory);
    }
}
