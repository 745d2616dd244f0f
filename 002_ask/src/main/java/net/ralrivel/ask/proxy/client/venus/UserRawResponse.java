/*
 * Target for JSON deserialization of the student-list response body; only its student set is read.
 */
package net.ralrivel.ask.proxy.client.venus;

import java.util.Set;

public class UserRawResponse {
	private Set<UserDto> studentList;

	public Set<UserDto> getStudentList() {
		return studentList;
	}

	public void setStudentList(Set<UserDto> studentList) {
		this.studentList = studentList;
	}
}
