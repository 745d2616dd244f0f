/*
 * Lets static code run permission checks: Spring creates this component, injects the service into
 * a static field, and check forwards to it.
 */
package net.ralrivel.projects.base.permission.manager;

import net.ralrivel.projects.base.domain.User;
import net.ralrivel.projects.base.permission.service.IAuthenticateService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public final class AuthenticateManager {
	private static IAuthenticateService authenticateService;
	
	@Autowired
	public void setAuthenticateService(IAuthenticateService authenticateService) {
		AuthenticateManager.authenticateService = authenticateService;
	}


	/**
	 * Throws a NullPointerException if called before Spring has injected the service.
	 */
	public static boolean check(User user, String pageId, String elementId) {
		return authenticateService.check(user, pageId, elementId);
	}
	 
}
