/*
 * Times User.count calls of getAge made through a cglib FastMethod, which dispatches through a
 * generated class rather than java.lang.reflect. FastClass.create runs before the clock starts. It
 * then prints the elapsed milliseconds and whether the last result equals 4.
 */
package net;

import net.sf.cglib.reflect.FastClass;
import net.sf.cglib.reflect.FastMethod;

public class ReflectTest {
	public static void main(String[] args) {
		User user = new User();
		
		FastClass fc = FastClass.create(User.class);
		FastMethod method = fc.getMethod("getAge" , new Class[]{});
		
		int age = 0;
		try {
			long start = System.currentTimeMillis();
			for (long i = 0; i < User.count; i++) {
				age = (Integer) method.invoke(user, new Object[0]);
			}
			long end = System.currentTimeMillis();
			System.out.println(end - start);
			System.out.println(age == 4);
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
