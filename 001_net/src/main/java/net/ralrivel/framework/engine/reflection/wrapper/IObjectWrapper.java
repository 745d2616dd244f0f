package net.ralrivel.framework.engine.reflection.wrapper;

/**
 * Reads and writes the properties of one object by name.
 */
public interface IObjectWrapper {

    /**
     * @return the property's value
     */
    Object get(String name);

    void set(String name, Object value);

    boolean hasGetter(String name);

    boolean hasSetter(String name);

    Class<?> getGetterType(String name);

    Class<?> getSetterType(String name);

    /**
     * @return the wrapped object
     */
    Object getObject();

}
