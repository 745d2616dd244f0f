/*
 * Reads and writes users through the DAO and creates local records for users known to the EduPass
 * sign-on. Both findByRemoteId overloads look up the remote id locally first. On a miss the string
 * form fetches sign-on info from EduPass, and both then call createAndFindRemoteUser. That method
 * inserts a user built from the info and re-reads it from the DAO. update writes only when the
 * change map it builds is non-empty.
 */
package net.ralrivel.ask.services.impl;

import java.sql.Date;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.IUserDao;
import net.ralrivel.ask.models.User;
import net.ralrivel.ask.proxy.client.sso.EduPassClient;
import net.ralrivel.ask.proxy.client.sso.UserSsoInfo;
import net.ralrivel.ask.services.IUserService;
import net.ralrivel.framework.util.ObjectEqualsHelper;
import net.ralrivel.framework.util.StringHelper;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserService implements IUserService {

	private static final Logger log = LoggerFactory.getLogger(UserService.class);
	
	@Autowired
	private IUserDao userDao;

	@Override
	public User findById(String guid) {
		return userDao.findUnique(guid);
	}

	@Override
	public List<User> findAll() {
		return userDao.findAll();
	}

	@Override
	public boolean delete(String guid) {
		return userDao.delete(guid);
	}

	@Override
	public boolean create(User user) {
		return userDao.create(user);
	}


	@Override
	public int update(User newUser, User oldUser) {
		Map<String, Object> changeValues = ObjectEqualsHelper.equals(newUser, oldUser, new String[] { "id", "remoteId" });
		// With no changes it returns -1 without calling the DAO, which keeps this case apart from
		// any count the DAO returns.
		if (changeValues.isEmpty()) {
			return -1;
		} else {
			// The id is added after the comparison so that the map passed to the DAO always
			// carries it.
			changeValues.put("id", newUser.getId());
			return userDao.update(newUser, changeValues);
		}
	}

	private User createAndFindRemoteUser(UserSsoInfo info) {
		// Info without a username yields null, and no user is created.
		if(info == null || StringHelper.isEmpty(info.getUsername())){
			return null;
		}
		// The remote id is checked again here, so an existing record is reused instead of
		// duplicated.
		User user = userDao.findUserByRemoteId(info.getUserRemoteId());
		if(user == null){
			user = new User();
			// A blank true name falls back to the username; for a true name of "  " the username
			// becomes the name.
			user.setName(StringUtils.isBlank(info.getUserTrueName())?info.getUsername():info.getUserTrueName());
			user.setRemoteId(info.getUserRemoteId());
			user.setTitle(info.getTitle());
			if(create(user)){
				log.info("Success create new user:{}", user.getRemoteId());
				// After a successful insert the user is re-read so the caller gets the stored
				// record; if create fails, the unsaved object built above is returned.
				return userDao.findUserByRemoteId(user.getRemoteId());
			}
		}
		return user;
	}
	
	@Override
	public User findByRemoteId(String remoteId){
		if(StringUtils.isEmpty(remoteId)){
			return null;
		}
		User user = userDao.findUserByRemoteId(remoteId);
		if(user == null){
			// EduPass is queried only after a local miss, and a null answer there is logged and
			// returns null.
			UserSsoInfo info = EduPassClient.queryUserInfo(remoteId);
			if(info == null){
				log.error("Can NOT get user info from Edupass for:{}",remoteId);
				return null;
			}
			user = createAndFindRemoteUser(info);
		}
		return user;
	}
		
	@Override
	public User findByRemoteId(UserSsoInfo info){
		// A blank remote id returns null before any lookup.
		if(info == null || StringUtils.isBlank(info.getUserRemoteId())){
			return null;
		}
		User user = userDao.findUserByRemoteId(info.getUserRemoteId());
		if(user == null){
			user = createAndFindRemoteUser(info);
		}
		return user;
	}

	@Override
	public List<Map<String,Object>> statAnswerQuestions(String user, Date beginTime, Date endTime) {
		return userDao.statAnswerQuestions(user,beginTime,endTime);
	}

	@Override
	public User findByName(String name) {
		return userDao.findByName(name);
	}

	@Override
	public List<User> findUsersByNames(List<String> names) {
		return userDao.findUsersByNames(names);
	}

}
