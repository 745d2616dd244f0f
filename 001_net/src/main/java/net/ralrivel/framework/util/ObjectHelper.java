package net.ralrivel.framework.util;

import org.springframework.util.ObjectUtils;

/**
 * 对象工具，沿用Spring的ObjectUtils
 */
public abstract class ObjectHelper extends ObjectUtils {
}
