package net.ralrivel.ask;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.UUID;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * Login and permissions through the filters of web.xml.
 */
public class LoginWebTest extends WebTests {

	@Test
	public void aPageNeedingLoginRedirectsToTheIndexWithoutASession() throws Exception {
		mvc.perform(get("/question/myAsk.htm")).andExpect(redirectedUrl("/index.html"));
	}

	@Test
	public void localLoginOpensTheRolesPagesAndRefusesOthers() throws Exception {
		MockHttpSession teacher = login(UUID.randomUUID() + "@campus.example", "teacher");

		mvc.perform(get("/teacher/search.htm").session(teacher)).andExpect(status().isOk()).andExpect(view().name("teacher/askList"));
		mvc.perform(get("/role.htm").session(teacher)).andExpect(status().isUnauthorized());
	}
}
