/*
 * Declares create, update and destroy for question details, lookup by id, and lookup by question
 * id as either one detail or a list. update returns an int; destroy and create return booleans.
 */
package net.ralrivel.ask.services;

import java.util.List;

import net.ralrivel.ask.models.QuestionDetail;

public interface IQuestionDetailService {
	public QuestionDetail findById(String id);
	public int update(QuestionDetail questionDetail);
	public boolean destroy(String id);
	public boolean create(QuestionDetail questionDetail);
	public QuestionDetail findByQuestionId(String questionId);
	public List<QuestionDetail> findListByQuestionId(String questionId);
}
