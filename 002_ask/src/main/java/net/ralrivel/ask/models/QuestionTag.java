/*
 * Links one question to one tag by id, with the tag's type kept alongside.
 */
package net.ralrivel.ask.models;

import net.ralrivel.framework.domain.BaseEntity;

/**
 * 问题的标签
 */
public class QuestionTag extends BaseEntity {
	private static final long serialVersionUID = 892723338049442008L;

	/** 问题id */
	private String questionId;
	/** 标签id */
	private String tagId;
	/** 标签类型 */
	private String tagType;

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public String getTagType() {
		return tagType;
	}

	/**
	 * The type is a free String; nothing here checks it.
	 */
	public void setTagType(String tagType) {
		this.tagType = tagType;
	}
}
