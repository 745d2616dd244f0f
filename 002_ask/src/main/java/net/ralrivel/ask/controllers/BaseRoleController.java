/*
 * Serves the base-role permission page and a JSON API to read or toggle one permission of a base
 * role. Reading maps the roleCode text onto the Roles enum and asks the permission service for
 * that role's permission codes. Writing forwards the role id, permission id and add flag to the
 * service and returns its boolean outcome.
 */
package net.ralrivel.ask.controllers;

import java.util.List;

import net.ralrivel.ask.enums.Roles;
import net.ralrivel.ask.services.IBaseRolePermissionService;
import net.ralrivel.framework.mvc.controller.BaseController;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

/**
 * 基础角色权限控制器层
 */
@Controller
@RequestMapping("/baserole")
public class BaseRoleController extends BaseController {

    @Autowired
    private IBaseRolePermissionService permissionService;     //基础角色权限service

    /**
     * 基础角色权限列表
     *
     * @return
     */
    @RequestMapping(method = RequestMethod.GET)
    public String index() {
        return "baserole/index";
    }


    /**
     * get base role permission
     *
     * @return
     */
    @RequestMapping(value = "/get", method = RequestMethod.GET)
    public ModelAndView baseRolePermission(String roleCode) {
        // Stays null for a blank or unknown role code, which makes the JSON result an empty string
        // instead of a list.
        List<String> list = null;
        if (StringUtils.hasText(roleCode)) {
            Roles role = null;
            try {
                // valueOf must match an enum constant name exactly, case included; an unknown name
                // throws and the empty catch leaves role null.
                role = Roles.valueOf(roleCode);
            } catch (Exception e) {
            }
            if (role != null) {
                list = permissionService.findBaseRolePermissionCode(role);
            }
        }
        ModelMap map = new ModelMap();
        // Clients must accept either an empty string or an array under result.
        map.addAttribute("result", list == null ? "" : list);
        return renderJson(map);
    }

    /**
     * set base role permission
     *
     * @return
     */
    @RequestMapping(value = "/set", method = RequestMethod.POST)
    public ModelAndView setBaseRolePermission(byte roleId, String permissionId, boolean add) {
        // add selects whether the permission is granted or removed; the service's boolean is
        // returned unchanged as result.
        boolean b = permissionService.setBaseRolePermission(roleId, permissionId, add);
        ModelMap map = new ModelMap();
        map.addAttribute("result", b);
        return renderJson(map);
    }

}
