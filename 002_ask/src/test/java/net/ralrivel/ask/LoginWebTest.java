/*
 * Tests login and permissions through MockMvc. One SSO test points the EduPass server URL at a
 * local com.sun HttpServer stub. Both SSO tests switch EduPass on by setting values in the
 * settings Properties and set them back in finally blocks. Permission tests grant, revoke or add
 * permissions and undo the change in finally. The json helper requires HTTP 200 and parses the
 * body with Jackson into a Map.
 */
package net.ralrivel.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.UUID;

import net.ralrivel.ask.common.AskGlobaleConstant;
import net.ralrivel.ask.common.UserSessionBindingListener;
import net.ralrivel.ask.daos.IUserDao;
import net.ralrivel.ask.models.Role;
import net.ralrivel.ask.proxy.client.sso.EduPassClient;
import net.ralrivel.ask.services.IRolePermissionService;
import net.ralrivel.ask.services.IRoleService;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.RequestBuilder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Login and permissions through the filters of web.xml: SSO and local login, the codes a session carries,
 * granting permissions to a role and editing permissions.
 */
public class LoginWebTest extends WebTests {

	@Test
	public void aPageNeedingLoginRedirectsToTheIndexWithoutASession() throws Exception {
		// Without any session the request is redirected to the index, not refused with 401.
		mvc.perform(get("/question/myAsk.htm")).andExpect(redirectedUrl("/index.html"));
	}

	@Test
	public void ssoLoginCreatesTheUserAndItsSessionOpensOnlyItsRolesPages() throws Exception {
		// Declared final so the anonymous handler below can read it; random so each run creates a
		// new user.
		final String remoteId = UUID.randomUUID() + "@campus.example";
		// the EduPass proxy, as EduPassClient calls it: sso (tgt) gives an st, info (st) gives the user
		HttpServer edupass = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		edupass.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				Map<String, String> form = new HashMap<String, String>();
				// The \A delimiter makes next() return the whole body as one token, which is split
				// into form pairs; split("=", 2) keeps any '=' inside a value.
				for (String pair : new Scanner(exchange.getRequestBody(), "ISO-8859-1").useDelimiter("\\A").next().split("&")) {
					String[] kv = pair.split("=", 2);
					form.put(kv[0], URLDecoder.decode(kv[1], "ISO-8859-1"));
				}
				// Any other request, such as the sso call with TGT-bad-ticket, gets result=1, and
				// the test then expects the redirect to the index.
				String answer = "result=1";
				if ("sso".equals(form.get("method")) && "TGT-0123456789".equals(form.get("tgt"))) {
					// The sso step echoes the service and hands out ST-1, which only the info step
					// below accepts.
					answer = "result=0&service=" + form.get("service") + "&st=ST-1";
				} else if ("info".equals(form.get("method")) && "ST-1".equals(form.get("st"))) {
					answer = "result=0&service=" + form.get("service") + "&user=" + remoteId + "&true_name=Student";
				}
				byte[] body = answer.getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		edupass.start();
		// The test relies on changes to these settings reaching the running app; the old URL is
		// kept so the finally block can put it back.
		Properties settings = settings();
		String url = settings.getProperty(EduPassClient.P_SERVER_URL);
		settings.setProperty(EduPassClient.P_SERVER_URL, "http://127.0.0.1:" + edupass.getAddress().getPort() + "/edupass_proxy/Proxyy");
		settings.setProperty(EduPassClient.P_EDUPASS_SWITCH_ON, "true");
		try {
			// A ticket the stub rejects ends at the index.
			mvc.perform(get("/student/showList.htm").param("remote", "true").param("tgt", "TGT-bad-ticket").param("role", "student"))
					.andExpect(redirectedUrl("/index.html"));

			// With the accepted ticket the page renders, and getSession(false) returns the session
			// the login created.
			MockHttpSession student = (MockHttpSession) mvc.perform(get("/student/showList.htm")
					.param("remote", "true").param("tgt", "TGT-0123456789").param("role", "student"))
					.andExpect(status().isOk()).andExpect(view().name("student/showList"))
					.andReturn().getRequest().getSession(false);

			assertNotNull(bean(IUserDao.class).findUserByRemoteId(remoteId));
			mvc.perform(get("/question/myAsk.htm").session(student)).andExpect(view().name("question/myAsk"));
			// The student role opens myAsk but not the teacher search, which answers 401.
			mvc.perform(get("/teacher/search.htm").session(student)).andExpect(status().isUnauthorized());
		} finally {
			settings.setProperty(EduPassClient.P_EDUPASS_SWITCH_ON, "false");
			settings.setProperty(EduPassClient.P_SERVER_URL, url);
			edupass.stop(0);
		}
	}

