/*
 * Pairs one object with the cached MetaClass of its runtime class. get and set look up the invoker
 * by name, which throws for an unknown name, then call it through invoke, which turns each call
 * failure into FrameworkException. The has* and type methods answer from the MetaClass alone,
 * without touching the object.
 */
package net.ralrivel.framework.engine.reflection.wrapper;

import java.lang.reflect.InvocationTargetException;

import net.ralrivel.framework.engine.reflection.MetaClass;
import net.ralrivel.framework.engine.reflection.Reflector;
import net.ralrivel.framework.engine.reflection.factory.DefaultObjectFactory;
import net.ralrivel.framework.engine.reflection.factory.ObjectFactory;
import net.ralrivel.framework.engine.reflection.invoker.Invoker;
import net.ralrivel.framework.exception.FrameworkException;

/**
 * Property access to a bean through its getters and setters (see MetaClass for the names). An
 * unknown name, or a getter or setter that throws, gives FrameworkException.
 */
public class BeanWrapper implements IObjectWrapper {

    /**
     * Holds no state and is used only by the constructor that takes a Class.
     */
    private static final ObjectFactory OBJECT_FACTORY = new DefaultObjectFactory();

    /**
     * One shared empty argument array for every getter call.
     */
    private static final Object[] NO_ARGUMENTS = new Object[0];

    private final Object object;

    private final MetaClass metaClass;

    public BeanWrapper(Object object) {
        this.object = object;
        // The object must not be null, since its runtime class is read here.
        this.metaClass = Reflector.forClass(object.getClass());
    }

    /**
     * Wraps a new instance of the class, made with its no-argument constructor.
     */
    public BeanWrapper(Class<?> type) {
        this(OBJECT_FACTORY.create(type));
    }

    @Override
    public Object get(String name) {
        return invoke(metaClass.getGetInvoker(name), name, NO_ARGUMENTS);
    }

    @Override
    public void set(String name, Object value) {
        invoke(metaClass.getSetInvoker(name), name, new Object[] { value });
    }

    private Object invoke(Invoker invoker, String name, Object[] args) {
        try {
            return invoker.invoke(object, args);
        } catch (InvocationTargetException e) {
            // Unwraps the exception thrown by the getter or setter, so the cause is that exception
            // rather than the reflection wrapper.
            throw new FrameworkException("Could not access property '" + name + "' of " + object.getClass().getName(),
                    e.getCause());
        } catch (Exception e) {
            // Other failures, such as IllegalAccessException or an IllegalArgumentException from a
            // value of the wrong type for the setter, keep that exception as the cause.
            throw new FrameworkException("Could not access property '" + name + "' of " + object.getClass().getName(), e);
        }
    }

    @Override
    public boolean hasGetter(String name) {
        return metaClass.hasGetter(name);
    }

    @Override
    public boolean hasSetter(String name) {
        return metaClass.hasSetter(name);
    }

    @Override
    public Class<?> getGetterType(String name) {
        return metaClass.getGetterType(name);
    }

    @Override
    public Class<?> getSetterType(String name) {
        return metaClass.getSetterType(name);
    }

    @Override
    public Object getObject() {
        return object;
    }

}
