package net.ralrivel.framework.engine.builder.xml.dynamic;

/**
 * 动态语句生成节点接口
 *
 * 
 */
public interface SqlNode
{

    /**
     * 生成可执行SQL语句
     * 
     * @param context   上下文
     * @return  执行结果
     */
    boolean apply(IDynamicContext context);
}
