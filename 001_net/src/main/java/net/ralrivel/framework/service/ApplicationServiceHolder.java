/*
 * Lazily fetches the Spring bean named "cacheService" the first time it is asked for, and keeps it
 * in a static field for all later callers.
 */
package net.ralrivel.framework.service;

import net.ralrivel.framework.cache.ICache;
import net.ralrivel.framework.spring.SpringContextHolder;

/**
 * 应用服务持有类，从Spring容器中获取并保存缓存服务
 * <br/>
 */

public abstract class ApplicationServiceHolder {
	/**
	 * 缓存服务供应者
	 */
	private static ICache<String, Object> cacheService;
	
	/**
	 * 获取Cache服务
	 * @return ICache
	 */
	@SuppressWarnings("unchecked")
	public static final ICache<String, Object> getCacheService() {
		// If the lookup yields null, the field stays null and the next call looks it up again.
		if(cacheService == null){
			cacheService = (ICache<String, Object>)SpringContextHolder.getBean("cacheService");
		}
		return cacheService;
	}
	
}
