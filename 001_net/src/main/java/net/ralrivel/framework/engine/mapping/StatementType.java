package net.ralrivel.framework.engine.mapping;

/**
 * 
 * <pre>
 * 语句类型
 * </pre>
 */
public enum StatementType {
    /**
     * 普通
     */
    STATEMENT,
    /**
     * 预编译处理
     */
    PREPARED,
    /**
     * CALLABLE means a stored procedure call through CallableStatement.
     */
    CALLABLE;
}
