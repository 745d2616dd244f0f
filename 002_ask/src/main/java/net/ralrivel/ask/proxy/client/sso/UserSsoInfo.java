/*
 * Plain mutable bean of eight String fields, each read and written only through its own getter and
 * setter; nothing is checked, defaulted or derived, so a field stays null until its setter is
 * called, and a later call simply replaces it.
 */
package net.ralrivel.ask.proxy.client.sso;

/**
 * EduPass返回的用户信息
 */
public class UserSsoInfo {
	/** 简称 */
	private String username;
	/** 全局用户名 */
	private String userRemoteId;
	/** 真实姓名 */
	private String userTrueName;
	private String title;
	/**
	 * The university id and name, like the solution pair below, are set by separate setters, so
	 * nothing keeps a pair in step or requires both halves.
	 */
	private String universityId;
	private String universityName;
	private String solutionId;
	private String solutionName;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserRemoteId() {
		return userRemoteId;
	}

	public void setUserRemoteId(String userRemoteId) {
		this.userRemoteId = userRemoteId;
	}

	public String getUserTrueName() {
		return userTrueName;
	}

	public void setUserTrueName(String userTrueName) {
		this.userTrueName = userTrueName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUniversityId() {
		return universityId;
	}

	public void setUniversityId(String universityId) {
		this.universityId = universityId;
	}

	public String getUniversityName() {
		return universityName;
	}

	public void setUniversityName(String universityName) {
		this.universityName = universityName;
	}

	public String getSolutionId() {
		return solutionId;
	}

	public void setSolutionId(String solutionId) {
		this.solutionId = solutionId;
	}

	public String getSolutionName() {
		return solutionName;
	}

	public void setSolutionName(String solutionName) {
		this.solutionName = solutionName;
	}
}
