/*
 * Holds one question together with one answer for display: the question's id, content and asker,
 * the answer's content and answerer, and a time.
 */
package net.ralrivel.ask.models.dtos;

import java.util.Date;

/**
 * 问题与回答
 */
public class QuestionAnswerDto {
	/** 问题id */
	private String id;
	/**
	 * Content of the question, held apart from answerContent.
	 */
	private String content;
	private String userId;
	private String userName;
	/**
	 * The three answer fields are set separately from the question fields, and each stays null if
	 * no answer was joined.
	 */
	private String answerContent;
	private String answerUserId;
	private String answerUserName;
	/**
	 * A single time for the whole pair; nothing here says whether it belongs to the question or
	 * the answer.
	 */
	private Date createTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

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

	public String getAnswerContent() {
		return answerContent;
	}

	public void setAnswerContent(String answerContent) {
		this.answerContent = answerContent;
	}

	public String getAnswerUserId() {
		return answerUserId;
	}

	public void setAnswerUserId(String answerUserId) {
		this.answerUserId = answerUserId;
	}

	public String getAnswerUserName() {
		return answerUserName;
	}

	public void setAnswerUserName(String answerUserName) {
		this.answerUserName = answerUserName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
