/*
 * AnswerDetail data access: the inherited IBizDao operations, plus deleting all rows for one
 * question id.
 */
package net.ralrivel.ask.daos;

import net.ralrivel.ask.models.AnswerDetail;
import net.ralrivel.framework.dao.IBizDao;

public interface IAnswerDetailDao extends IBizDao<AnswerDetail> {
	/**
	 * 根据问题id删除回答的附件表的信息
	 * 
	 * @param questionId
	 *            问题id
	 */
	void deleteByQuestionId(String questionId);
}
