/*
 * Builds instances with Spring's BeanUtils, either through the no-argument constructor or through
 * one declared constructor matched exactly by its parameter types.
 */
package net.ralrivel.framework.engine.reflection.factory;

import java.util.Collection;
import java.util.List;
import java.util.Properties;

import net.ralrivel.framework.exception.FrameworkException;

import org.springframework.beans.BeanUtils;

/**
 * Creates objects through their constructors (Spring's BeanUtils); a failure throws
 * BeanInstantiationException.
 */
public class DefaultObjectFactory implements ObjectFactory {

    @Override
    public void setProperties(Properties properties) {
        // no properties
    }

    @Override
    public <T> T create(Class<T> type) {
        return BeanUtils.instantiateClass(type);
    }

    @Override
    public <T> T create(Class<T> type, List<Class<?>> constructorArgTypes, List<Object> constructorArgs) {
        // A null or empty type list means the no-argument constructor, and constructorArgs is then
        // ignored.
        if (constructorArgTypes == null || constructorArgTypes.isEmpty()) {
            return create(type);
        }
        try {
            // getDeclaredConstructor needs the exact declared types, so Integer does not match a
            // constructor declared with int.
            return BeanUtils.instantiateClass(
                    type.getDeclaredConstructor(constructorArgTypes.toArray(new Class<?>[constructorArgTypes.size()])),
                    constructorArgs.toArray());
        } catch (NoSuchMethodException e) {
            throw new FrameworkException("No constructor " + constructorArgTypes + " in " + type.getName(), e);
        }
    }

    @Override
    public <T> boolean isCollection(Class<T> type) {
        // Example: List and Set give true; Map is no Collection, so it gives false.
        return Collection.class.isAssignableFrom(type);
    }

}
