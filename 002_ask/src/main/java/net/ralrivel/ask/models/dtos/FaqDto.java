/*
 * Holds one row of a FAQ list for display, with the creator given both by id and by name, plus
 * creation time, a closed flag and a hit count.
 */
package net.ralrivel.ask.models.dtos;

import java.util.Date;

/**
 * 常见问题列表行；createUser为创建人名称，createUserId为创建人id
 */
public class FaqDto {
	/**
	 * The FAQ's id, held as a String like the other ids in these models.
	 */
	private String id;
	private String question;
	private String questionTxt;
	private String answer;
	private String answerTxt;
	/**
	 * A boolean, so an unset value reads as false.
	 */
	private boolean closed;
	/** 创建人id */
	private String createUserId;
	/** 创建人名称 */
	private String createUser;
	/**
	 * A java.util.Date; any time part is whatever the source gave.
	 */
	private Date createTime;
	/** 点击数 */
	private Long hitNumber;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getQuestionTxt() {
		return questionTxt;
	}

	public void setQuestionTxt(String questionTxt) {
		this.questionTxt = questionTxt;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getAnswerTxt() {
		return answerTxt;
	}

	public void setAnswerTxt(String answerTxt) {
		this.answerTxt = answerTxt;
	}

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public String getCreateUser() {
		return createUser;
	}

	/**
	 * Holds a name, unlike Faq where createUser holds an id.
	 */
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Long getHitNumber() {
		return hitNumber;
	}

	/**
	 * A Long, so a missing count stays null rather than 0; check it before unboxing.
	 */
	public void setHitNumber(Long hitNumber) {
		this.hitNumber = hitNumber;
	}
}
