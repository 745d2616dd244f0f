/*
 * Persists question details through the JDBC helper from BizDao, and it has two ways to remove a
 * row. delete reuses QuestionDetail_update to set deleteFlag to 1 on the row. destroy and
 * deleteByQuestionId go through their own raw statements instead. Reads follow the usual split:
 * single rows use QuestionDetailListRS, and lists use QuestionDetailRowMapper.
 */
package net.ralrivel.ask.daos.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.IQuestionDetailDao;
import net.ralrivel.ask.models.QuestionDetail;
import net.ralrivel.ask.models.orms.QuestionDetailListRS;
import net.ralrivel.ask.models.orms.QuestionDetailRowMapper;
import net.ralrivel.framework.dao.BizDao;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

import org.springframework.stereotype.Repository;

@Repository
public class QuestionDetailDao extends BizDao<QuestionDetail> implements IQuestionDetailDao {

	@Override
	public boolean create(QuestionDetail entity) {
		return this.getJdbcDao().insert("QuestionDetail_create", entity);
	}

	@Override
	public int update(QuestionDetail current, Map<String, Object> changeValues) {
		return this.getJdbcDao().update("QuestionDetail_update", changeValues);
	}

	@Override
	public boolean delete(String id) {
		// The row is not removed here: the map carries the id and deleteFlag = 1 into the ordinary
		// update statement, so delete reports true when at least one row was flagged.
		Map<String,Object>	changeValues = new HashMap<String,Object>();
		changeValues.put("id", id);
		changeValues.put("deleteFlag", 1);
		return this.getJdbcDao().update("QuestionDetail_update", changeValues) > 0;
	}

	@Override
	public QuestionDetail findUnique(String id) {
		return this.getJdbcDao().selectRawOne("QuestionDetail_findUnique", new QuestionDetailListRS(), id);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<QuestionDetail> find(Map<String, Object> params) {
		return this.getJdbcDao().selectList("QuestionDetail_find", new QuestionDetailRowMapper(), params);
	}

	@Override
	public List<QuestionDetail> findAll() {
		return this.getJdbcDao().selectList("QuestionDetail_find", new QuestionDetailRowMapper());
	}

	@SuppressWarnings("unchecked")
	public List<QuestionDetail> find(PaginateDTO page, Map<String, Object> params) {
		return this.getJdbcDao().selectPagedList("QuestionDetail_find", page, new QuestionDetailRowMapper(), params);
	}

	@Override
	public int deleteByQuestionId(String questionId) {
		// Returns the raw affected-row count, which can be 0 when the question had no details, so
		// it is not turned into a boolean.
		return this.getJdbcDao().updateRaw("QuestionDetail_deleteByQuestionId", questionId);
	}

	@Override
	public boolean destroy(String id) {
		// Runs a separate statement from delete, which only flags the row, and reports false when
		// no row matched the id.
		return this.getJdbcDao().updateRaw("QuestionDetail_destroy", id) > 0;
	}
}
