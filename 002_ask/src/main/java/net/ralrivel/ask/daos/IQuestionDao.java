package net.ralrivel.ask.daos;

import java.util.Date;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.models.Question;
import net.ralrivel.ask.models.dtos.QuestionAnswerDto;
import net.ralrivel.ask.models.dtos.QuestionDto;
import net.ralrivel.framework.dao.IBizDao;

/**
 * Question access. destroy is a logical delete across the order and question tables. The dto-based
 * searches drive the listing pages, and the id-array methods act on many questions at once.
 */
public interface IQuestionDao extends IBizDao<Question> {
	
	/**
	 * 根据问题id逻辑删除order表和question表中的信息
	 * @param questionId 问题id
	 * @return 删除是否成功
	 */
	boolean destroy(String questionId); 
	
	/**
	 * 条件查询Question
	 * @param questionDto Dto模型
	 * @return 返回问题条件查询
	 */
	List<Question> findByConditions(QuestionDto questionDto);

	/**
	 * 查找最近一个回答老师的回答时间
	 * @param userId 用户id
	 * @return 最近一个回答老师的回答时间
	 */
	Question findByAnswererId(String userId);
	
	/**
	 * 根据问题id查询绑定的维度code和tagCode
	 * @param questionId 问题id
	 * @return 问题的维度和tag的code
	 */
	QuestionAnswerDto findQuestionAnswerById(String questionId);
	
	/**
	 * 查询补充问题的list
	 * @param userId 用户id
	 * @param categoryCode 目录code
	 * @param grapeTagCode 标签code
	 * @param supplyQuestionType 补充问题类型
	 * @param startTime 起始时间
	 * @param endTime 结束时间
	 * @param question 问题
	 * @return 返回一个集合
	 */
	List<Map<String, Object>> findUserQuestionList(String userId, String categoryCode, String grapeTagCode, int supplyQuestionType, Date startTime, Date endTime, String question) ;
	
	
	int deleteByIds(String[] ids);

	int closeByIds(String[] ids);
	
	/**
	 * Runs the hql string passed by the caller with the dto's conditions.
	 */
	List<Question> searchBySql(QuestionDto questionDto, String hql);
	
	/**
	 * Loads several questions by id in one call.
	 */
	List<Question> findByIds(List<String> ids);

	/**
	 * 直接将Dto和map传递到sql中去，这样在sql中更清楚每个Dto和Map中的属性用哪个
	 * @param questionDto
	 * @param params
	 */
	List<Question> searchListAll(QuestionDto questionDto, Map<String, Object> params);

}
