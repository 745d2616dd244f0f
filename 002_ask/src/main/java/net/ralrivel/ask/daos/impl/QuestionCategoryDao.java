/*
 * Maps question-category persistence onto named statements run by the JDBC helper from BizDao.
 * Unfiltered, filtered and paged reads all reuse QuestionCategory_find with
 * QuestionCategoryRowMapper, and single-row reads use QuestionCategoryListRS.
 */
package net.ralrivel.ask.daos.impl;

import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.IQuestionCategoryDao;
import net.ralrivel.ask.models.QuestionCategory;
import net.ralrivel.ask.models.orms.QuestionCategoryListRS;
import net.ralrivel.ask.models.orms.QuestionCategoryRowMapper;
import net.ralrivel.framework.dao.BizDao;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

import org.springframework.stereotype.Repository;

@Repository
public class QuestionCategoryDao extends BizDao<QuestionCategory> implements IQuestionCategoryDao {

	@Override
	public boolean create(QuestionCategory entity) {
		return this.getJdbcDao().insert("QuestionCategory_create", entity);
	}

	@Override
	public int update(QuestionCategory current, Map<String, Object> changeValues) {
		// The current entity is ignored, and only the changeValues map reaches
		// QuestionCategory_update.
		return this.getJdbcDao().update("QuestionCategory_update", changeValues);
	}

	@Override
	public boolean delete(String id) {
		// A delete that matched no row reports false instead of the raw count of 0.
		return this.getJdbcDao().updateRaw("QuestionCategory_delete", id) > 0;
	}

	@Override
	public QuestionCategory findUnique(String id) {
		// Binds the id positionally to QuestionCategory_findUnique; the ListRS handler turns the
		// result into one QuestionCategory.
		return this.getJdbcDao().selectRawOne("QuestionCategory_findUnique", new QuestionCategoryListRS(), id);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<QuestionCategory> find(Map<String, Object> params) {
		return this.getJdbcDao().selectList("QuestionCategory_find", new QuestionCategoryRowMapper(), params);
	}

	@Override
	public List<QuestionCategory> findAll() {
		// Uses the filtered statement with no parameter map.
		return this.getJdbcDao().selectList("QuestionCategory_find", new QuestionCategoryRowMapper());
	}

	@SuppressWarnings("unchecked")
	public List<QuestionCategory> find(PaginateDTO page, Map<String, Object> params) {
		return this.getJdbcDao().selectPagedList("QuestionCategory_find", page, new QuestionCategoryRowMapper(), params);
	}
}
