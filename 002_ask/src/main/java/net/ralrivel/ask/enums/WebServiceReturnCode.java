/*
 * Turns an operation's outcome into the numeric code an interface returns: true gives 1 and false
 * gives 0.
 */
package net.ralrivel.ask.enums;

/**
 * 接口返回码枚举:1成功、0失败
 */
public enum WebServiceReturnCode {
	SUCCESS(1), FAILURE(0);

	private int code;

	WebServiceReturnCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}

	/**
	 * 操作成功时返回SUCCESS的返回码，否则返回FAILURE的返回码
	 */
	public static int getCodeByBoolean(boolean success) {
		return (success ? SUCCESS : FAILURE).getCode();
	}
}
