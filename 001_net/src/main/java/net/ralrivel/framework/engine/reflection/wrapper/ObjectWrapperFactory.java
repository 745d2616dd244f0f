package net.ralrivel.framework.engine.reflection.wrapper;

import net.ralrivel.framework.engine.reflection.MetaObject;

/**
 * Callers ask hasWrapperFor first and call getWrapperFor only on true; the default factory throws.
 */
public interface ObjectWrapperFactory {

    /**
     * hasWrapperFor
     * 
     * @param object Object
     * @return boolean
     */
    boolean hasWrapperFor(Object object);

    /**
     * getWrapperFor
     * 
     * @param metaObject MetaObject
     * @param object Object
     * @return IObjectWrapper
     */
    IObjectWrapper getWrapperFor(MetaObject metaObject, Object object);

}
