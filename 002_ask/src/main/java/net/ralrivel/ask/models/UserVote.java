/*
 * Records one user's vote on one target, with the target's type and the score given.
 */
package net.ralrivel.ask.models;

import net.ralrivel.framework.domain.BaseEntity;

/**
 * 用户投票
 */
public class UserVote extends BaseEntity {
	private static final long serialVersionUID = 5315389816265151663L;

	/** 用户id */
	private String userId;
	/** 投票对象id */
	private String targetId;
	/** 投票对象类型 */
	private int targetType;
	/** 分数：1支持，其他反对 */
	private Integer score;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public int getTargetType() {
		return targetType;
	}

	/**
	 * The target type tells which kind of object targetId refers to; it is an unchecked int.
	 */
	public void setTargetType(int targetType) {
		this.targetType = targetType;
	}

	public Integer getScore() {
		return score;
	}

	/**
	 * An Integer, so an unset score stays null and is not the same as any vote value.
	 */
	public void setScore(Integer score) {
		this.score = score;
	}
}
