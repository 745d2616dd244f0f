/*
 * Base unchecked exception of the framework that can carry an error code beside its message. Only
 * the (code, message) constructor sets the code, so every other constructor leaves getCode
 * returning null.
 */
package net.ralrivel.framework.exception;

/**
 * 框架异常的基类（运行时异常），可带错误码
 */
public class FrameworkException extends RuntimeException {

	private static final long serialVersionUID = 7391573224618426327L;

	/**
	 * Null unless the (code, message) constructor was used.
	 */
	private String code;

	public FrameworkException() {
	}

	public FrameworkException(String message) {
		super(message);
	}

	public FrameworkException(Throwable cause) {
		super(cause);
	}

	public FrameworkException(String message, Throwable cause) {
		super(message, cause);
	}

	public FrameworkException(String code, String message) {
		super(message);
		this.code = code;
	}

	public String getCode() {
		return code;
	}

}
