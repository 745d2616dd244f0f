/*
 * Provides JSON endpoints under /permission to create, read, edit and delete Permission records
 * and to list them as trees. Apart from index, which returns a view name, every handler wraps its
 * outcome under "result" and returns renderJson. Writes stamp audit user and time fields from the
 * user held in UserPermissionContext. Add and edit derive the permission code as the MD5 hex of
 * its target. Lookups that return nothing, or an empty list, report the string "null" instead.
 */
package net.ralrivel.ask.controllers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.ralrivel.ask.common.UserPermissionContext;
import net.ralrivel.ask.enums.Roles;
import net.ralrivel.ask.models.Permission;
import net.ralrivel.ask.services.IPermissionService;
import net.ralrivel.framework.mvc.controller.BaseController;
import net.ralrivel.framework.util.DigestHelper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

/**
 * 权限控制器
 */
@Controller
@RequestMapping("/permission")
public class PermissionController extends BaseController
{
    @Autowired
    private IPermissionService permissionService;

    @RequestMapping(value = "/add", method = RequestMethod.POST)
    public ModelAndView add(Permission permission)
    {
        // The code is recomputed from the target on every add and edit. Two permissions with the
        // same target therefore get the same code, and changing the target in an edit changes the
        // code.
        permission.setCode(DigestHelper.md5ToHex(permission.getTarget()));
        
        // Needs a user permission in the current context; its user id is recorded as the creator.
        permission.setCreateUser(UserPermissionContext.getUserPermission().getUserRole().getUserId());
        
        permission.setCreateTime(new Date());
        
        String r = this.permissionService.createPermission(permission);

        ModelMap map = new ModelMap();
        
        // A null reply from createPermission is sent as the string "null", so the client always
        // receives a "result" value.
        map.addAttribute("result", r == null ? "null" : r);
        
        return renderJson(map);
    }
    
    @RequestMapping(value = "/get", method = RequestMethod.GET)
    public ModelAndView get(String id)
    {
        Permission permission=this.permissionService.findById(id);

        ModelMap map = new ModelMap();

        map.addAttribute("result", permission == null ? "null" : permission);

        return renderJson(map);
    }
    
    @RequestMapping(value = "/edit", method = RequestMethod.POST)
    public ModelAndView edit(Permission permission)
    {
        permission.setCode(DigestHelper.md5ToHex(permission.getTarget()));
        
        permission.setModifyTime(new Date());
        
        permission.setModifyUser(UserPermissionContext.getUserPermission().getUserRole().getUserId());

        boolean b = this.permissionService.updatePermission(permission);

        ModelMap map = new ModelMap();

        // The boolean is sent as the string "true" or "false", whereas rebuildCache below sends a
        // real boolean.
        map.addAttribute("result", b ? "true" : "false");

        return renderJson(map);
    }
    
     @RequestMapping(value = "/del", method = RequestMethod.POST)
     public ModelAndView del(Permission permission)
     {
         // Delete stamps only the modify fields and does not recompute the code; what removal
         // means is left to delPermission.
         permission.setModifyTime(new Date());
         
         permission.setModifyUser(UserPermissionContext.getUserPermission().getUserRole().getUserId());
         
         boolean b = this.permissionService.delPermission(permission);
    
         ModelMap map = new ModelMap();
    
         map.addAttribute("result", b ? "true" : "false");
    
         return renderJson(map);
     }

    @RequestMapping(method = RequestMethod.GET)
    public String index()
    {
        return "permission/index";
    }
    
    @RequestMapping("/tree")
    public ModelAndView getAll(String parentId)
    {
        List<Permission> list = this.permissionService.findPermissionByParentId(parentId);

        ModelMap map = new ModelMap();

        // A null list and an empty list both become the string "null".
        map.addAttribute("result", list != null && list.size() > 0 ? list : "null");

        return renderJson(map);
    }
    
    @RequestMapping("/baseroletree")
    public ModelAndView tree()
    {
        List<Permission> list = null;
        
        // A user with more than one base role gets a single lookup covering all of their role ids.
        if(UserPermissionContext.getUserPermission().getUserRole().getRolesList().size() > 1)
        {
            List<Integer> baseRolesIds = new ArrayList<Integer>();
            
            for (Roles roles :  UserPermissionContext.getUserPermission().getUserRole().getRolesList())
            {
                baseRolesIds.add(roles.getId());
            }
            
            list = this.permissionService.findPermissionByBaseRoleIds(baseRolesIds);
        }
        else
        {
            int baseRoleId = Roles.STUDENT.getId();
            
            // This branch reads the first role entry, so it needs the role list to hold at least
            // one element.
            baseRoleId = UserPermissionContext.getUserPermission().getUserRole().getRolesList().get(0).getId();
    
            if (baseRoleId == Roles.ADMIN.getId())
            {
                // An admin gets the same lookup that /tree makes for an empty parentId, instead of
                // a role-filtered list.
                list = this.permissionService.findPermissionByParentId("");
            }
            else
            {
                list = this.permissionService.findPermissionByBaseRoleId(baseRoleId);
            }
        }
        
        ModelMap map = new ModelMap();
        
        map.addAttribute("result", list != null && list.size() > 0 ? list : "null");

        return renderJson(map);
    }
    
    @RequestMapping("/usertree")
    public ModelAndView usertree()
    {
        List<String> roleIds = UserPermissionContext.getUserPermission().getUserRole().getRoleIdList();

        List<Permission> list = null;

        // With no role ids the service is not called, the list stays null, and the reply is
        // "null".
        if (roleIds.size() > 0)
        {
            list = this.permissionService.findPermissionByUserRoleId(roleIds);
        }
    
        ModelMap map = new ModelMap();
    
        map.addAttribute("result", list != null && list.size() > 0 ? list : "null");
    
        return renderJson(map);
    }
    
    @RequestMapping("/rebuildCache")
    public ModelAndView rebuildCache()
    {
        // The service's boolean outcome is returned as is under "result".
        boolean b = this.permissionService.rebuildCache();
        ModelMap map = new ModelMap();
        map.addAttribute("result", b);
        return renderJson(map);
    }

}
