/*
 * Exception for null values; each constructor forwards its arguments unchanged to
 * FrameworkException.
 */
package net.ralrivel.framework.exception;

public class NullExcepiton extends FrameworkException {

	public NullExcepiton() {
	}

	public NullExcepiton(String message) {
		super(message);
	}

	public NullExcepiton(Throwable cause) {
		super(cause);
	}

	public NullExcepiton(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Unlike IllArgumentException, the code is passed through with no prefix.
	 */
	public NullExcepiton(String code, String message) {
		super(code, message);
	}

}
