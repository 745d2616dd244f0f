package net.ralrivel.framework.util;

/**
 * 加密配置项（"c_"前缀）的解密入口。
 * This build ships no decoder for encrypted settings: the method exists so that
 * FrameworkPropertyPlaceholder compiles, and it decodes nothing. Use plain keys.
 */
public abstract class CryptoHelper {

	public static String bouncyAesDecrypFromHex(String hex) {
		throw new UnsupportedOperationException("encrypted settings (c_ keys) are not supported in this build");
	}

}
