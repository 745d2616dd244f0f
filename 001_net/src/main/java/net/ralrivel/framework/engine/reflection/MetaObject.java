package net.ralrivel.framework.engine.reflection;

/**
 * <pre>
 * 对象元数据
 * </pre>
 * Only named by ObjectWrapperFactory.getWrapperFor; the engine wraps objects with BeanWrapper and
 * never creates one.
 */
public final class MetaObject {

    private MetaObject() {
    }

}
