/*
 * Three statement kinds, read back through MappedStatement.getMappedStatementType.
 */
package net.ralrivel.framework.engine.mapping;

/**
 * 
 * <pre>
 * MappedStatement的类型
 * </pre>
 */
public enum MappedStatementType {

    NORMAL, DYNAMIC,
    SQLSOURCE

}
