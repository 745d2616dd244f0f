/*
 * Checks the login service, the permission tree and the role-to-permission-code map against the
 * roles and permissions seeded in the test database. Each test uses the services through Spring
 * injection, and BaseTests rolls it back, so the user it creates and the grant it makes do not
 * persist.
 */
package net.ralrivel.ask.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.ralrivel.ask.enums.Roles;
import net.ralrivel.ask.models.Permission;
import net.ralrivel.ask.models.User;
import net.ralrivel.ask.models.dtos.UserRoleDto;
import net.ralrivel.framework.test.BaseTests;
import net.ralrivel.framework.util.DigestHelper;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Login roles, the permission tree and the role-to-permission-code map, on the seeded roles and
 * permissions of the test database (each test rolls back).
 */
public class PermissionJobsTest extends BaseTests {

	@Autowired
	private IUserService userService;
	@Autowired
	private ILoginService loginService;
	@Autowired
	private IPermissionService permissionService;
	@Autowired
	private IRolePermissionService rolePermissionService;

	@Test
	public void loginMapsRemoteRoleIdsToLocalAndBaseRoles() {
		User user = new User();
		user.setName("someone");
		user.setRemoteId(UUID.randomUUID() + "@campus.example");
		// The user needs a local id before login can find it by remote id.
		userService.create(user);

		// Remote role ids map to local ones in the same order, "teacher" to "role-teacher", along
		// with the matching Roles values.
		UserRoleDto login = loginService.login(user.getRemoteId(), "teacher,student", true);

		assertEquals(user.getId(), login.getUserId());
		assertEquals(user.getRemoteId(), login.getLoginedUserId());
		assertEquals(Arrays.asList("role-teacher", "role-student"), login.getRoleIdList());
		assertEquals(Arrays.asList(Roles.TEACHER, Roles.STUDENT), login.getRolesList());
		// An unknown role gives null, and so does an unknown user, here through the two-argument
		// login.
		assertNull(loginService.login(user.getRemoteId(), "nobody", true));
		assertNull(loginService.login("no such user", "teacher"));
	}

	@Test
	public void thePermissionTreeHoldsThePagesUnderTheirMenus() {
		Permission question = null;
		// Root permissions have an empty parent id; the loop picks the question menu among them by
		// its target.
		for (Permission root : permissionService.findPermissionByParentId("")) {
			if ("/question/index.htm".equals(root.getTarget())) {
				question = root;
			}
		}
		List<String> targets = new ArrayList<String>();
		for (Permission child : question.getChild()) {
			targets.add(child.getTarget());
			// Each permission's code is the MD5 hex of its target.
			assertEquals(DigestHelper.md5ToHex(child.getTarget()), child.getCode());
		}
		assertTrue(targets.contains("/question/show.htm"));
		// The children loaded with the tree match a direct query by parent id, one for one.
		assertEquals(targets.size(), permissionService.findPermissionByParentId(question.getId()).size());
	}

	@Test
	public void grantingAPermissionMapsTheRoleToItsCodeAndItsParents() {
		// After role-teacher is granted perm-01-07, the map must hold the code of the show page
		// and the code of its parent menu, the question index.
		rolePermissionService.setBaseRolePermission("role-teacher", "perm-01-07", true);

		List<String> codes = rolePermissionService.findRolePermission().get("role-teacher");

		assertTrue(codes.contains(DigestHelper.md5ToHex("/question/show.htm")));
		assertTrue(codes.contains(DigestHelper.md5ToHex("/question/index.htm")));
	}
}
