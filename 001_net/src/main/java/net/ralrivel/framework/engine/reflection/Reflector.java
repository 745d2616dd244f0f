package net.ralrivel.framework.engine.reflection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 
 * <pre>
 * 搭建反射操作的框架
 * </pre>
 */
public class Reflector {

    /**
     * Global switch; entries already cached stay in the map after it is turned off.
     */
    private static boolean classCacheEnabled = true;
    private static final Map<Class<?>, MetaClass> REFLECTOR_MAP = new ConcurrentHashMap<Class<?>, MetaClass>();

    /**
     * Creates a MetaClass
     * 
     * @param clazz Class<?>
     * @return MetaClass
     */
    public static MetaClass forClass(Class<?> clazz) {
        // With caching on, a null clazz throws NullPointerException, since ConcurrentHashMap
        // rejects null keys.
        if (classCacheEnabled) {
            MetaClass cached = REFLECTOR_MAP.get(clazz);
            // Get then put is not atomic: two threads may each build a MetaClass, and the last put
            // wins.
            if (cached == null) {
                cached = new MetaClass(clazz);
                REFLECTOR_MAP.put(clazz, cached);
            }
            return cached;
        }
        // With caching off, every call builds a new MetaClass.
        return new MetaClass(clazz);

    }

    /**
     * 设置类缓存是否可用
     * 
     * @param classCacheEnabled boolean
     */
    public static void setClassCacheEnabled(boolean classCacheEnabled) {
        Reflector.classCacheEnabled = classCacheEnabled;
    }

    /**
     * Checks whether classCache is enabled or not
     *
     * @return true if classCacheEnabled, false otherwise
     */
    public static boolean isClassCacheEnabled() {
        return classCacheEnabled;
    }
}
