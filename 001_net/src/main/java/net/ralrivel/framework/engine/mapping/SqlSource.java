package net.ralrivel.framework.engine.mapping;

/**
 * <pre>
 * 表示从XML元素或注解中得到的SQL内容。主要包含了动态SQL节点
 * </pre>
 */
public interface SqlSource {

    /**
     * 获取包含格式化/转义预处理语句和参数映射参数的BoundSql实例
     * 
     * @param parameterObject Object
     * @return BoundSql
     */
    BoundSql getBoundSql(Object parameterObject);
}
