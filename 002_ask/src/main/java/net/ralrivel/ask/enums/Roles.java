/*
 * Pairs each base role with its numeric id and finds a role from an id by scanning all constants.
 */
package net.ralrivel.ask.enums;

/**
 * 基础角色枚举:0管理员、1教师、2学生。名称即Permissions.xml中的元素名，id即role.base_role；
 * id越小权限越大，0可以看到全部权限树。
 */
public enum Roles {
	ADMIN(0), TEACHER(1), STUDENT(2);

	private int id;

	Roles(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	/**
	 * 根据基础角色id取得角色，没有对应的角色时返回null
	 */
	public static Roles getRoles(byte id) {
		// A linear scan over the three constants; an id of 5 or -1 matches none and gives null.
		for (Roles role : values()) {
			if (role.id == id) {
				return role;
			}
		}
		return null;
	}
}
