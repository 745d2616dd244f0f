/*
 * Declares role lookups by base role or id, plus update, creation and deletion; delete returns
 * nothing.
 */
package net.ralrivel.ask.services;

import java.util.List;

import net.ralrivel.ask.models.Role;

public interface IRoleService {

	List<Role> findAllByBaseRoleId(int baseRoleId);

	Role findById(String id);

	boolean update(Role role);

	boolean create(Role role);
	
	void  delete(String id);
	
}
