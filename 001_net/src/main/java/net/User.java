package net;

/**
 * Bean of the getter benchmarks AsmTest, CglibFastTest, NormalTest and ReflectTest, which check
 * that getAge returns 4.
 */
public class User {

	/**
	 * Loop count of those benchmarks.
	 */
	public static long count = 1000000;

	private int age = 4;

	public int getAge() {
		return age;
	}

}
