package net.ralrivel.ask.daos;

import java.util.List;

import net.ralrivel.ask.models.Answer;
import net.ralrivel.framework.dao.IBizDao;

/**
 * Answer access on top of IBizDao: a full listing and all answers of one question.
 */
public interface IAnswerDao extends IBizDao<Answer> {
	/**
	 * 查询全部的回答信息
	 * @return 回答信息集合
	 */
	List<Answer> queryAnswerInfo();
	
	/**
	 * 根据问题id查询获取某个问题的全部回答
	 * @param questionId 问题id
	 * @return 该问题的全部回答
	 */
	List<Answer> findByQuestionId(String questionId);
	
}
