/*
 * Holds one content entry of a question, in both html and plain text, tied to its question by id
 * and marked with a type.
 */
package net.ralrivel.ask.models;

import net.ralrivel.framework.domain.BaseEntity;

/**
 * 问题详情
 */
public class QuestionDetail extends BaseEntity {
	private static final long serialVersionUID = 2080241222855773941L;

	/** 问题id */
	private String questionId;
	/** 内容(html) */
	private String content;
	/** 内容(纯文本) */
	private String contentTxt;
	/** 详情类型，见QuestionType */
	private int type;

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContentTxt() {
		return contentTxt;
	}

	public void setContentTxt(String contentTxt) {
		this.contentTxt = contentTxt;
	}

	public int getType() {
		return type;
	}

	/**
	 * The type is a plain int; no value is checked against the allowed kinds here.
	 */
	public void setType(int type) {
		this.type = type;
	}
}
