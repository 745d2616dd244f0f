/*
 * Holds SQL text together with its values: an ordered parameter list and an untyped bindings map,
 * all fixed at construction. The shorter constructors leave bindings null, and the single-argument
 * one leaves parameters null as well, so readers of either getter must allow for null.
 */
package net.ralrivel.framework.engine.mapping;

import java.util.List;
import java.util.Map;

/**
 * 
 * <pre>
 * 解析后的SQL模型类
 * </pre>
 */
public class BoundSql {
    private final String sql;
    private final List<Object> parameters;
    private final Map bindings;

    public BoundSql(String sql, Map bindings, List<Object> parameters) {
        this.sql = sql;
        this.bindings = bindings;
        this.parameters = parameters;
    }

    public BoundSql(String sql) {
        this.sql = sql;
        this.bindings = null;
        this.parameters = null;
    }

    public BoundSql(String sql, List<Object> parameters) {
        this.sql = sql;
        this.bindings = null;
        this.parameters = parameters;
    }

    public String getSql() {
        return sql;
    }

    public List<Object> getParameters() {
        return parameters;
    }

    public Map getBindings() {
        return bindings;
    }

}
