/*
 * Holds one content entry of an answer, in both html and plain text, tied to its answer by id and
 * marked with a type.
 */
package net.ralrivel.ask.models;

import net.ralrivel.framework.domain.BaseEntity;

/**
 * 回答详情
 */
public class AnswerDetail extends BaseEntity {
	private static final long serialVersionUID = 3741603982383516983L;

	/** 回答id */
	private String answerId;
	/** 内容(html) */
	private String content;
	/** 内容(纯文本) */
	private String contentTxt;
	/** 详情类型 */
	private int type;

	public String getAnswerId() {
		return answerId;
	}

	public void setAnswerId(String answerId) {
		this.answerId = answerId;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Content and contentTxt are set separately; nothing here derives the plain text from the
	 * html.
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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
