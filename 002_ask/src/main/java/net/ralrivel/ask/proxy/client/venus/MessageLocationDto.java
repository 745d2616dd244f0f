/*
 * Location bean of five independent String ids, each with its own getter and setter; none is
 * required or checked against another, so any of them may stay null and a message can name a
 * location only in part.
 */
package net.ralrivel.ask.proxy.client.venus;

/**
 * 消息的位置
 */
public class MessageLocationDto {
	private String projectId;
	private String batchId;
	private String trainId;
	private String courseId;
	private String courseActivityId;

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getBatchId() {
		return batchId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}

	public String getTrainId() {
		return trainId;
	}

	public void setTrainId(String trainId) {
		this.trainId = trainId;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getCourseActivityId() {
		return courseActivityId;
	}

	public void setCourseActivityId(String courseActivityId) {
		this.courseActivityId = courseActivityId;
	}
}
