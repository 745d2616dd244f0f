/*
 * Links one FAQ to one tag by id, with the tag's type kept alongside.
 */
package net.ralrivel.ask.models;

import net.ralrivel.framework.domain.BaseEntity;

/**
 * 常见问题的标签
 */
public class FaqTag extends BaseEntity {
	private static final long serialVersionUID = 968196408185819179L;

	/** 常见问题id */
	private String faqId;
	/** 标签id */
	private String tagId;
	/** 标签类型 */
	private String tagType;

	public String getFaqId() {
		return faqId;
	}

	public void setFaqId(String faqId) {
		this.faqId = faqId;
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
	 * The tag type is a free String here; no value set is checked.
	 */
	public void setTagType(String tagType) {
		this.tagType = tagType;
	}
}
