package net.ralrivel.framework.util;

import org.springframework.util.ClassUtils;

/**
 * 类工具，沿用Spring的ClassUtils
 */
public abstract class ClassHelper extends ClassUtils {
}
