package net.ralrivel.framework.engine.plugin;

import java.util.Properties;

/**
 * <pre>
 * 插件拦截器
 * </pre>
 */
public interface Interceptor {

    /**
     * 拦截
     * 
     * @param invocation Invocation
     * @return Object
     * @exception Throwable Throwable
     */
    Object intercept(Invocation invocation) throws Throwable;

    /**
     * 插件
     * 
     * @param target Object
     * @return Object
     */
    Object plugin(Object target);

    /**
     * 配置属性
     * 
     * @param properties Properties
     */
    void setProperties(Properties properties);
}
