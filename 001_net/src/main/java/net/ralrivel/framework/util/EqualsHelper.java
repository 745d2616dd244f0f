/*
 * Abstract base whose single generic comparison returns false for any two arguments.
 */
package net.ralrivel.framework.util;

public abstract class EqualsHelper {

    public <T> boolean propertyEquals(T one, T another){
        
        return false;
    }
}
