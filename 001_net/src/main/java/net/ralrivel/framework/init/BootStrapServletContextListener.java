/*
 * Configures log4j from the classpath resource conf/log4j.properties when the servlet context
 * starts; shutdown does nothing.
 */
package net.ralrivel.framework.init;

import java.io.InputStream;
import java.util.Properties;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.log4j.PropertyConfigurator;

/**
 * 基于web环境的应用初始化类 <br>
 */
public class BootStrapServletContextListener implements ServletContextListener {

	public BootStrapServletContextListener() {
	}

	@Override
	public void contextDestroyed(ServletContextEvent sce) {
	}
	
	@Override
	public void contextInitialized(ServletContextEvent sce) {
		// Prefers the thread's context class loader and falls back to this class's own loader when
		// none is set.
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		if(classLoader == null) {
			classLoader = BootStrapServletContextListener.class.getClassLoader();
		}
	    // try-with-resources closes the stream; any failure, including a missing resource, which
	    // gives load a null stream and makes it throw, is only printed and does not stop startup.
	    try (InputStream is = classLoader.getResourceAsStream("conf/log4j.properties")) {
	    	Properties properties = new Properties();
	    	properties.load(is);
	        PropertyConfigurator.configure(properties);
	    } catch(Exception e1){
	        e1.printStackTrace();
	    }
	}

}
