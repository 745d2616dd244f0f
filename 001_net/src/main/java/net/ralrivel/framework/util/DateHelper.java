/*
 * Parses text into a Date using a SimpleDateFormat made fresh on each call, so no formatter is
 * shared between threads; text that fails to parse throws IllegalArgumentException naming the text
 * and the pattern.
 */
package net.ralrivel.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public abstract class DateHelper {

	/**
	 * 按格式把文本解析为日期
	 */
	public static Date format(String pattern, String text) {
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			throw new IllegalArgumentException("'" + text + "' does not match the date pattern " + pattern, e);
		}
	}

}
