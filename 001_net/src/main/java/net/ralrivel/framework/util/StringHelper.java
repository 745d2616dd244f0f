/*
 * Extends commons-lang StringUtils with joinString, which joins an array with a separator through
 * the inherited join.
 */
package net.ralrivel.framework.util;

import org.apache.commons.lang.StringUtils;

/**
 * 字符串工具，沿用commons-lang的StringUtils
 */
public class StringHelper extends StringUtils {

	public static String joinString(String[] values, String separator) {
		return join(values, separator);
	}

}
