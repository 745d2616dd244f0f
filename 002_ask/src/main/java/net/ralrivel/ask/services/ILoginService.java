package net.ralrivel.ask.services;

import net.ralrivel.ask.models.User;
import net.ralrivel.ask.models.dtos.UserRoleDto;

public interface ILoginService {
	
	UserRoleDto login(String userName, String userPwd);

	/**
	 * The two-argument form has no remember flag.
	 */
	UserRoleDto login(String userName, String userPwd, boolean remenber);

	UserRoleDto login(User user, String userPwd, boolean remenber);

}
