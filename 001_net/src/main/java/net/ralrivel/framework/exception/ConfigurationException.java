/*
 * Unchecked exception for configuration errors, built from a message only, so getCode stays null.
 */
package net.ralrivel.framework.exception;

/**
 * 配置错误
 */
public class ConfigurationException extends FrameworkException {

	private static final long serialVersionUID = 1L;

	public ConfigurationException(String message) {
		super(message);
	}

}
