/*
 * Handles /login by reading a user id, a role id and a remote flag from the request parameters and
 * choosing one of two login paths. On success it stores a UserSessionBindingListener that wraps
 * the resulting UserRoleDto and the servlet context in the session under LOGIN_USER_SESSION_KEY.
 * Every request, successful or not, is redirected to /index.html.
 */
package net.ralrivel.ask.controllers;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.ralrivel.ask.common.AskGlobaleConstant;
import net.ralrivel.ask.common.UserSessionBindingListener;
import net.ralrivel.ask.models.User;
import net.ralrivel.ask.models.dtos.UserRoleDto;
import net.ralrivel.ask.proxy.client.sso.EduPassClient;
import net.ralrivel.ask.services.ILoginService;
import net.ralrivel.ask.services.IUserService;
import net.ralrivel.framework.properties.ApplicationSetting;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 登录控制器
 */
@Controller
@RequestMapping("/login")
public class LoginController
{
    @Autowired
    private ServletContext context;
    
    @Autowired
    private ILoginService loginService;

    @Autowired
    private IUserService userService;
    
    /**
     * 登录处理
     */
    @RequestMapping
    public String login(HttpServletRequest request, HttpServletResponse response)
    {
        String uri = "redirect:/index.html";
        String userGlobalName = request.getParameter(AskGlobaleConstant.REQUEST_LOGIN_USER_ATTR);// 用户Id
        String roleRemoteId = request.getParameter(AskGlobaleConstant.REQUEST_LOGIN_ROLE_ATTR);

        String remote = request.getParameter(AskGlobaleConstant.REQUEST_LOGIN_REMOTE_ATTR);
        // Only the exact lowercase string "true" selects the remote path; a missing or any other
        // value falls through to the local branch.
        boolean isRemote = remote == null ? false : remote.equals("true");

        HttpSession session = request.getSession();

        UserRoleDto userRoleDto = null;
        if (isRemote)
        {
            // 远程登录的用户取自EduPass票据，同AskLoginFilter
            User user = userService.findByRemoteId(EduPassClient.checkSso(request));
            // If no user matches the id returned by checkSso, no login is attempted and
            // userRoleDto stays null.
            userRoleDto = user == null ? null : loginService.login(user, roleRemoteId, true);
        }
        else if (!ApplicationSetting.getBoolean(EduPassClient.P_EDUPASS_SWITCH_ON, true))
        {
            // 本地登录只凭用户id，无凭据：仅在EduPass关闭时可用，同EduPassClient.checkSso
            userRoleDto = loginService.login(userGlobalName, roleRemoteId, false);
        }

        if (userRoleDto != null)
        {
            // The session is written only on success, so a failed attempt leaves any existing
            // login attribute in place.
            session.setAttribute(AskGlobaleConstant.LOGIN_USER_SESSION_KEY, new UserSessionBindingListener(userRoleDto, this.context));
        }

        // The same redirect is used for success and failure; the outcome shows only through the
        // session attribute.
        return uri;
    }
}
