/*
 * Declares casting a vote, reading a vote by id or by user and target, and reading the vote counts
 * for a target.
 */
package net.ralrivel.ask.services;

import net.ralrivel.ask.models.UserVote;
import net.ralrivel.ask.models.dtos.VoteNumDto;

public interface IUserVoteService {
	/**
	 * 投票。
	 * 
	 * @param userVote
	 * @return
	 */
	boolean vote(UserVote userVote);

	UserVote getVote(String id);

	VoteNumDto getVoteNum(String targetId);

	UserVote getUserVote(String userId, String targetId);
}
