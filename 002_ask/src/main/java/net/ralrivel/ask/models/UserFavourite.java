/*
 * Records that one user has saved one question.
 */
package net.ralrivel.ask.models;

import net.ralrivel.framework.domain.BaseEntity;

/**
 * 用户收藏
 */
public class UserFavourite extends BaseEntity {
	private static final long serialVersionUID = 645198181100374566L;

	/** 用户id */
	private String userId;
	/** 问题id */
	private String questionId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getQuestionId() {
		return questionId;
	}

	/**
	 * No check stops the same user and question pair from being stored twice.
	 */
	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}
}
