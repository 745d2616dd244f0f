package net.ralrivel.framework.engine.mapping;

/**
 * 
 * <pre>
 * 属性名与表字段映射接口
 * </pre>
 */
public interface IPropertyColumnMappingStrategy {

    /**
     * 返回属性对应的物理表字段名
     * 
     * @param table String
     * @param property String
     * @return String
     */
    String convert(String table, String property);
}
