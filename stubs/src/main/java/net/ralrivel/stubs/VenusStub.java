// Stand-in for the Venus platform: the students of a teacher (/venus/students/<teacherRemoteId>, from
// venus-students.properties) and the message service (/venus/message), which only logs what it gets.
// It is not the real service.
package net.ralrivel.stubs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.sun.net.httpserver.HttpExchange;

class VenusStub {

	private static final Logger log = LoggerFactory.getLogger(VenusStub.class);

	/** teacher's remote id to a comma list of student user names */
	private final Properties students;

	VenusStub(Properties students) {
		this.students = students;
	}

	/**
	 * Answers {"studentList":[{"userName":..}]}; a teacher not in the file has an empty list.
	 */
	void students(HttpExchange exchange) throws IOException {
		StubServers.readBody(exchange, StandardCharsets.UTF_8);
		String teacher = exchange.getRequestURI().getPath().substring("/venus/students/".length());
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (String name : students.getProperty(teacher, "").split(",")) {
			if (!name.trim().isEmpty()) {
				list.add(Collections.singletonMap("userName", name.trim()));
			}
		}
		log.info("students of {}: {}", teacher, list.size());
		StubServers.reply(exchange, 200, "application/json; charset=UTF-8",
				new ObjectMapper().writeValueAsString(Collections.singletonMap("studentList", list)));
	}

	/**
	 * Takes the message JSON as the request body, logs it and answers {"result":0}.
	 */
	void message(HttpExchange exchange) throws IOException {
		log.info("message: {}", StubServers.readBody(exchange, StandardCharsets.UTF_8));
		StubServers.reply(exchange, 200, "application/json; charset=UTF-8", "{\"result\":0}");
	}
}
