package net.ralrivel.ask.daos;

import net.ralrivel.ask.enums.StatisticItem;
import net.ralrivel.ask.models.Statistic;
import net.ralrivel.framework.dao.IBizDao;

/**
 * Counters keyed by statistic item and target id. getNumber yields 0 when no row exists, so
 * callers call intValue without a null check. findUnique returns null instead.
 */
public interface IStatisticDao extends IBizDao<Statistic> {

	/**
	 * 增加统计数量
	 * @param item 统计项
	 * @param targetId 统计项目标id
	 * @return 返回成功还是失败。
	 */
	int increase(StatisticItem item, String targetId);
	
	/**
	 * 查询指定统计项目标的统计信息。
	 * @param item 数据统计项目
	 * @param targetId 统计项目标id
	 * @return 返回查询的Statistic对象，查询无结果返回null.
	 */
	Statistic findUnique(StatisticItem item, String targetId);
	
	/**
	 * 获取指定统计项目标对应的统计数值。  如果查询不到统计数据，返回0.
	 * @param item 统计项目
	 * @param targetId 统计项目标id
	 */
	Long getNumber(StatisticItem item, String targetId);
}
