/*
 * Parses the toy.xml configuration, then times User.count calls of SqlManager.get4 with a map of
 * fourteen keys, each set to 1, and prints the elapsed milliseconds.
 */
package net.ralrivel.framework.test;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.framework.engine.builder.xml.XMLConfigBuilder;
import net.ralrivel.framework.engine.io.Resources;

public class Test2Main {
    public static void main(String[] args) {
        try {
            String resource = "toy.xml";
            InputStream inputStream = Resources.getResourceAsStream(resource);
            XMLConfigBuilder builder = new XMLConfigBuilder(inputStream);
            builder.parse();
            Map<String,Object> p =new HashMap<String,Object>();
            p.put("id", 1);p.put("age", 1);
            p.put("name", 1);p.put("birthday", 1);
            p.put("money", 1);p.put("email", 1);
            p.put("lField", 1);
            p.put("age2", 1);p.put("name2", 1);
            p.put("birthday2", 1);p.put("money2", 1);
            p.put("email2", 1);p.put("lField2", 1);
            p.put("jimEmail", 1);
            // email2 is already present, so this put replaces its value and the map keeps fourteen
            // entries.
            p.put("email2", 1);
            User user=new User();
            user.setAge(20);
            user.setAge2(19);
            user.setName("");
            user.setName2("jim");
            user.setEmail2("jim@2008");
            long start=System.currentTimeMillis();
            for (long i = 0; i < User.count; i++) {
                // Because "name" is non-null, each call builds the ten-condition query with ten
                // parameters. The result is discarded, so the loop measures only the building
                // work.
                SqlManager.get4(p);
            }
            long end = System.currentTimeMillis();
            System.out.println("By1=:");
            System.out.println(end - start);
            
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
