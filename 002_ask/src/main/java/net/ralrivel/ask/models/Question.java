/*
 * Holds one question: its title, asker, status, assignee and closed flag, plus loaded users and
 * detail entries and two counts used only for display.
 */
package net.ralrivel.ask.models;

import java.util.List;

import net.ralrivel.framework.domain.BaseEntity;

/**
 * 问题
 */
public class Question extends BaseEntity {
	private static final long serialVersionUID = 8490539026135319669L;

	/** 标题 */
	private String title;
	/** 提问人id */
	private String userId;
	/** 问题状态，见QuestionStatus */
	private int status;
	/** 指定回答人id */
	private String assigneeId;
	/** 是否关闭 */
	private boolean closed;
	/** 提问人 */
	private User user;
	/** 指定回答人 */
	private User assignee;
	/** 问题详情 */
	private List<QuestionDetail> questionDetails;
	/** 点击数(仅显示用) */
	private Long hits;
	/** 回答数(仅显示用) */
	private int numAnswer;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getAssigneeId() {
		return assigneeId;
	}

	/**
	 * Setting assigneeId does not change the assignee object; the id and the loaded User are
	 * filled separately.
	 */
	public void setAssigneeId(String assigneeId) {
		this.assigneeId = assigneeId;
	}

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public User getAssignee() {
		return assignee;
	}

	public void setAssignee(User assignee) {
		this.assignee = assignee;
	}

	public List<QuestionDetail> getQuestionDetails() {
		return questionDetails;
	}

	public void setQuestionDetails(List<QuestionDetail> questionDetails) {
		this.questionDetails = questionDetails;
	}

	/**
	 * A Long rather than a long, so it stays null until set and callers must check before
	 * unboxing.
	 */
	public Long getHits() {
		return hits;
	}

	public void setHits(Long hits) {
		this.hits = hits;
	}

	public int getNumAnswer() {
		return numAnswer;
	}

	/**
	 * Not derived from any answer list here; it is whatever value was set.
	 */
	public void setNumAnswer(int numAnswer) {
		this.numAnswer = numAnswer;
	}
}
