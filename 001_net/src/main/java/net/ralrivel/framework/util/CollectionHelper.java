package net.ralrivel.framework.util;

import org.springframework.util.CollectionUtils;

/**
 * 集合工具，沿用Spring的CollectionUtils
 */
public abstract class CollectionHelper extends CollectionUtils {
}
