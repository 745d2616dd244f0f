package net.ralrivel.framework.engine.mapping;

/**
 * 
 * <pre>
 * 结果集映射
 * </pre>
 * Only the type of MappedStatement's resultMap, which nothing sets.
 */
public class ResultMap {
}
