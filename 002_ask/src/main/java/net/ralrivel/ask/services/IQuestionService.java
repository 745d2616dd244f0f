/*
 * Declares question creation, lookup, search, update, deletion and closing. Creation comes in
 * three forms: with a detail, with a detail and a tag string, or from a DTO. The DTO form returns
 * the created question rather than a flag. The bulk methods deleteByIds and closeByQuestionIds
 * take their ids in one string and return an int.
 */
package net.ralrivel.ask.services;

import java.util.Date;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.models.Question;
import net.ralrivel.ask.models.QuestionDetail;
import net.ralrivel.ask.models.dtos.QuestionAnswerDto;
import net.ralrivel.ask.models.dtos.QuestionDto;

public interface IQuestionService {
	public List<Question> findAll();

	boolean createWithContext(Question question, QuestionDetail questionDetail);

	boolean createWithContextAndTag(Question question, QuestionDetail questionDetail, String tag);

	Question createWithContextAndTag(QuestionDto questionDto);

	public Question findById(String id);

	int update(Question question);

	boolean delete(String id);

	boolean destroy(String id);

	List<Question> find(Map<String, Object> paramMap); // 根据实体中的属性值进行筛选，多个属性值是“与”的关系

	List<Question> findByConditions(QuestionDto questionDto);

	QuestionAnswerDto findQuestionAnswerById(String id);

	/**
	 * Returns each row as a map of column values rather than as a Question entity. status is a
	 * primitive int, while isClose is a String.
	 */
	List<Map<String, Object>> findUserQuestionList(String title, String userName, String tagId, int status, Date startDate, Date endDate, String isClose);

	int deleteByIds(String ids);

	int closeByQuestionIds(String ids);

	Question findByAnswererId(String answererId);

	/**
	 * searchQuestions and searchQuestionAll take the same DTO and parameter map.
	 */
	List<Question> searchQuestions(QuestionDto questionDto, Map<String, Object> paramMap);
	
	List<Question> searchQuestionAll(QuestionDto questionDto, Map<String, Object> paramMap);

	List<Question> findByIds(List<String> questionIds);

}
