/*
 * A factory that claims no object: hasWrapperFor always answers false, so callers that check it
 * first never reach getWrapperFor, which throws if called.
 */
package net.ralrivel.framework.engine.reflection.wrapper;

import net.ralrivel.framework.engine.reflection.MetaObject;

public class DefaultObjectWrapperFactory implements ObjectWrapperFactory {

    @Override
    public boolean hasWrapperFor(Object object) {
        return false;
    }

    @Override
    public IObjectWrapper getWrapperFor(MetaObject metaObject, Object object) {
        throw new RuntimeException("The DefaultObjectWrapperFactory should never be called to provide an ObjectWrapper.");
    }

}
