package net.ralrivel.framework.engine.express;

import java.util.HashMap;

import net.ralrivel.framework.engine.reflection.wrapper.IObjectWrapper;

/**
 * <pre>
 * 动态SQL的参数绑定表
 * </pre>
 * A plain map whose get and containsKey fall back to the properties of a wrapped bean. Entries put
 * into the map hide the bean property of the same name; isEmpty and size count the entries only.
 */
public class ContextMap extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    private final IObjectWrapper parameterObject;

    public ContextMap() {
        this(null);
    }

    public ContextMap(IObjectWrapper parameterObject) {
        this.parameterObject = parameterObject;
    }

    @Override
    public Object get(Object key) {
        Object value = super.get(key);
        if (value != null || parameterObject == null || super.containsKey(key)) {
            return value;
        }
        String name = (String) key;
        return parameterObject.hasGetter(name) ? parameterObject.get(name) : null;
    }

    @Override
    public boolean containsKey(Object key) {
        return super.containsKey(key) || (parameterObject != null && parameterObject.hasGetter((String) key));
    }

}
