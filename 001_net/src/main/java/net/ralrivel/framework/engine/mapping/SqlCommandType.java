package net.ralrivel.framework.engine.mapping;

/**
 * 
 * <pre>
 * SQL操作类型
 * </pre>
 */
public enum SqlCommandType {
    /**
     * 未知类型
     */
    UNKNOWN,
    /**
     * 新增
     */
    INSERT,
    /**
     * 更新
     */
    UPDATE,
    /**
     * 删除
     */
    DELETE,
    /**
     * 查询
     */
    SELECT;
}
