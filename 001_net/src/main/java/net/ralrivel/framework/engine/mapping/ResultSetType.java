/*
 * Scroll types for a result set, each with a fixed int code returned unchanged by getValue.
 */
package net.ralrivel.framework.engine.mapping;

/**
 * 
 * <pre>
 * 结果集类型
 * </pre>
 */
public enum ResultSetType {
    /**
     * 仅仅向后滚动
     */
    FORWARD_ONLY(1003),
    SCROLL_INSENSITIVE(1004),
    SCROLL_SENSITIVE(1005);
    private int value;

    ResultSetType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
