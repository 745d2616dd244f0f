/*
 * Serves the role-management page and its JSON endpoints. These endpoints list the roles the
 * current user may see, read a role's permission codes, load a role for editing, save or delete a
 * role, and set a single role permission. Every JSON endpoint fills a ModelMap and passes it to
 * renderJson from BaseController. The current user comes from UserPermissionContext, and is used
 * both for filtering roles and for stamping who created or changed a role.
 */
package net.ralrivel.ask.controllers;

import java.util.Date;
import java.util.List;

import net.ralrivel.ask.common.UserPermissionContext;
import net.ralrivel.ask.enums.Roles;
import net.ralrivel.ask.models.Role;
import net.ralrivel.ask.services.IRolePermissionService;
import net.ralrivel.ask.services.IRoleService;
import net.ralrivel.framework.mvc.controller.BaseController;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.ui.ModelMap;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/role")
public class RoleController extends BaseController {

	@Autowired
	private IRoleService roleService;

	@Autowired
	private IRolePermissionService rolePermissionService;

	@RequestMapping(method = RequestMethod.GET)
	public String index() {
		return "role/index";
	}

	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public ModelAndView get() {
		// The base is the lowest role id among the current user's roles, starting from STUDENT's
		// id. For example, roles with ids 4 and 2 give a base of 2 when STUDENT's id is higher; a
		// user with no lower role stays at STUDENT.
		int base_role = Roles.STUDENT.getId();
		for (Roles role : UserPermissionContext.getUserPermission()
				.getUserRole().getRolesList()) {
			if (role.getId() < base_role)
				base_role = role.getId();
		}
		List<Role> list = roleService.findAllByBaseRoleId(base_role);
		ModelMap map = new ModelMap();
		// A null list goes out as an empty string rather than an array, so clients must accept
		// both shapes under Rows.
		map.addAttribute("Rows", list == null ? "" : list);
		return renderJson(map);
	}

	@RequestMapping(value = "/getp", method = RequestMethod.GET)
	public ModelAndView getRolePermissionId(String roleId) {
		List<String> list = null;
		// A blank or missing roleId skips the lookup and answers with an empty string in result.
		if (StringUtils.hasText(roleId)) {
			list = rolePermissionService.findRolePermissionCode(roleId);
		}
		ModelMap map = new ModelMap();
		map.addAttribute("result", list == null ? "" : list);
		return renderJson(map);
	}

	@RequestMapping(value = "/edit", method = RequestMethod.GET)
	public String edit(String roleId, Model model) {
		Role role = null;
		// A blank roleId opens the edit form with a fresh, unsaved Role, so the same view serves
		// both create and edit.
		if (StringUtils.hasText(roleId)) {
			role = roleService.findById(roleId);
		} else {
			role = new Role();
		}
		model.addAttribute("role", role);
		return "role/edit";
	}

	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public ModelAndView save(Role role) {
		boolean r = false;
		// A non-blank id means an existing role, so only the modify time and user are stamped
		// before update. Otherwise the create time and user are stamped and the role is created.
		// The service's boolean is returned as result.
		if (StringUtils.hasText(role.getId())) {
			role.setModifyTime(new Date());
			role.setModifyUser(UserPermissionContext.getUserPermission()
					.getUserRole().getUserId());
			r = roleService.update(role);
		} else {
			role.setCreateTime(new Date());
			role.setCreateUser(UserPermissionContext.getUserPermission()
					.getUserRole().getUserId());
			r = roleService.create(role);
		}
		ModelMap map = new ModelMap();
		map.addAttribute("result", r);
		return renderJson(map);
	}

	@RequestMapping(value = "/del", method = RequestMethod.POST)
	public ModelAndView del(String roleId) {
		roleService.delete(roleId);
		ModelMap map = new ModelMap();
		// result is always true here, whatever happened in delete.
		map.addAttribute("result", true);
		return renderJson(map);
	}

	@RequestMapping(value = "/set", method = RequestMethod.POST)
	public ModelAndView set(String roleId, String permissionId, boolean add) {
		// The add flag is handed to the service unchanged, and its boolean outcome becomes result.
		boolean b = rolePermissionService.setBaseRolePermission(roleId,
				permissionId, add);
		ModelMap map = new ModelMap();
		map.addAttribute("result", b);
		return renderJson(map);
	}
}
