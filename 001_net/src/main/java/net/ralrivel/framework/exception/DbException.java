/*
 * Unchecked exception for database failures; its constructors pass a message, a cause, or an error
 * code and message to FrameworkException.
 */
package net.ralrivel.framework.exception;

/**
 * 数据库错误
 */
public class DbException extends FrameworkException {

	private static final long serialVersionUID = 1L;

	public DbException(String message) {
		super(message);
	}

	public DbException(Throwable cause) {
		super(cause);
	}

	public DbException(String code, String message) {
		super(code, message);
	}

}
