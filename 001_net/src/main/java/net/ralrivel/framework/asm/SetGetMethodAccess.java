package net.ralrivel.framework.asm;

import com.esotericsoftware.reflectasm.MethodAccess;

/**
 * 按方法名调用getter/setter，由ReflectASM生成的字节码直接调用，不经过反射
 */
public class SetGetMethodAccess {

	private final MethodAccess methodAccess;

	private SetGetMethodAccess(MethodAccess methodAccess) {
		this.methodAccess = methodAccess;
	}

	/**
	 * Generates the accessor of the public, protected and package methods of the class.
	 */
	public static SetGetMethodAccess get(Class<?> type) {
		return new SetGetMethodAccess(MethodAccess.get(type));
	}

	/**
	 * Calls the method of that name (the first one, when it is overloaded).
	 *
	 * @throws IllegalArgumentException when the class has no such method
	 */
	public Object invoke(Object target, String methodName, Object[] args) {
		return methodAccess.invoke(target, methodName, args);
	}

}
