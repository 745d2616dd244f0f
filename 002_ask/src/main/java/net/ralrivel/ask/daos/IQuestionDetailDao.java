package net.ralrivel.ask.daos;

import net.ralrivel.ask.models.QuestionDetail;
import net.ralrivel.framework.dao.IBizDao;

/**
 * Question details can be deleted outright by question id, or logically deleted by updating
 * DataTimestamp.
 */
public interface IQuestionDetailDao extends IBizDao<QuestionDetail> {
	/**
	 * 根据问题id删除问题详情中的信息
	 * @param questionId 问题id
	 */
	int deleteByQuestionId(String questionId);
	
	/**
	 * 根据问题id逻辑删除问题详情中的信息（更新DataTimestamp）
	 * @param questionId 问题id
	 * @return 删除是否成功
	 */
	boolean destroy(String questionId);
}
