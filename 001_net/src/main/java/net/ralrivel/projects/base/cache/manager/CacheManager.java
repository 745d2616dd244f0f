/*
 * Keeps a Spring-injected cache in a static field; injection is optional, so the field may stay
 * null.
 */
package net.ralrivel.projects.base.cache.manager;

import net.ralrivel.framework.cache.ICache;

import org.springframework.beans.factory.annotation.Autowired;

public final class CacheManager {
	
	private static ICache<String, Object> cacheService;

	
	@Autowired(required=false)
	public final void setCacheService(ICache<String, Object> cacheService) {
		CacheManager.cacheService = cacheService;
	}
	
}
