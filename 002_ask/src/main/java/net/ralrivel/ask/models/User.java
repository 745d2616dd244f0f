/*
 * Holds one local user: display name, job title and the matching user id in an external system.
 */
package net.ralrivel.ask.models;

import net.ralrivel.framework.domain.BaseEntity;

/**
 * 用户
 */
public class User extends BaseEntity {
	private static final long serialVersionUID = 5182513832886728665L;

	/** 名称 */
	private String name;
	/** 职称 */
	private String title;
	/** 外部系统(EduPass/Venus)的用户id */
	private String remoteId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRemoteId() {
		return remoteId;
	}

	/**
	 * Kept apart from the inherited id, so the local id and the external id are two different
	 * values.
	 */
	public void setRemoteId(String remoteId) {
		this.remoteId = remoteId;
	}
}
