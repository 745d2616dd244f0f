/*
 * Answer rows are read and written by handing a statement key and its arguments to the JDBC helper
 * inherited from BizDao. Positional Object[] arguments go to the raw calls and named maps go to
 * the others. Each finder picks its mapper: AnswerRowMapper for list queries, AnswerListRS for the
 * single lookup and AnswerInfoListRS for the info and per-question queries.
 */
package net.ralrivel.ask.daos.impl;

import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.IAnswerDao;
import net.ralrivel.ask.models.Answer;
import net.ralrivel.ask.models.orms.AnswerListRS;
import net.ralrivel.ask.models.orms.AnswerRowMapper;
import net.ralrivel.ask.models.orms.custom.AnswerInfoListRS;
import net.ralrivel.framework.dao.BizDao;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

import org.springframework.stereotype.Repository;

@Repository
public class AnswerDao extends BizDao<Answer> implements IAnswerDao {

	@Override
	public boolean create(Answer entity) {
		return this.getJdbcDao().insert("Answer_create", entity);
	}

	@Override
	public int update(Answer current, Map<String, Object> changeValues) {
		return this.getJdbcDao().update("Answer_update", changeValues);
	}

	@Override
	public boolean delete(String id) {
		// Reports success only when the delete statement touched at least one row, so an unknown
		// id gives false rather than an error.
		return this.getJdbcDao().updateRaw("Answer_delete", new Object[]{id}) > 0;
	}

	@Override
	public Answer findUnique(String id) {
		return this.getJdbcDao().selectRawOne("Answer_findUnique", new AnswerListRS(), new Object[]{id});
	}

	@Override
	public List<Answer> find(Map<String, Object> params) {
		return this.getJdbcDao().selectList("Answer_find", new AnswerRowMapper(), params);
	}

	@Override
	public List<Answer> findAll() {
		// Runs the same Answer_find statement as find, just with no parameter map.
		return this.getJdbcDao().selectList("Answer_find", new AnswerRowMapper());
	}

	public List<Answer> find(PaginateDTO page, Map<String, Object> params) {
		return this.getJdbcDao().selectPagedList("Answer_find", page, new AnswerRowMapper(), params);
	}

	@Override
	public List<Answer> queryAnswerInfo() {
		return this.getJdbcDao().selectRawList("Answer_info_find", new AnswerInfoListRS());
	}

	@Override
	public List<Answer> findByQuestionId(String questionId) {
		return this.getJdbcDao().selectRawList("Answer_findByQuestionId", new AnswerInfoListRS(), new Object[]{questionId});
	}

}
