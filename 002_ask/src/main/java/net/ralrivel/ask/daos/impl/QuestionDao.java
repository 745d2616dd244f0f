package net.ralrivel.ask.daos.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.IQuestionDao;
import net.ralrivel.ask.models.Question;
import net.ralrivel.ask.models.dtos.QuestionAnswerDto;
import net.ralrivel.ask.models.dtos.QuestionDto;
import net.ralrivel.ask.models.orms.QuestionAnswerRS;
import net.ralrivel.ask.models.orms.QuestionInfoRS;
import net.ralrivel.ask.models.orms.QuestionRowMapper;
import net.ralrivel.ask.models.orms.custom.QuestionInfoListRS;
import net.ralrivel.ask.models.orms.custom.QuestionUserRowMapper;
import net.ralrivel.framework.dao.BizDao;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

import org.springframework.stereotype.Repository;

/**
 * DAO for Question rows. The list searches give an empty list, never null, when nothing matches;
 * the paged ones set the total count on the dto.
 */
@Repository
public class QuestionDao extends BizDao<Question> implements IQuestionDao {

	@Override
	public boolean create(Question entity) {
		return this.getJdbcDao().insert("Question_create", entity);
	}

	@Override
	public int update(Question current, Map<String, Object> changeValues) {
		return this.getJdbcDao().update("Question_update", changeValues);
	}

	@Override
	public boolean delete(String id) {
		return this.getJdbcDao().updateRaw("Question_delete", id) > 0;
	}

	/**
	 * The question with its user, assignee and details, the original detail first.
	 */
	@Override
	public Question findUnique(String id) {
		return this.getJdbcDao().selectRawOne("Question_findUnique", new QuestionInfoRS(), id);
	}

	@Override
	public List<Question> find(Map<String, Object> params) {
		return this.getJdbcDao().selectList("Question_find", new QuestionRowMapper(), params);
	}

	@Override
	public List<Question> findAll() {
		return this.getJdbcDao().selectList("Question_find", new QuestionRowMapper());
	}

	public List<Question> find(PaginateDTO page, Map<String, Object> params) {
		return this.getJdbcDao().selectPagedList("Question_find", page, new QuestionRowMapper(), params);
	}

	@Override
	public boolean destroy(String questionId) {
		return this.getJdbcDao().updateRaw("Question_destroy", questionId) > 0;
	}

	@Override
	public List<Question> findByConditions(QuestionDto questionDto) {
		return nonNull(this.getJdbcDao().selectPagedList("Question_findByConditions", questionDto,
				new QuestionInfoListRS(), questionDto));
	}

	/**
	 * The question that the user answered last; its create time is the time of that answer.
	 */
	@Override
	public Question findByAnswererId(String userId) {
		List<Question> list = this.getJdbcDao().selectRawList("Question_findByAnswererId", new QuestionRowMapper(), userId);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * The question's original detail with its selected answer, or its latest answer when none is
	 * selected.
	 */
	@Override
	public QuestionAnswerDto findQuestionAnswerById(String questionId) {
		return this.getJdbcDao().selectRawOne("Question_findQuestionAnswerById", new QuestionAnswerRS(), questionId);
	}

	/**
	 * Rows for the question management grid.
	 * 
	 * @param title part of the title
	 * @param userName part of the asker's name
	 * @param tagId tag ids, comma separated
	 * @param status question status, -1 for any
	 * @param begin earliest create time
	 * @param end latest create time
	 * @param isClose "0" or "1", empty for any
	 */
	@Override
	public List<Map<String, Object>> findUserQuestionList(String title, String userName, String tagId, int status,
			Date begin, Date end, String isClose) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("title", title);
		params.put("userName", userName);
		params.put("tagId", tagId);
		params.put("status", status);
		params.put("startTime", begin);
		params.put("endTime", end);
		params.put("closed", isClose);
		return this.getJdbcDao().selectListMap("Question_findUserQuestionList", params);
	}

	@Override
	public int deleteByIds(String[] ids) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ids", ids);
		return this.getJdbcDao().update("Question_deleteByIds", params);
	}

	@Override
	public int closeByIds(String[] ids) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ids", ids);
		return this.getJdbcDao().update("Question_closeByIds", params);
	}

	/**
	 * Runs the given SQL paged by the dto, which gets the total count.
	 */
	@Override
	public List<Question> searchBySql(QuestionDto questionDto, String sql) {
		return this.getJdbcDao().getJdbcTemplateDao().selectPagedList(sql, questionDto, new QuestionUserRowMapper());
	}

	@Override
	public List<Question> findByIds(List<String> ids) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ids", ids);
		return nonNull(this.getJdbcDao().selectList("Question_findByIds", new QuestionInfoListRS(), params));
	}

	/**
	 * Paged by the dto; the conditions come from the map: status, assigneeId, tagId and userId, the
	 * asker, or with substatus 4 the answerer.
	 */
	@Override
	public List<Question> searchListAll(QuestionDto questionDto, Map<String, Object> params) {
		return nonNull(this.getJdbcDao().selectPagedList("Question_searchListAll", questionDto,
				new QuestionInfoListRS(), params));
	}

	private static List<Question> nonNull(List<Question> list) {
		return list == null ? new ArrayList<Question>() : list;
	}
}
