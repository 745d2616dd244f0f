package net.ralrivel.framework.engine.builder.xml.dynamic;

import java.util.List;
import java.util.Map;

import net.ralrivel.framework.engine.session.Configuration;

/**
 * 动态语句接口
 *
 * 
 */
public interface IDynamicContext
{

    /**
     * 获取绑定属性
     * 
     * @return  绑定属性
     */
    Map getBindings();

    /**
     * 绑定
     * 
     * @param name  属性名称
     * @param value 属性值
     */
    void bind(String name, Object value);

    /**
     * 获取绑定值
     * 
     * @param name  属性名称
     * @return  属性值
     */
    Object getBindValue(String name);

    /**
     * 是否存在值
     * 
     * @param name  属性名称
     * @return  存在值为<CODE>true</CODE>
     */
    boolean containValue(String name);

    /**
     * 添加sql
     * 
     * @param sql   sql
     */
    void appendSql(String sql);

    /**
     * get sql
     * 
     * @return  sql
     */
    String getSql();

    /**
     * 获取UniqueNumber
     * 
     * @return  UniqueNumber
     */
    int getUniqueNumber();

    /**
     * get sql
     * 
     * @return  sql
     */
    StringBuilder getSqlBuilder();

    /**
     * 获取参数
     * 
     * @return   参数集合
     */
    List<Object> getParameters();

    /**
     * 获取配置接口
     * 
     * @return   Configuration
     */
    Configuration getConfiguration();

}
