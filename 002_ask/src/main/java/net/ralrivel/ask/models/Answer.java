/*
 * Holds one answer to a question: ids of the question and the answerer, a best-answer flag, a
 * status and the answerer type, plus the loaded answerer and detail entries carried alongside for
 * display.
 */
package net.ralrivel.ask.models;

import java.util.List;

import net.ralrivel.framework.domain.BaseEntity;

/**
 * 回答
 */
public class Answer extends BaseEntity {
	private static final long serialVersionUID = 8842514861359412280L;

	/** 问题id */
	private String questionId;
	/** 回答人id */
	private String userId;
	/** 是否被选为最佳答案 */
	private boolean selected;
	/** 回答状态，见AnswerStatus */
	private int status;
	/** 回答人类型 */
	private byte answererType;
	/** 回答人 */
	private User user;
	/** 回答详情 */
	private List<AnswerDetail> answerDetails;

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public byte getAnswererType() {
		return answererType;
	}

	public void setAnswererType(byte answererType) {
		this.answererType = answererType;
	}

	public User getUser() {
		return user;
	}

	/**
	 * setUser leaves userId unchanged, so whoever fills this answer keeps the id and the loaded
	 * user in step.
	 */
	public void setUser(User user) {
		this.user = user;
	}

	public List<AnswerDetail> getAnswerDetails() {
		return answerDetails;
	}

	/**
	 * The list is stored as given and getAnswerDetails hands back that same list; it stays null
	 * until set.
	 */
	public void setAnswerDetails(List<AnswerDetail> answerDetails) {
		this.answerDetails = answerDetails;
	}
}
