/*
 * Holds one intercepted call (its target, the reflected method and its arguments) so an
 * interceptor can inspect them and then run the call itself through proceed.
 */
package net.ralrivel.framework.engine.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * <pre>
 * 被拦截的方法调用
 * </pre>
 */
public class Invocation {

    private final Object target;
    private final Method method;
    private final Object[] args;

    public Invocation(Object target, Method method, Object[] args) {
        this.target = target;
        this.method = method;
        this.args = args;
    }

    public Object getTarget() {
        return target;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }

    /**
     * Runs the intercepted method.
     */
    public Object proceed() throws InvocationTargetException, IllegalAccessException {
        // Reflection errors pass straight through, and an exception thrown by the method itself
        // arrives wrapped in InvocationTargetException.
        return method.invoke(target, args);
    }

}
