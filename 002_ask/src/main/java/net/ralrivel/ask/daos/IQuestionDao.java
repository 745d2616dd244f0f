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
	 * 查询问题管理列表
	 * @param title 标题
	 * @param userName 提问人名称
	 * @param tagId 标签id，逗号分隔
	 * @param status 问题状态，-1为全部
	 * @param startTime 起始时间
	 * @param endTime 结束时间
	 * @param isClose 是否关闭："0"、"1"，空为全部
	 * @return 返回一个集合
	 */
	List<Map<String, Object>> findUserQuestionList(String title, String userName, String tagId, int status, Date startTime, Date endTime, String isClose) ;
	
	
	int deleteByIds(String[] ids);

	int closeByIds(String[] ids);
	
	/**
	 * Runs the SQL passed by the caller, paged by the dto.
	 */
	List<Question> searchBySql(QuestionDto questionDto, String sql);
	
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
