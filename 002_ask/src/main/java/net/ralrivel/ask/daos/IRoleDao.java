/*
 * Role data access that adds lookups of local roles from an array of remote role ids, and lookups
 * by base-role id.
 */
package net.ralrivel.ask.daos;

import java.util.List;

import net.ralrivel.ask.models.Role;
import net.ralrivel.framework.dao.IBizDao;

public interface IRoleDao extends IBizDao<Role> {
	/**
	 * 根据远程roleId的String[]数组查询本地的Role，并返回。
	 * @param remoteRoleIds
	 */
	List<Role> findByRemoteRoleIds(String[] remoteRoleIds);
	
	List<Role> findAllByBaseRoleId(int baseRoleId);
	
}
