/*
 * Holds the filters for a FAQ search, with paging fields inherited and a flag saying whether the
 * results are paged.
 */
package net.ralrivel.ask.models.dtos;

import java.util.Date;

import net.ralrivel.framework.mvc.dto.PaginateDTO;

/**
 * 常见问题查询条件
 */
public class FaqSearchDto extends PaginateDTO {
	private static final long serialVersionUID = 8838681121152269347L;

	/** 是否关闭："0"、"1" */
	private String isClosed;
	private Date startTime;
	private Date endTime;
	/** 问题文本 */
	private String question;
	/** 创建人名称 */
	private String createUser;
	/** 标签id，逗号分隔 */
	private String tag;
	/** 是否分页 */
	private boolean page;

	public String getIsClosed() {
		return isClosed;
	}

	/**
	 * A String, not a boolean, so null can mean no filter on the closed state at all.
	 */
	public void setIsClosed(String isClosed) {
		this.isClosed = isClosed;
	}

	public Date getStartTime() {
		return startTime;
	}

	/**
	 * The start and end of the time range are independent; either may be null, and no order is
	 * checked here.
	 */
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getTag() {
		return tag;
	}

	/**
	 * Several tag ids arrive as one comma-separated String, such as two ids joined by a comma;
	 * splitting them is left to the caller.
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	public boolean isPage() {
		return page;
	}

	/**
	 * A boolean, so an unset value reads as false.
	 */
	public void setPage(boolean page) {
		this.page = page;
	}
}
