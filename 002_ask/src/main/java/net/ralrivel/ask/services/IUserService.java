/*
 * Declares user lookups by id, remote id, SSO info or name, plus listing, creation, deletion and
 * an update that takes the new and the stored user. statAnswerQuestions takes java.sql.Date, not
 * java.util.Date.
 */
package net.ralrivel.ask.services;

import java.sql.Date;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.models.User;
import net.ralrivel.ask.proxy.client.sso.UserSsoInfo;

public interface IUserService {
	User findById(String id);

	List<Map<String, Object>> statAnswerQuestions(String userId, Date startDate, Date endDate);

	List<User> findAll();

	boolean delete(String id);

	boolean create(User user);

	int update(User newUser, User oldUser);

	User findByRemoteId(String remoteId);

	User findByRemoteId(UserSsoInfo userSso);

	User findByName(String userName);
	
	List<User> findUsersByNames(List<String> userNames);

}
