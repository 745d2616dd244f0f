/*
 * Each call creates a new HttpClient and PostMethod, so calls share no connection state; any
 * IOException, and any status other than 200, reaches the caller as a RemoteException.
 */
package net.ralrivel.projects.proxy.server.venus;

import java.io.IOException;
import java.rmi.RemoteException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;

/**
 * Venus问答消息服务的客户端：把json作为请求体(UTF-8, application/json)以HTTP POST发到endpoint，
 * 返回应答体
 */
public class IWsQuestionsAnswerProxy implements IWsQuestionsAnswer {

	private static final String CHARSET = "UTF-8";

	private final String endpoint;

	public IWsQuestionsAnswerProxy(String endpoint) {
		this.endpoint = endpoint;
	}

	/**
	 * Returns the proxy itself, so the accessor and the proxy use the same endpoint.
	 */
	public IWsQuestionsAnswer getIWsQuestionsAnswer() {
		return this;
	}

	@Override
	public String standardAction(String json) throws RemoteException {
		PostMethod post = new PostMethod(endpoint);
		int status;
		String body;
		try {
			post.setRequestEntity(new StringRequestEntity(json, "application/json", CHARSET));
			status = new HttpClient().executeMethod(post);
			byte[] bytes = post.getResponseBody();
			// An absent response body becomes an empty string, never null.
			body = bytes == null ? "" : new String(bytes, CHARSET);
		} catch (IOException e) {
			throw new RemoteException("Fail to post to " + endpoint, e);
		} finally {
			// Runs on success and on failure, so the connection is released before any exception
			// leaves the method.
			post.releaseConnection();
		}
		if (status != HttpStatus.SC_OK) {
			throw new RemoteException("HTTP " + status + " from " + endpoint + ": " + body);
		}
		return body;
	}
}
