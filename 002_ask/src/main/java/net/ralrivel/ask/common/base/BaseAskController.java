/*
 * Extends the framework controller with a logger named after the runtime subclass, and resolves
 * the logged-in user's role from the permission record held by UserPermissionContext, returning
 * null when no record is present.
 */
package net.ralrivel.ask.common.base;

import net.ralrivel.ask.common.UserPermissionContext;
import net.ralrivel.ask.models.dtos.UserPermissionDto;
import net.ralrivel.ask.models.dtos.UserRoleDto;
import net.ralrivel.framework.mvc.controller.BaseController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 系统内基础控制类
 */
public class BaseAskController extends BaseController {
    protected final transient Logger log = LoggerFactory.getLogger(getClass());

    /**
     * 获取当前登陆用户
     * @return
     */
    public UserRoleDto getCurrentUser(){
        UserPermissionDto userPermissionDto = UserPermissionContext.getUserPermission();
        // With no permission record there is no role to read, so callers must handle null.
        if(userPermissionDto !=null){
            return userPermissionDto.getUserRole();
        }else{
            return null;
        }
    }
}
