/*
 * Message bean of a user id, a category string and a nested location; setLocation stores the
 * reference it is given, so later changes to that location object also show in this message.
 */
package net.ralrivel.ask.proxy.client.venus;

/**
 * 发给Venus的消息
 */
public class MessageDto {
	/** 用户的外部id */
	private String userId;
	/** 消息类型，见VenusMessageTypeEnum */
	private String category;
	private MessageLocationDto location;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public MessageLocationDto getLocation() {
		return location;
	}

	public void setLocation(MessageLocationDto location) {
		this.location = location;
	}
}
