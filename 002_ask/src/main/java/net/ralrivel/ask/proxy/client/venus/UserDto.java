/*
 * Bean holding a single user name, null until setUserName is called.
 */
package net.ralrivel.ask.proxy.client.venus;

/**
 * Venus返回的学生
 */
public class UserDto {
	private String userName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
