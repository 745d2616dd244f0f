package net.ralrivel.framework.util;

/**
 * 断言工具，沿用Spring的Assert
 */
public abstract class Assert extends org.springframework.util.Assert {
}
