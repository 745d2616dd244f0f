/*
 * Annotation placed on a type and kept at runtime, listing the JdbcType values it is tied to; the
 * array may hold several.
 */
package net.ralrivel.framework.engine.type;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * <pre>
 * MappedJdbcTypes
 * </pre>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MappedJdbcTypes {
    JdbcType[] value();
}
