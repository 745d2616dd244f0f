/*
 * Unchecked exception for cache failures; its constructors pass a message, a cause, or an error
 * code and message to FrameworkException.
 */
package net.ralrivel.framework.exception;

/**
 * 缓存错误
 */
public class CacheException extends FrameworkException {

	private static final long serialVersionUID = 1L;

	public CacheException(String message) {
		super(message);
	}

	public CacheException(Throwable cause) {
		super(cause);
	}

	public CacheException(String code, String message) {
		super(code, message);
	}

}
