package net.ralrivel.framework.engine.plugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <pre>
 * 被拦截方法的签名
 * </pre>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Signature {

    /**
     * @return the intercepted type
     */
    Class<?> type();

    /**
     * @return the method name
     */
    String method();

    /**
     * @return the parameter types
     */
    Class<?>[] args();
}
