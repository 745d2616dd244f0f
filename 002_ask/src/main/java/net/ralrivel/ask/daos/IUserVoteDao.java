package net.ralrivel.ask.daos;

import net.ralrivel.ask.models.UserVote;
import net.ralrivel.ask.models.dtos.VoteNumDto;
import net.ralrivel.framework.dao.IBizDao;

/**
 * Votes keyed by user and question or answer id. getVoteNum totals the likes and dislikes of one
 * question.
 */
public interface IUserVoteDao extends IBizDao<UserVote> {
	
	 /** 投票
     * @param userVote     实体对象
     */
	boolean vote(UserVote userVote);
	
	/**
	 * 统计该问题所有的赞和踩的数量
	 * @param questionId 问题的ID
	 * @return 包含赞/踩数量的Dto
	 */
	VoteNumDto getVoteNum(String questionId);
	
	/**
	 * 根据问题/回答ID及用户ID获取投票实体
	 * @param userId  用户ID
	 * @param questionId 问题/回答ID
	 * @return 投票实体
	 */
	UserVote findUserVote(String userId, String questionId);
}
