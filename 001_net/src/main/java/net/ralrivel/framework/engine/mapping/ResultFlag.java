package net.ralrivel.framework.engine.mapping;

/**
 * 
 * <pre>
 * 结果集处理方式标志
 * </pre>
 */
public enum ResultFlag {
    /**
     * 通过属性set方法
     */
    Property,
    /**
     * 结果集中主键处理
     */
    ID,
    /**
     * 构造函数处理
     */
    CONSTRUCTOR,
    /**
     * 与其它Bean关联
     */
    Association,
    /**
     * 集合处理
     */
    Collection,
    /**
     * valueOf is case-sensitive, so lookups must use "Property", not "PROPERTY".
     */
    Discriminator;
}
