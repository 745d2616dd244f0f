/*
 * Times User.count calls of getAge made through the SetGetMethodAccess built for User, naming the
 * method as a string, then prints the elapsed milliseconds and whether the last result equals 4.
 */
package net;

import net.ralrivel.framework.asm.SetGetMethodAccess;

public class AsmTest {

	public static void main(String[] args) {

		User user = new User();
		SetGetMethodAccess setGetMethodAccess = SetGetMethodAccess.get(User.class);

		long start = System.currentTimeMillis();
		int age = 0;
		for (long i = 0; i < User.count; i++) {
			age = (Integer) setGetMethodAccess.invoke(user, "getAge", new Object[0]);
		}

		long end = System.currentTimeMillis();
		System.out.println(end - start);
		System.out.println(age == 4);
	}

}
