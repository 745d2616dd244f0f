/*
 * Keeps one Configuration in a static field, which is readable from anywhere and set only from
 * within this package.
 */
package net.ralrivel.framework.engine.builder.xml;

import net.ralrivel.framework.engine.session.Configuration;

public class ConfigurationHolder{

    /**
     * Shared by all threads and null until setConfiguration has been called.
     */
    private static Configuration configuration=null;

    /**
     * @return configuration
     */
    public static Configuration getConfiguration() {
        return configuration;
    }

    
    /**
     * @param configuration 要设置的 configuration
     */
    static void setConfiguration(Configuration configuration) {
        // Package-private, so only classes in this package can replace the held value.
        ConfigurationHolder.configuration = configuration;
    }
    
    
    
}
