/*
 * Runs once Spring has injected the application context: it makes every request-mapped controller
 * method reflectively accessible, then looks up the BootStrap bean and runs its init between two
 * warning-level log lines. setApplicationContext must be called before afterPropertiesSet, and
 * Spring's bean lifecycle does this for ApplicationContextAware beans.
 */
package net.ralrivel.framework.init;

import java.util.Collection;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * web应用初始化 <br>
 */
public class WebApplicationInitalizer implements
		ApplicationContextAware, InitializingBean {
	/***日志对象*/
	private final static Logger logger = LoggerFactory.getLogger(WebApplicationInitalizer.class);


	@Override
	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		this.applicationContext = applicationContext;
	}

	/**
	 * Set through setApplicationContext before afterPropertiesSet reads it.
	 */
	private ApplicationContext applicationContext;


	@Override
	public void afterPropertiesSet() throws Exception {
		// Lookup by type expects exactly one RequestMappingHandlerMapping bean in this context.
		RequestMappingHandlerMapping requestMappingHandlerMapping =
			applicationContext.getBean(RequestMappingHandlerMapping.class);
		
		if(requestMappingHandlerMapping != null){
			Collection<HandlerMethod> handlerMethods = requestMappingHandlerMapping.getHandlerMethods().values();
			for (Iterator iterator = handlerMethods.iterator(); iterator.hasNext();) {
				HandlerMethod method = (HandlerMethod) iterator.next();
				// setAccessible lets reflective invocation reach handler methods whose class or
				// method is not public.
				method.getMethod().setAccessible(true);
			}
		}
		
		/**
		 * 应用初始化 <br>
		 */
		logger.warn("The application is initalizing ...!");
		// As above, exactly one BootStrap bean is expected, and its init runs while this bean is
		// being initialized.
		BootStrap bootStrap = applicationContext.getBean(BootStrap.class);
		bootStrap.init();
		logger.warn("The application has initalized!");
	
	}
}
