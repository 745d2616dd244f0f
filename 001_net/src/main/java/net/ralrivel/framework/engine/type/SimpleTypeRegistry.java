/*
 * Holds a fixed set of value classes, filled once when the class loads, and answers by a plain set
 * lookup whether a class belongs to it.
 */
package net.ralrivel.framework.engine.type;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 
 * <pre>
 * 简单类型登记：此类参数在动态SQL中只以"it"绑定
 * </pre>
 */
public class SimpleTypeRegistry {

    /**
     * Only the static block writes this set, and lookups compare Class objects exactly, so
     * java.sql.Timestamp, a subclass of java.util.Date, is not counted as simple.
     */
    private static final Set<Class<?>> SIMPLE_TYPES = new HashSet<Class<?>>();

    static {
        SIMPLE_TYPES.add(String.class);
        SIMPLE_TYPES.add(Byte.class);
        SIMPLE_TYPES.add(Short.class);
        SIMPLE_TYPES.add(Character.class);
        SIMPLE_TYPES.add(Integer.class);
        SIMPLE_TYPES.add(Long.class);
        SIMPLE_TYPES.add(Float.class);
        SIMPLE_TYPES.add(Double.class);
        SIMPLE_TYPES.add(Boolean.class);
        SIMPLE_TYPES.add(Date.class);
        SIMPLE_TYPES.add(Class.class);
        SIMPLE_TYPES.add(BigInteger.class);
        SIMPLE_TYPES.add(BigDecimal.class);
    }

    /**
     * @return true for exactly these classes (not their subclasses): String, the boxed primitives,
     *         java.util.Date, Class, BigInteger and BigDecimal
     */
    public static boolean isSimpleType(Class<?> clazz) {
        // A null argument gives false, because HashSet accepts null in contains.
        return SIMPLE_TYPES.contains(clazz);
    }

}
