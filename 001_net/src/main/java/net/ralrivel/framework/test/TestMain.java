/*
 * Parses toy.xml into a Configuration, then times User.count rounds of looking up the mapped
 * statement By7 and building its bound SQL from a ContextMap holding fourteen keys set to 1, and
 * prints the elapsed milliseconds. The configuration must be parsed before the loop, because the
 * lookups read from it. A failure in parsing or building is printed and ends the run without a
 * timing.
 */
package net.ralrivel.framework.test;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.framework.engine.builder.xml.XMLConfigBuilder;
import net.ralrivel.framework.engine.express.ContextMap;
import net.ralrivel.framework.engine.io.Resources;
import net.ralrivel.framework.engine.mapping.MappedStatement;
import net.ralrivel.framework.engine.reflection.wrapper.BeanWrapper;
import net.ralrivel.framework.engine.reflection.wrapper.IObjectWrapper;
import net.ralrivel.framework.engine.session.Configuration;

public class TestMain {
    public static void main(String[] args) {
        try {
            String resource = "toy.xml";
            InputStream inputStream = Resources.getResourceAsStream(resource);
            XMLConfigBuilder builder = new XMLConfigBuilder(inputStream);
            Configuration config = builder.parse();
            User user=new User();
            user.setAge(20);
            user.setAge2(19);
            user.setName("");
            user.setName2("jim");
            user.setEmail2("jim@2008");
            ContextMap p=new ContextMap();
            p.put("id", 1);p.put("age", 1);
            p.put("name", 1);p.put("birthday", 1);
            p.put("money", 1);p.put("email", 1);
            p.put("lField", 1);
            p.put("age2", 1);p.put("name2", 1);
            p.put("birthday2", 1);p.put("money2", 1);
            p.put("email2", 1);p.put("lField2", 1);
            p.put("jimEmail", 1);
            p.put("email2", 1);
            Map<String,Object> p2 =new HashMap<String,Object>(1);
            IObjectWrapper parameterMetaObject = new BeanWrapper(user);
            ContextMap context=new ContextMap(parameterMetaObject);
            p2.put("it", "fdasfd");
            long start=System.currentTimeMillis();
            for (long i = 0; i < User.count; i++) {
                // The lookup sits inside the loop, so each round times both the fetch from the
                // configuration and the build.
                MappedStatement st1=config.getMappedStatement("By7");
                // The returned bound SQL is discarded; only the time to produce it is measured.
                st1.getBoundSql(p);
            }
            long end = System.currentTimeMillis();
            System.out.println("By1=:");
            System.out.println(end - start);
            
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
