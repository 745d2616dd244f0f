/*
 * Persists question-tag links through named statements on the JDBC helper from BizDao. Besides the
 * standard CRUD calls, it reads tag ids for a question as plain strings, removes all links of a
 * question in one statement, and fetches a single link filtered by question id and the name tag
 * type from AskGlobaleConstant.
 */
package net.ralrivel.ask.daos.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.common.AskGlobaleConstant;
import net.ralrivel.ask.daos.IQuestionTagDao;
import net.ralrivel.ask.models.QuestionTag;
import net.ralrivel.ask.models.orms.QuestionTagListRS;
import net.ralrivel.ask.models.orms.QuestionTagRowMapper;
import net.ralrivel.framework.dao.BizDao;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

import org.springframework.stereotype.Repository;

@Repository
public class QuestionTagDao extends BizDao<QuestionTag> implements IQuestionTagDao {

	@Override
	public boolean create(QuestionTag entity) {
		return this.getJdbcDao().insert("QuestionTag_create", entity);
	}

	@Override
	public int update(QuestionTag current, Map<String, Object> changeValues) {
		// Only changeValues is passed to QuestionTag_update, so the current entity plays no part.
		return this.getJdbcDao().update("QuestionTag_update", changeValues);
	}

	@Override
	public boolean delete(String id) {
		return this.getJdbcDao().updateRaw("QuestionTag_delete", id) > 0;
	}

	@Override
	public QuestionTag findUnique(String id) {
		return this.getJdbcDao().selectRawOne("QuestionTag_findUnique", new QuestionTagListRS(), id);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<QuestionTag> find(Map<String, Object> params) {
		return this.getJdbcDao().selectList("QuestionTag_find", new QuestionTagRowMapper(), params);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<QuestionTag> findAll() {
		// Unlike the filtered reads, this runs the dedicated QuestionTag_findAll statement without
		// parameters.
		return this.getJdbcDao().selectRawList("QuestionTag_findAll", new QuestionTagRowMapper());
	}

	@SuppressWarnings("unchecked")
	public List<QuestionTag> find(PaginateDTO page, Map<String, Object> params) {
		return this.getJdbcDao().selectPagedList("QuestionTag_find", page, new QuestionTagRowMapper(), params);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<String> findTagIdByQuestionId(String questionId) {
		// Returns just the tag ids for the question as strings, not full QuestionTag objects.
		return this.getJdbcDao().selectRawListString("QuestionTag_findTagIdByQuestionId", questionId);
	}

	@Override
	public boolean delTagIdByQuestionId(String questionId) {
		// Tests >= 0, so a question with no tags still gives true; false comes only if updateRaw
		// returns a negative count.
		return this.getJdbcDao().updateRaw("QuestionTag_delByQuestionId", questionId) >= 0;
	}

	@Override
	public QuestionTag findOneQuestionId(String questionId) {
		// The keys questionId and tagType are the named parameters of QuestionTag_find, which
		// selectOne uses to bring back a single row through QuestionTagListRS.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("questionId", questionId);
		map.put("tagType", AskGlobaleConstant.TAG_NAME_TYPE_STR);
		return this.getJdbcDao().selectOne("QuestionTag_find", new QuestionTagListRS(), map);
	}
}
