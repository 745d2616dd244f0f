/*
 * Records user votes and reads them back through the JDBC helper from BizDao. Alongside CRUD, vote
 * inserts through its own statement. getVoteNum wraps a per-target Integer-to-Long map from
 * VoteScoreNumberRS in a VoteNumDto, and findUserVote looks up one user's vote on one target. Both
 * lookups return null for blank ids before any query runs.
 */
package net.ralrivel.ask.daos.impl;

import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.IUserVoteDao;
import net.ralrivel.ask.models.UserVote;
import net.ralrivel.ask.models.dtos.VoteNumDto;
import net.ralrivel.ask.models.orms.UserVoteListRS;
import net.ralrivel.ask.models.orms.UserVoteRowMapper;
import net.ralrivel.ask.models.orms.VoteScoreNumberRS;
import net.ralrivel.framework.dao.BizDao;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class UserVoteDao extends BizDao<UserVote> implements IUserVoteDao {

	@Override
	public boolean create(UserVote entity) {
		return this.getJdbcDao().insert("UserVote_create", entity);
	}

	@Override
	public int update(UserVote current, Map<String, Object> changeValues) {
		// current is ignored; the update uses only changeValues.
		return this.getJdbcDao().update("UserVote_update", changeValues);
	}

	@Override
	public boolean delete(String id) {
		return this.getJdbcDao().updateRaw("UserVote_delete", id) > 0;
	}

	@Override
	public UserVote findUnique(String id) {
		return this.getJdbcDao().selectRawOne("UserVote_findUnique", new UserVoteListRS(), id);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<UserVote> find(Map<String, Object> params) {
		return this.getJdbcDao().selectList("UserVote_find", new UserVoteRowMapper(), params);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<UserVote> findAll() {
		// Runs the dedicated UserVote_findAll statement, not the filtered one without parameters.
		return this.getJdbcDao().selectRawList("UserVote_findAll", new UserVoteRowMapper());
	}

	@SuppressWarnings("unchecked")
	public List<UserVote> find(PaginateDTO page, Map<String, Object> params) {
		return this.getJdbcDao().selectPagedList("UserVote_find", page, new UserVoteRowMapper(), params);
	}

	@Override
	public boolean vote(UserVote entity) {
		// Uses UserVote_vote, a different insert statement from create, with the same entity.
		return this.getJdbcDao().insert("UserVote_vote", entity);
	}

	@Override
	public VoteNumDto getVoteNum(String id) {
		// A blank id (null, empty or whitespace) gives null instead of an empty DTO.
		if(StringUtils.isBlank(id)){
			return null;
		}
		// VoteScoreNumberRS folds the rows into one map from Integer keys to Long counts, and that
		// map goes into the DTO as scoreNum together with the id.
		Map<Integer,Long> result=this.getJdbcDao().selectRawOne("UserVote_VoteNum",new VoteScoreNumberRS(),id);
		VoteNumDto dto=new VoteNumDto();
		dto.setScoreNum(result);
		dto.setId(id);
		return dto;
	}

	@Override
	public UserVote findUserVote(String userId,String targetId) {
		// Both ids must be non-blank, or null comes back without a query.
		if(StringUtils.isBlank(userId)||StringUtils.isBlank(targetId)){
			return null;
		}
		// Binds userId first and targetId second, in positional order.
		return this.getJdbcDao().selectRawOne("UserVote_findUserVote",new UserVoteListRS(),userId,targetId);
	}
}
