/*
 * Times User.count direct calls of getAge, then prints the elapsed milliseconds and whether the
 * last result equals 4.
 */
package net;

public class NormalTest {

	public static void main(String[] args) {
		User user = new User();
		long start = System.currentTimeMillis();
		int age = 0;
		for (long i = 0; i < User.count; i++) {
			age = user.getAge();
		}

		long end = System.currentTimeMillis();
		System.out.println(end - start);
		System.out.println(age == 4);
	}
}