	@Test
	public void withEduPassOnTheLoginPageTrustsNeitherAUserIdNorARemoteIdWithoutTicket() throws Exception {
		String remoteId = UUID.randomUUID() + "@campus.example";
		String userId = ((UserSessionBindingListener) login(remoteId, "student").getAttribute(AskGlobaleConstant.LOGIN_USER_SESSION_KEY))
				.getUserRole().getUserId();
		settings().setProperty(EduPassClient.P_EDUPASS_SWITCH_ON, "true");
		try {
			// With EduPass on, neither a plain user id nor a remote id flagged remote=true, both
			// asking for admin, puts a login object in the session.
			for (RequestBuilder login : new RequestBuilder[] { get("/login.htm").param("user", userId).param("role", "admin"),
					get("/login.htm").param("remote", "true").param("user", remoteId).param("role", "admin") }) {
				// getSession() creates a session if none exists, so the attribute lookup always
				// has a session to read.
				assertNull(mvc.perform(login).andExpect(redirectedUrl("/index.html")).andReturn().getRequest().getSession()
						.getAttribute(AskGlobaleConstant.LOGIN_USER_SESSION_KEY));
			}
		} finally {
			settings().setProperty(EduPassClient.P_EDUPASS_SWITCH_ON, "false");
		}
	}

	@Test
	public void localLoginOpensTheRolesPagesAndRefusesOthers() throws Exception {
		String remoteId = UUID.randomUUID() + "@campus.example";
		MockHttpSession teacher = login(remoteId, "teacher");

		mvc.perform(get("/faq/manage.htm").session(teacher)).andExpect(view().name("faq/manage"));
		// A teacher reaches faq/manage but not the role pages.
		mvc.perform(get("/role.htm").session(teacher)).andExpect(status().isUnauthorized());
		// a role id that no role has: no login
		MockHttpSession none = (MockHttpSession) mvc.perform(get("/login.htm")
				.param("user", bean(IUserDao.class).findUserByRemoteId(remoteId).getId()).param("role", "nobody"))
				.andExpect(redirectedUrl("/index.html")).andReturn().getRequest().getSession(false);
		// The session left by the refused login still cannot open faq/manage.
		mvc.perform(get("/faq/manage.htm").session(none)).andExpect(redirectedUrl("/index.html"));
	}

	@Test
	public void grantingAndRevokingAPermissionChangesWhatTheRolesUsersReachAfterTheNextLogin() throws Exception {
		MockHttpSession admin = login(UUID.randomUUID() + "@campus.example", "admin");
		String student = UUID.randomUUID() + "@campus.example";
		try {
			// Granting perm-05 to role-student lets a student who logs in afterwards open
			// faq/manage, and revoking it turns the next login back to 401. Each check uses a
			// fresh login of the same student, since a session gets its codes at login.
			assertEquals(true, json(post("/role/set.json").session(admin)
					.param("roleId", "role-student").param("permissionId", "perm-05").param("add", "true")).get("result"));
			mvc.perform(get("/faq/manage.htm").session(login(student, "student"))).andExpect(status().isOk());

			assertEquals(true, json(post("/role/set.json").session(admin)
					.param("roleId", "role-student").param("permissionId", "perm-05").param("add", "false")).get("result"));
			mvc.perform(get("/faq/manage.htm").session(login(student, "student"))).andExpect(status().isUnauthorized());
		} finally {
			// Removes the grant even if an assertion failed, so other tests see role-student
			// without perm-05.
			bean(IRolePermissionService.class).setBaseRolePermission("role-student", "perm-05", false);
		}
	}

	@Test
	public void savingARoleReportsSuccess() throws Exception {
		Role teacher = bean(IRoleService.class).findById("role-teacher");
		// Saves the teacher role with its own current values, so only the success report is
		// checked and the role stays as it was.
		assertEquals(true, json(post("/role/save.json").session(login(UUID.randomUUID() + "@campus.example", "admin"))
				.param("id", teacher.getId()).param("roleName", teacher.getRoleName()).param("remoteId", teacher.getRemoteId())
				.param("baseRole", String.valueOf(teacher.getBaseRole()))).get("result"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void editingAPermissionKeepsItInTheTreeAndReportsSuccess() throws Exception {
		MockHttpSession admin = login(UUID.randomUUID() + "@campus.example", "admin");
		// The add endpoint returns the new permission's id in result.
		String id = (String) json(post("/permission/add.json").session(admin).param("parentId", "perm-09")
				.param("name", "old").param("target", "/categoryItem/old.htm").param("type", "0")).get("result");
		try {
			// edit and del report success as the string "true", unlike the boolean true of the
			// role endpoints.
			assertEquals("true", json(post("/permission/edit.json").session(admin).param("id", id)
					.param("name", "new").param("target", "/categoryItem/new.htm").param("type", "0")).get("result"));

			Map<String, Object> edited = null;
			// Scans the children of perm-09 for the new id; if none matches, edited stays null and
			// the next line throws NullPointerException.
			for (Map<String, Object> p : (List<Map<String, Object>>) json(get("/permission/tree.json").session(admin)
					.param("parentId", "perm-09")).get("result")) {
				if (id.equals(p.get("id"))) {
					edited = p;
				}
			}
			assertEquals("new", edited.get("name"));
			assertEquals("perm-09", edited.get("parentId"));
			assertNotNull(edited.get("modifyTime"));
		} finally {
			// Deletes the added permission even when an assertion failed, so the tree is left as
			// it was.
			assertTrue(json(post("/permission/del.json").session(admin).param("id", id)).get("result").equals("true"));
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> json(RequestBuilder request) throws Exception {
		String body = mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
		// Jackson maps JSON objects to Map, arrays to List, strings to String and true/false to
		// Boolean, which is why result is compared with true in one place and "true" in another.
		return new ObjectMapper().readValue(body, Map.class);
	}
}
