package net.ralrivel.framework.engine.reflection.invoker;

import java.lang.reflect.InvocationTargetException;

/**
 * InvocationTargetException wraps whatever the invoked target itself threw; the cause holds the
 * original.
 */
public interface Invoker {

    /**
     * Invoke
     * 
     * @param target Object
     * @param args Object[]
     * @return Object
     * @exception IllegalAccessException
     * @exception InvocationTargetException
     */
    Object invoke(Object target, Object[] args) throws IllegalAccessException, InvocationTargetException;

    /**
     * getType
     * 
     * @return Class<?>
     */
    Class<?> getType();
}
