package net.ralrivel.ask.services;

import net.ralrivel.ask.proxy.client.venus.VenusMessageTypeEnum;

/**
 * @description 消息服务。
 *
 */
public interface IMessageService {
	/**
	 * 产生问题或者答案时候，调用该接口产生消息。
	 * @param type
	 * @param targetId 问题或答案的id
	 */
	void sendMessage(VenusMessageTypeEnum type, String targetId);
}
