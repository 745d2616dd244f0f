/*
 * Maps a property to a column of the same name, ignoring the table.
 */
package net.ralrivel.framework.engine.mapping;

/**
 * 
 * <pre>
 * 默认属性映射策略，即属性名与表字段名相同
 * </pre>
 */
public class DefaultPropertyColumnMappingStrategy implements IPropertyColumnMappingStrategy {

    @Override
    public String convert(String table, String property) {
        return property;
    }

}
