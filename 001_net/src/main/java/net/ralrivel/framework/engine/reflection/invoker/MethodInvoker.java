package net.ralrivel.framework.engine.reflection.invoker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a getter or a setter.
 */
public class MethodInvoker implements Invoker {

    private final Method method;
    private final Class<?> type;

    /**
     * @param type the getter's return type or the setter's parameter type
     */
    public MethodInvoker(Method method, Class<?> type) {
        this.method = method;
        this.type = type;
        // A public method of a class that is not public needs this to be callable.
        try {
            method.setAccessible(true);
        } catch (RuntimeException e) {
            // not permitted (e.g. a JDK class): the public method is called as is
        }
    }

    @Override
    public Object invoke(Object target, Object[] args) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    @Override
    public Class<?> getType() {
        return type;
    }

}
