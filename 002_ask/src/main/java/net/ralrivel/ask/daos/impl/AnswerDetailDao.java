/*
 * AnswerDetail rows are persisted and looked up through keyed statements run by the BizDao JDBC
 * helper. Lists are mapped with AnswerDetailRowMapper and single-row reads with
 * AnswerDetailListRS. Besides the standard create, update, delete and find operations, it can
 * clear the details tied to one question.
 */
package net.ralrivel.ask.daos.impl;

import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.IAnswerDetailDao;
import net.ralrivel.ask.models.AnswerDetail;
import net.ralrivel.ask.models.orms.AnswerDetailListRS;
import net.ralrivel.ask.models.orms.AnswerDetailRowMapper;
import net.ralrivel.framework.dao.BizDao;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

import org.springframework.stereotype.Repository;

@Repository
public class AnswerDetailDao extends BizDao<AnswerDetail> implements IAnswerDetailDao {

	@Override
	public boolean create(AnswerDetail entity) {
		return this.getJdbcDao().insert("AnswerDetail_create", entity);
	}

	@Override
	public int update(AnswerDetail current, Map<String, Object> changeValues) {
		return this.getJdbcDao().update("AnswerDetail_update", changeValues);
	}

	@Override
	public boolean delete(String id) {
		// True only when at least one row was removed.
		return this.getJdbcDao().updateRaw("AnswerDetail_delete", new Object[]{id}) > 0;
	}

	@Override
	public AnswerDetail findUnique(String id) {
		return this.getJdbcDao().selectRawOne("AnswerDetail_findUnique", new AnswerDetailListRS(), new Object[]{id});
	}

	@Override
	public List<AnswerDetail> find(Map<String, Object> params) {
		return this.getJdbcDao().selectList("AnswerDetail_find", new AnswerDetailRowMapper(), params);
	}

	@Override
	public List<AnswerDetail> findAll() {
		return this.getJdbcDao().selectList("AnswerDetail_find", new AnswerDetailRowMapper());
	}

	public List<AnswerDetail> find(PaginateDTO page, Map<String, Object> params) {
		return this.getJdbcDao().selectPagedList("AnswerDetail_find", page, new AnswerDetailRowMapper(), params);
	}

	@Override
	public void deleteByQuestionId(String questionId) {
		// The affected-row count is discarded, so callers cannot tell whether the question had any
		// details; a question with none simply changes nothing.
		this.getJdbcDao().updateRaw("AnswerDetail_deleteByQuestionId", new Object[]{questionId});
	}

}
