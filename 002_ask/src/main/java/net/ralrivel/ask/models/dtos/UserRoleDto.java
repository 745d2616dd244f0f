/*
 * Holds a logged-in user's identity and roles: local and external ids, the loaded User, external
 * role ids, local role ids, base roles and a map of data roles.
 */
package net.ralrivel.ask.models.dtos;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.enums.Roles;
import net.ralrivel.ask.models.User;

/**
 * 登录用户及其角色；userId为本地用户id，loginedUserId为外部用户id
 */
public class UserRoleDto implements Serializable {
	private static final long serialVersionUID = 5500666402170143951L;

	/** 本地用户id */
	private String userId;
	/**
	 * A display name, set separately from the name on the User object.
	 */
	private String userName;
	/**
	 * Set separately from userId; nothing here keeps the two the same.
	 */
	private User user;
	/** 外部用户id */
	private String loginedUserId;
	/** 外部角色id，逗号分隔 */
	private String loginedRoleId;
	/** 本地角色id */
	private List<String> roleIdList;
	/** 基础角色 */
	private List<Roles> rolesList;
	/**
	 * Maps a String key to a list of Long values; nothing here reads or fills it.
	 */
	private Map<String, List<Long>> dataRoleMap;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getLoginedUserId() {
		return loginedUserId;
	}

	public void setLoginedUserId(String loginedUserId) {
		this.loginedUserId = loginedUserId;
	}

	public String getLoginedRoleId() {
		return loginedRoleId;
	}

	/**
	 * The external role ids arrive as one comma-separated String, for example two ids joined by a
	 * comma, while the local ones are held as a list.
	 */
	public void setLoginedRoleId(String loginedRoleId) {
		this.loginedRoleId = loginedRoleId;
	}

	public List<String> getRoleIdList() {
		return roleIdList;
	}

	public void setRoleIdList(List<String> roleIdList) {
		this.roleIdList = roleIdList;
	}

	public List<Roles> getRolesList() {
		return rolesList;
	}

	/**
	 * Base roles as Roles constants; Roles.getRoles gives null for an unknown id, so anyone
	 * filling this list from ids should watch for null.
	 */
	public void setRolesList(List<Roles> rolesList) {
		this.rolesList = rolesList;
	}

	public Map<String, List<Long>> getDataRoleMap() {
		return dataRoleMap;
	}

	public void setDataRoleMap(Map<String, List<Long>> dataRoleMap) {
		this.dataRoleMap = dataRoleMap;
	}
}
