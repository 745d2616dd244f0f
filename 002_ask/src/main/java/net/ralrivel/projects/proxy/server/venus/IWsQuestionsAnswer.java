package net.ralrivel.projects.proxy.server.venus;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Venus问答消息服务
 */
public interface IWsQuestionsAnswer extends Remote {

	/**
	 * 发送一条json消息
	 * 
	 * @param json 消息
	 * @return 服务的应答
	 * @throws RemoteException 调用失败
	 */
	String standardAction(String json) throws RemoteException;
}
