package net.ralrivel.framework.exception;

/**
 * 非法参数错误
 */
public class IllArgumentException extends FrameworkException {
	
	private static final long serialVersionUID = 1401599546385403725L;
	/**
	 * 缺省构造函数
	 */
	public IllArgumentException() {
	}

	public IllArgumentException(String message) {
		super(message);
	}

	public IllArgumentException(Throwable cause) {
		super(cause);
	}

	public IllArgumentException(String message, Throwable cause) {
		super(message, cause);
	}
	
	/**
	 * The code is prefixed with "IllArgument ", so "E1" reaches the superclass as "IllArgument E1".
	 */
	public IllArgumentException(String code,String message) {
		super("IllArgument "+code,message);
	}

}
