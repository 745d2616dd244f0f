/*
 * Error for SQL mapping failures, such as a duplicate or unknown statement id; one constructor
 * also keeps the cause.
 */
package net.ralrivel.framework.engine.mapping;

import net.ralrivel.framework.exception.FrameworkException;

/**
 * SQL映射（动态SQL）执行错误
 */
public class SqlMapperException extends FrameworkException {

	private static final long serialVersionUID = 1L;

	public SqlMapperException(String message) {
		super(message);
	}

	public SqlMapperException(String message, Throwable cause) {
		super(message, cause);
	}

}
