/*
 * Times User.count reads of the age property through a BeanWrapper around one prepared User, then
 * prints the elapsed milliseconds and whether the value read was 20, matching the plain reflection
 * loop in ReflectTest.
 */
package net.ralrivel.framework.test;

import net.ralrivel.framework.engine.reflection.factory.DefaultObjectFactory;
import net.ralrivel.framework.engine.reflection.wrapper.BeanWrapper;

public class ReflectTest2 {

    public static void main(String[] args) {
        User user =new User();
        user.setAge(20);
        user.setAge2(19);
        user.setName("");
        user.setName2("jim");
        user.setEmail2("jim@2008");
        DefaultObjectFactory factory=new DefaultObjectFactory();
        BeanWrapper bw=new BeanWrapper(user);
        try {
            int age=0;
            long start= System.currentTimeMillis();
            for(long i=0;i<User.count;i++){
            	
               // The wrapper is built once, outside the loop, so the timing covers only the
               // lookups by property name.
               age=(int) bw.get("age"); 
            }
            long end= System.currentTimeMillis();
            System.out.println(end-start);
            System.out.println(age==20);
          
        } catch (Exception ex) {
           ex.printStackTrace();
        }
        
        
   
    }

}
