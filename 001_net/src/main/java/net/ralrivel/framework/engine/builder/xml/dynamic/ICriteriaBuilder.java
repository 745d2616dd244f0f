package net.ralrivel.framework.engine.builder.xml.dynamic;

/**
 * builder接口
 *
 * 
 */
public interface ICriteriaBuilder
{

    /**
     * 构建
     * 
     * @param context   context
     * @param top       顶级
     */
    void build(IDynamicContext context, boolean top);
}
