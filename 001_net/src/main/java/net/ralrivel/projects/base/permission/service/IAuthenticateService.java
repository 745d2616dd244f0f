/*
 * Contract for deciding a user's access from a page id and an element id.
 */
package net.ralrivel.projects.base.permission.service;

import net.ralrivel.projects.base.domain.User;

public interface IAuthenticateService {

	public boolean check(User user, String pageId, String id);
}
