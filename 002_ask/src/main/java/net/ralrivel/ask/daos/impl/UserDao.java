/*
 * Maps User create, update, delete and lookups onto named statements of the JDBC DAO from BizDao,
 * with rows mapped by one shared BeanPropertyRowMapper. Lookups by id, remote id and name go
 * through first, so no match gives null and several matches give the first row. The per-day answer
 * statistics come back as plain column maps rather than User objects, with the java.sql.Date
 * bounds placed in a parameter map.
 */
package net.ralrivel.ask.daos.impl;

import java.sql.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.IUserDao;
import net.ralrivel.ask.models.User;
import net.ralrivel.framework.dao.BizDao;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 * DAO for User rows; columns map to the properties of the same name (remote_id to remoteId).
 */
@Repository
public class UserDao extends BizDao<User> implements IUserDao {

	/**
	 * Shared by every query; underscored column names map to camel-case User properties.
	 */
	private static final RowMapper<User> USER_MAPPER = new BeanPropertyRowMapper<User>(User.class);

	@Override
	public boolean create(User entity) {
		return this.getJdbcDao().insert("User_create", entity);
	}

	@Override
	public int update(User current, Map<String, Object> changeValues) {
		return this.getJdbcDao().update("User_update", changeValues);
	}

	@Override
	public boolean delete(String id) {
		// True only when at least one row was deleted.
		return this.getJdbcDao().updateRaw("User_delete", id) > 0;
	}

	@Override
	public User findUnique(String id) {
		// Null when no user has this id.
		return first(this.getJdbcDao().selectRawList("User_findUnique", USER_MAPPER, id));
	}

	@Override
	public List<User> find(Map<String, Object> params) {
		return this.getJdbcDao().selectList("User_find", USER_MAPPER, params);
	}

	@Override
	public List<User> findAll() {
		// The same "User_find" statement as find, run without parameters, so it returns every user
		// the statement selects.
		return this.getJdbcDao().selectList("User_find", USER_MAPPER);
	}

	public List<User> find(PaginateDTO page, Map<String, Object> params) {
		// Paged variant; the page dto is passed along with the parameter map.
		return this.getJdbcDao().selectPagedList("User_find", page, USER_MAPPER, params);
	}

	@Override
	public User findUserByRemoteId(String remoteId) {
		// Null when no user has this remote id; otherwise the first row.
		return first(this.getJdbcDao().selectRawList("User_findByRemoteId", USER_MAPPER, remoteId));
	}

	/**
	 * Answers of the user per day, as rows of answer_date and number; both dates are included.
	 */
	@Override
	public List<Map<String, Object>> statAnswerQuestions(String userId, Date startDate, Date endDate) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("startDate", startDate);
		params.put("endDate", endDate);
		// Each row is a column-name map, read by the caller as answer_date and number.
		return this.getJdbcDao().selectListMap("User_statAnswerQuestions", params);
	}

	/**
	 * The first user created with this name, or null.
	 */
	@Override
	public User findByName(String userName) {
		// Which row comes first is set by the statement; this method only takes index 0.
		return first(this.getJdbcDao().selectRawList("User_findByName", USER_MAPPER, userName));
	}

	@Override
	public List<User> findUsersByNames(List<String> names) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("names", names);
		// The whole name list goes under "names" in the parameter map; the result is a list rather
		// than null or a single user.
		return this.getJdbcDao().selectList("User_findByNames", USER_MAPPER, params);
	}

	/**
	 * Returns null for an empty list, otherwise the first element.
	 */
	private static User first(List<User> users) {
		return users.isEmpty() ? null : users.get(0);
	}
}
