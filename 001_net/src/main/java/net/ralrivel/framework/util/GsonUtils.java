/*
 * Serializes objects to JSON with a single shared Gson instance, which Gson supports because it is
 * thread-safe.
 */
package net.ralrivel.framework.util;

import com.google.gson.Gson;

/**
 * JSON工具（Gson）
 */
public abstract class GsonUtils {

	private static final Gson gson = new Gson();

	public static String toJson(Object object) {
		return gson.toJson(object);
	}

}
