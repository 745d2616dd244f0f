/*
 * Times User.count reflective calls of User.getAge on one prepared User, then prints the elapsed
 * milliseconds and whether the last value read was 20.
 */
package net.ralrivel.framework.test;

import java.lang.reflect.Method;

public class ReflectTest {
    public static void main(String[] args) {
        User user =new User();
        user.setAge(20);
        user.setAge2(19);
        user.setName("");
        user.setName2("jim");
        user.setEmail2("jim@2008");
        @SuppressWarnings("rawtypes")
        Class clz;
        try {
            clz = User.class;
            Method method = clz.getMethod("getAge");
            method.setAccessible(true);
            int age=0;
            long start= System.currentTimeMillis();
            for(long i=0;i<User.count;i++){
            	
               // invoke returns the int boxed as an Integer, which the cast unboxes; only the last
               // round's value is kept for the check below.
               age=(int) method.invoke(user); 
            }
            long end= System.currentTimeMillis();
            System.out.println(end-start);
            System.out.println(age==20);
        } catch (Exception ex) {
           ex.printStackTrace();
        }
        
        
   
    }
}
