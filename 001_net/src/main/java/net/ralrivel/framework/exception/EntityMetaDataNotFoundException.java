/*
 * Signals that metadata for a persistent entity was not found, passing a message, a cause or a
 * code/message pair through to FrameworkException.
 */
package net.ralrivel.framework.exception;

/**
 * 持久化对象元数据未找到异常
 */
public class EntityMetaDataNotFoundException extends FrameworkException {

	static final long serialVersionUID = -3387516993164239989L;

	/**
	 * 构造函数
	 */
	public EntityMetaDataNotFoundException() {	
	}

	public EntityMetaDataNotFoundException(String message) {
		super(message);
	}

	public EntityMetaDataNotFoundException(Throwable cause) {
		super(cause);
	}

	public EntityMetaDataNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}
	
	/**
	 * The code is prefixed with "EntityMetaData ", so code "E1" reaches the superclass as
	 * "EntityMetaData E1".
	 */
	public EntityMetaDataNotFoundException(String code,String message) {
		super("EntityMetaData "+code,message);
	}
}
