package net.ralrivel.projects.venus;

import java.util.Map;

import net.ralrivel.framework.mvc.web.springext.ModelView;

/**
 * 项目进度接口
 */
public interface IProjectProgressService
{
    
    /**
     * @return 获取进度类型
     */
    public int getType();
    
    /**
     * @return 进度类型描述
     */
    public String getDescription();
    
    /**
     * 获得项目的参数上下文<br?>
     * 进度计算策略中可能需要的参数
     * 
     * @param projectId 项目Id
     * @return 参数
     * @see #calculateProjectProgress(String, Map)
     * @see #setProjectProgressStrategy(String, Map)
     * @see #saveProjectProgressStrategy(String, Map)
     * @see #hasFinished(String, Map)
     */
    Map<String, Object> getContext(String projectId);
    
    /**
     * 计算项目进度<br?>
     * 根据上下文参数及项目Id，得到项目进度
     * 
     * @param projectId 项目Id
     * @param context 进度依赖的资源Id及策略说明
     * @return 不同的策略可能要返回不同的值,且后续结果集的呈现也是不同策略对于显示的实现方式
     */
    <T> T calculateProjectProgress(String projectId, Map context);
    
    /**
     * 设置进度策略<br?>
     * 设置当前策略<br?>
     * 此方法返回的是一个特定的视图（或页面）视图（页面） 要显示的内容由策略的上下文决定
     * 
     * @param projectId 项目Id
     * @param context 上下文
     * @return 视图（或页面）
     */
    ModelView setProjectProgressStrategy(String projectId, Map context);
    
    /**
     * 保存进度策略<br?>
     * 保存当前策略信息
     * 
     * @param projectId 项目Id
     * @param context 上下文
     * @return 视图（或页面）
     */
    ModelView saveProjectProgressStrategy(String projectId, Map context);
    
    /**
     * 判断项目是否学习完成
     * 
     * @param projectId 项目Id
     * @param context 上下文
     * @return
     */
    boolean hasFinished(String projectId, Map context);
    
}
