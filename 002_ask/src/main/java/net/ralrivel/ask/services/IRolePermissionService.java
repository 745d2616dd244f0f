/*
 * Declares reading every role's permissions as a map of string lists, setting one link with an add
 * flag, and reading the codes of one role. Role ids here are Strings, while
 * IBaseRolePermissionService takes a byte.
 */
package net.ralrivel.ask.services;

import java.util.List;
import java.util.Map;

public interface IRolePermissionService {

	Map<String,List<String>> findRolePermission();

	boolean setBaseRolePermission(String roleId,String permissionId,boolean add);

	List<String> findRolePermissionCode(String roleId);

}
