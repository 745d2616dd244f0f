package net.ralrivel.ask.services;

import net.ralrivel.ask.models.User;
import net.ralrivel.ask.models.dtos.UserRoleDto;

public interface ILoginService {
	
	UserRoleDto login(String userId, String roleRemoteId);

	/**
	 * The two-argument form is a local login, by user id.
	 */
	UserRoleDto login(String userGlobalName, String roleRemoteId, boolean isRemote);

	UserRoleDto login(User user, String roleRemoteId, boolean isRemote);

}
