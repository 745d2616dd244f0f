/*
 * Unchecked exception for bad parameters, built from a message only, with no error code.
 */
package net.ralrivel.framework.exception;

/**
 * 参数错误
 */
public class ParameterException extends FrameworkException {

	private static final long serialVersionUID = 1L;

	public ParameterException(String message) {
		super(message);
	}

}
