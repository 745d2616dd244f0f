/*
 * Resolves a login into a UserRoleDto. The user is found by primary key or by remote id, and the
 * comma-separated remote role ids are mapped to local roles and base roles. The two-argument login
 * delegates to the three-argument form, which finds the user and passes it on. The user-based
 * overload builds the result, and it returns null when the user has no matching roles.
 */
package net.ralrivel.ask.services.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.IRoleDao;
import net.ralrivel.ask.daos.IUserDao;
import net.ralrivel.ask.enums.Roles;
import net.ralrivel.ask.models.Role;
import net.ralrivel.ask.models.User;
import net.ralrivel.ask.models.dtos.UserRoleDto;
import net.ralrivel.ask.services.ILoginService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 登录服务  实现
 */
@Service
public class LoginService implements ILoginService {
	@Autowired
	private IUserDao userDao;
	@Autowired
	private IRoleDao roleDao;

	/**
	 * 
	 * <p>
	 * 模拟登录，参数为用户的id和角色的id
	 * 
	 * </p>
	 * 
	 * @param userId
	 *            用户id
	 * @param roleId
	 *            角色id
	 * @return 根据userId和roleId查出来的对应记录
	 */
	@Override
	public UserRoleDto login(String userId, String roleId) {
		// Treats userId as a local primary key by passing isRemote false.
		return this.login(userId, roleId, false);
	}

	/**
	 * 
	 * <p>
	 * 
	 * 登录，参数为用户的id和角色的id
	 * 
	 * </p>
	 * 
	 * @param userGlobalName
	 *            用户id
	 * @param roleRemoteId
	 *            角色id
	 * @return 用户的实体
	 */
	@Override
	public UserRoleDto login(String userGlobalName, String roleRemoteId, boolean isRemote) {
		User user = null;
		// With isRemote, the name is matched against users' remote ids; otherwise it is looked up
		// as the primary key.
		if(isRemote){
			//如果是全局id登录 需要对其转化
			user = userDao.findUserByRemoteId(userGlobalName);
		}else{
			user = userDao.findUnique(userGlobalName);
		}
		// 无此用户则登录失败
		return user == null ? null : this.login(user, roleRemoteId, isRemote);
	}
	
	@Override
	public UserRoleDto login(User user, String roleRemoteId, boolean isRemote) {
		String loginUserId = null, loginUserName = user.getName();
		List<String> loginRoleIds = null; List<Roles> roles = null;
		UserRoleDto userRoleDto = null;
		Map<String, List<Long>> dataRoleMap = null;
		// The role argument is split on commas. Both branches below look the roles up by remote
		// role id, and they differ only in which user id becomes the logged-in id.
		String[] remoteRoleIdArr = roleRemoteId.split(",");
		//获取角色
		if(isRemote){
			loginUserId = user.getRemoteId();
			List<Role> roleList = roleDao.findByRemoteRoleIds(remoteRoleIdArr);
			if(null != roleList && roleList.size() > 0){
				loginRoleIds = new ArrayList<String>();
				roles = new ArrayList<Roles>();
				for (Role role : roleList) {
					loginRoleIds.add(role.getId());
					// Each role's base role value is mapped to a Roles constant, kept in the same
					// order as loginRoleIds.
					roles.add(Roles.getRoles(role.getBaseRole()));
				}
			}
		}else{
			loginUserId = user.getId();
			List<Role> roleList = roleDao.findByRemoteRoleIds(remoteRoleIdArr);
			if(null != roleList && roleList.size() > 0){
				loginRoleIds = new ArrayList<String>();
				roles = new ArrayList<Roles>();
				for (Role role : roleList) {
					loginRoleIds.add(role.getId());
					roles.add(Roles.getRoles(role.getBaseRole()));
				}
			}
		}
		
		// If no remote role id matches a stored role, the lists stay null and the method returns
		// null, which the caller sees as a failed login.
		if(null != loginUserId && null != loginRoleIds && null != roles) {
			userRoleDto = new UserRoleDto();
			userRoleDto.setLoginedUserId(loginUserId);
			// The logged-in role id stored is the raw comma-separated input, not the resolved
			// local ids.
			userRoleDto.setLoginedRoleId(roleRemoteId);
			userRoleDto.setUserId(user.getId());
			userRoleDto.setUserName(loginUserName);
			userRoleDto.setUser(user);
			userRoleDto.setRoleIdList(loginRoleIds);
			userRoleDto.setRolesList(roles);
			// dataRoleMap is never filled here, so this sets null.
			userRoleDto.setDataRoleMap(dataRoleMap);
		}
		return userRoleDto;
	}
	
}
