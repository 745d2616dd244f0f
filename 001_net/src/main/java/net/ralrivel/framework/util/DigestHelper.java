/*
 * Hashes a string's UTF-8 bytes with MD5 through Spring's DigestUtils, giving 32 hex characters;
 * null text throws NullPointerException.
 */
package net.ralrivel.framework.util;

import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;

/**
 * 摘要工具
 */
public abstract class DigestHelper {

	/**
	 * @return UTF-8字节的MD5，小写十六进制
	 */
	public static String md5ToHex(String text) {
		return DigestUtils.md5DigestAsHex(text.getBytes(StandardCharsets.UTF_8));
	}

}
