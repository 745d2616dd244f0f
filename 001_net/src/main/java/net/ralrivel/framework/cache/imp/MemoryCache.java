package net.ralrivel.framework.cache.imp;

/**
 * Names the cache logger of MemedCache; it holds no cache of its own.
 */
public final class MemoryCache {

	private MemoryCache() {
	}

}
