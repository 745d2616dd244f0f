/*
 * Checks that SetGetMethodAccess, obtained for one class, calls a setter and a getter by method
 * name, and that a method name the class lacks raises IllegalArgumentException.
 */
package net.ralrivel.framework.asm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import net.ralrivel.framework.test.User;

import org.junit.Test;

public class SetGetMethodAccessTest {

	@Test
	public void callsGetterAndSetterByNameAndFailsForUnknownName() {
		User user = new User();
		SetGetMethodAccess access = SetGetMethodAccess.get(User.class);
		access.invoke(user, "setAge", new Object[] { 7 });
		// The int 7 is autoboxed to Integer, so the check passes only if getAge's result comes
		// back as Integer 7.
		assertEquals(7, access.invoke(user, "getAge", new Object[0]));
		try {
			access.invoke(user, "getNothing", new Object[0]);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

}
