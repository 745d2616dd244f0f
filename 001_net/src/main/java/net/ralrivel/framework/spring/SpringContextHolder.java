/*
 * Spring calls setApplicationContext when it creates this bean, and the context goes into a static
 * field. That lets code outside Spring look up beans by name through the static getBean.
 */
package net.ralrivel.framework.spring;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 持有Spring上下文，供非Spring管理的类按名称取得Bean
 */
public class SpringContextHolder implements ApplicationContextAware {

	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext context) throws BeansException {
		applicationContext = context;
	}

	/**
	 * @return 名为name的Bean；没有上下文或没有该Bean时为null
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getBean(String name) {
		// Before Spring has set the context, or for an unknown name, this returns null instead of
		// throwing.
		if (applicationContext == null || !applicationContext.containsBean(name)) {
			return null;
		}
		// The cast is unchecked, so a wrong T fails with ClassCastException only where the caller
		// assigns the result.
		return (T) applicationContext.getBean(name);
	}

}
