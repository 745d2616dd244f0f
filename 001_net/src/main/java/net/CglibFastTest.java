/*
 * Times User.count calls of getAge made through java.lang.reflect.Method, then prints the elapsed
 * milliseconds and whether the last result equals 4. Any reflective failure is printed as a stack
 * trace.
 */
package net;

import java.lang.reflect.Method;

public class CglibFastTest {

	public static void main(String[] args) {

		User user = new User();
		try {
			Class clz = User.class;
			Method method = clz.getMethod("getAge");
			method.setAccessible(true);

			int age = 0;

			long start = System.currentTimeMillis();
			for (long i = 0; i < User.count; i++) {
				age = (Integer) method.invoke(user);
			}

			long end = System.currentTimeMillis();
			System.out.println(end - start);
			System.out.println(age == 4);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
