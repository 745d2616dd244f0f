package net.ralrivel.ask.services;

import net.ralrivel.ask.enums.StatisticItem;
import net.ralrivel.ask.models.dtos.StatisticTotalDto;
import net.ralrivel.framework.domain.BaseEntity;

public interface IStatisticService {
	/**
	 * One overload counts against an entity and the other against an id; they return int,
	 * while getNumber returns Long.
	 */
	public int increase(StatisticItem item, BaseEntity subject);

	int increase(StatisticItem item, String id);

	public Long getNumber(StatisticItem item, String id);

	public StatisticTotalDto getTotal();

	public StatisticTotalDto getTotal(String userId);
}
