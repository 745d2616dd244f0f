/*
 * Declares lookup, update and create for answer details; only create reports success, as a
 * boolean.
 */
package net.ralrivel.ask.services;

import net.ralrivel.ask.models.AnswerDetail;

public interface IAnswerDetailService {
	public AnswerDetail findById(String id);
	public void update(AnswerDetail answerDetail);
	public boolean create(AnswerDetail answerDetail);
}
