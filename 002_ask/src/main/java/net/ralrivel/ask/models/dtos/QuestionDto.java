/*
 * Serves both as the form for creating a question and as the filter set for searching questions,
 * with paging fields inherited.
 */
package net.ralrivel.ask.models.dtos;

import java.util.Date;

import net.ralrivel.framework.mvc.dto.PaginateDTO;

/**
 * 问题表单与查询条件
 */
public class QuestionDto extends PaginateDTO {
	private static final long serialVersionUID = 5916497446257569881L;

	/**
	 * Id of the question being edited or looked up; empty for a new one.
	 */
	private String id;
	private String title;
	private String content;
	private String contentTxt;
	/** 上下文标签：type:id,... */
	private String contextTagId;
	/** 指定回答人：type:remoteId */
	private String assigneeTagId;
	/**
	 * assigneeId holds a plain user id, while assigneeTagId holds the same choice in the
	 * type:remoteId form; the two are set separately.
	 */
	private String assigneeId;
	/**
	 * Kept apart from userId, so a search can filter by who answered as well as by who asked.
	 */
	private String answererId;
	/**
	 * Id of one detail entry of the question, held apart from the question's own id.
	 */
	private String detailId;
	/**
	 * A single tag id, unlike contextTagId, which holds several type:id pairs.
	 */
	private String tagId;
	private String userId;
	/**
	 * A name filter, set separately from userId.
	 */
	private String userName;
	/** "1"时只查我的学生 */
	private String myStudents;
	/**
	 * An array of user ids for filtering by several users at once; stored and returned as the same
	 * array.
	 */
	private String[] userIds;
	/**
	 * The start and end of the time range are independent; either may be null, and no order is
	 * checked here.
	 */
	private Date startTime;
	private Date endTime;
	/** 问题状态，见QuestionStatus */
	private Integer status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getContextTagId() {
		return contextTagId;
	}

	public void setContextTagId(String contextTagId) {
		this.contextTagId = contextTagId;
	}

	public String getAssigneeTagId() {
		return assigneeTagId;
	}

	public void setAssigneeTagId(String assigneeTagId) {
		this.assigneeTagId = assigneeTagId;
	}

	public String getAssigneeId() {
		return assigneeId;
	}

	public void setAssigneeId(String assigneeId) {
		this.assigneeId = assigneeId;
	}

	public String getAnswererId() {
		return answererId;
	}

	public void setAnswererId(String answererId) {
		this.answererId = answererId;
	}

	public String getDetailId() {
		return detailId;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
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

	public String getMyStudents() {
		return myStudents;
	}

	public void setMyStudents(String myStudents) {
		this.myStudents = myStudents;
	}

	public String[] getUserIds() {
		return userIds;
	}

	/**
	 * The array is stored as given, so later changes by the caller show through this object.
	 */
	public void setUserIds(String[] userIds) {
		this.userIds = userIds;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
