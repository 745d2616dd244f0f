/*
 * Carries the fields of a submitted answer form: answerer type, content in html and plain text,
 * and the ids of the question and the answerer.
 */
package net.ralrivel.ask.models.dtos;

/**
 * 回答表单
 */
public class AnswerDto {
	/** 回答人类型 */
	private byte answererType;
	/** 内容(html) */
	private String content;
	/** 内容(纯文本) */
	private String contentTxt;
	/** 问题id */
	private String questionId;
	/** 回答人id */
	private String userId;

	public byte getAnswererType() {
		return answererType;
	}

	/**
	 * A byte, matching the type of the same field on Answer, so the value copies over without a
	 * cast.
	 */
	public void setAnswererType(byte answererType) {
		this.answererType = answererType;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Content and contentTxt arrive separately; nothing here derives one from the other.
	 */
	public void setContent(String content) {
		this.content = content;
	}

	public String getContentTxt() {
		return contentTxt;
	}

	public void setContentTxt(String contentTxt) {
		this.contentTxt = contentTxt;
	}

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
}
