package net.ralrivel.ask.daos;

import java.util.List;

import net.ralrivel.ask.models.QuestionTag;
import net.ralrivel.framework.dao.IBizDao;

/**
 * Question-to-tag links keyed by question id. Reads return tag ids, and deletion clears every tag
 * of a question at once.
 */
public interface IQuestionTagDao extends IBizDao<QuestionTag> {
	/**
	 * 根据问题的id查询对应的问题tag的id
	 * @param questionId 问题id
	 * @return 该问题tag的全部id
	 */
	List<String> findTagIdByQuestionId(String questionId);

	/**
	 * 根据问题id批量删除tag
	 * @param questionId 问题id
	 * @return boolean 成功标识
	 */
	boolean delTagIdByQuestionId(String questionId);
	
	/**
	 * 根据问题id查找QuestionTag
	 * @param questionId
	 */
	QuestionTag findOneQuestionId(String questionId);
}
