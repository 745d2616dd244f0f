/*
 * A public class with no fields, methods or declared constructor.
 */
package net.ralrivel.framework.engine.type;

public class T {
}
