/*
 * Declares answer operations: listing, creation from a DTO, lookups by id or question id, update,
 * deletion and best-answer selection. update and selectBestAnswer return ints.
 */
package net.ralrivel.ask.services;

import java.util.List;

import net.ralrivel.ask.models.Answer;
import net.ralrivel.ask.models.dtos.AnswerDto;

public interface IAnswerService {
	List<Answer> listInfo();

	boolean create(AnswerDto answerDto);

	Answer findById(String id);

	List<Answer> findByQuestionId(String id);

	int update(Answer answer);

	boolean delete(String id);
	
	int selectBestAnswer(String id);
}
