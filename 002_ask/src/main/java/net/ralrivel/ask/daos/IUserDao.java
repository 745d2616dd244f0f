package net.ralrivel.ask.daos;

import java.sql.Date;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.models.User;
import net.ralrivel.framework.dao.IBizDao;

/**
 * Users, found by local name or by remote teaching-system id. statAnswerQuestions takes
 * java.sql.Date, not java.util.Date.
 */
public interface IUserDao extends IBizDao<User> {
	/**
	 * 根据远程教务系统user的id获取系统中的user
	 * @param remoteId 远程id
	 * @return User
	 */
	User findUserByRemoteId(String remoteId); 
	
	/**
	 * 统计用户回答学生问题的次数
	 * @param userId 用户ID
	 * @param startDate 统计开始时间
	 * @param endDate 统计结束时间
	 * @return 回答问题的统计列表
	 */
	List<Map<String, Object>> statAnswerQuestions(String userId, Date startDate, Date endDate);
			
	User findByName(String userName);
	
	List<User> findUsersByNames(List<String> names);
}
