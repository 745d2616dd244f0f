/*
 * Records votes, reads votes and caches vote counts per target id. A vote that the DAO reports as
 * stored triggers a message about the vote's target. getVoteNum reads the "voteNum" cache first
 * and fills it from the DAO with the number TTL.
 */
package net.ralrivel.ask.services.impl;

import net.ralrivel.ask.common.util.CacheUtil;
import net.ralrivel.ask.daos.IUserVoteDao;
import net.ralrivel.ask.models.UserVote;
import net.ralrivel.ask.models.dtos.VoteNumDto;
import net.ralrivel.ask.proxy.client.venus.VenusMessageTypeEnum;
import net.ralrivel.ask.services.IMessageService;
import net.ralrivel.ask.services.IUserVoteService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserVoteService implements IUserVoteService {
	private static final Logger log = LoggerFactory.getLogger(CacheUtil.class);
	
	@Autowired
	private IUserVoteDao userVoteDao;
	
	@Autowired
	private IMessageService messageService;
	
	@Override
	public boolean vote(UserVote vote) {
		boolean isSuccess = userVoteDao.vote(vote);
		if(isSuccess){
			// A score of exactly 1 sends SupportedAnswer and any other score sends Opposition;
			// getScore must be non-null here.
			messageService.sendMessage(vote.getScore().intValue() == 1? VenusMessageTypeEnum.SupportedAnswer : VenusMessageTypeEnum.Opposition,
					vote.getTargetId());
		}
		return isSuccess;
	}
	

	@Override
	public UserVote getVote(String id) {
		return userVoteDao.findUnique(id);
	}
	
	@Override
	public VoteNumDto getVoteNum(String id) {
		//加缓存
		VoteNumDto dto = CacheUtil.get("voteNum", id);
		log.debug("get vote from cache:{}", (dto == null ? "null" : dto.getId()));
		
		if(dto == null){
			dto = userVoteDao.getVoteNum(id);
			// Null counts are not cached, so the next call asks the DAO again.
			if(dto != null){
				CacheUtil.put(CacheUtil.getNumberTtl(), dto, "voteNum", id);
			}
		}
		return dto;
	}
	
	@Override
	public UserVote getUserVote(String userId,String targetId) {
		return userVoteDao.findUserVote(userId, targetId);
	}
}
