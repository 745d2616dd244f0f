/*
 * Holds the fields shared by persisted entities: a string key, who created and last changed the
 * record and when, and a delete flag, each behind a plain getter and setter.
 */
package net.ralrivel.framework.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 实体基类：主键、创建/修改的用户与时间、删除标记
 */
public abstract class BaseEntity implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable while the field set matches.
	 */
	private static final long serialVersionUID = -3129584425719640853L;

	private String id;
	private String createUser;
	private Date createTime;
	private String modifyUser;
	private Date modifyTime;
	/**
	 * A primitive int, so a new instance reads 0 until it is set.
	 */
	private int deleteFlag;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	/**
	 * Returns the stored Date object itself, so a caller that changes it changes this entity.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getModifyUser() {
		return modifyUser;
	}

	public void setModifyUser(String modifyUser) {
		this.modifyUser = modifyUser;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public int getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(int deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

}
