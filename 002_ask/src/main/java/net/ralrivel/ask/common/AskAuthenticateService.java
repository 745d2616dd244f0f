/*
 * Implements IAuthenticateService with a check that returns true for every user, code and URI.
 */
package net.ralrivel.ask.common;

import net.ralrivel.projects.base.domain.User;
import net.ralrivel.projects.base.permission.service.IAuthenticateService;

public class AskAuthenticateService implements IAuthenticateService {

	// 不做验证，一律通过
	public boolean check(User user, String code, String uri) {
		return true;
	}

}
