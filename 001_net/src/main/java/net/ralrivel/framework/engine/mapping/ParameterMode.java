/*
 * Direction of a parameter: passed in, returned out, or both.
 */
package net.ralrivel.framework.engine.mapping;

public enum ParameterMode {
    IN, OUT, INOUT
}
