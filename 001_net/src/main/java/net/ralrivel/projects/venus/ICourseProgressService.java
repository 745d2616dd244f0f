package net.ralrivel.projects.venus;

import java.util.Map;

/**
 * 课程进度接口
 */
public interface ICourseProgressService
{
    
    /**
     * @return 获取进度类型
     */
    public int getType();
    
    /**
     * @return 资源描述<br?>
     *         示例为：本进度计算策略应用于PPT资源
     */
    public String getDescription();
    
    /**
     * 计算课程进度<br?>
     * 计算出来的进度是百分比的绝对值即（0~100）
     * 
     * @param courseId 课程Id
     * @param context 进度依赖的资源Id及策略说明
     *            (key值为资源Id，value为该资源相对于总进度的权重,[0~100])
     * @return 进度
     */
    int calculateProgress(String courseId, Map<String, Object> context);
    
    /**
     * 获得当前课程分数<br/>
     * 计算结果包含分数与分数描述
     * @param courseId
     * @param context
     * @return
     */
    ScoreLabelPair calculateScore(String courseId, Map<String, Object> context);
    
    /**
     * 判断课程是否学习完成
     * @param courseId
     * @param context
     * @return
     */
    boolean hasFinished(String courseId, Map<String, Object> context);
}
