/*
 * Produces primary keys as random UUID strings of 36 characters, per instance or statically.
 */
package net.ralrivel.framework.dao.keygen;

import java.util.UUID;

/**
 * 用UUID做主键。 string(36)
 */
public class GuidKeyGenerator implements KeyGenerator {
	@Override
	public String getKey() {
		return UUID.randomUUID().toString();
	}
	
	public static String getUUIDKey(){
		return UUID.randomUUID().toString();
	}
	
}
