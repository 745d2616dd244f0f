/*
 * Holds one count of one item for the object whose id is the inherited id.
 */
package net.ralrivel.ask.models;

import net.ralrivel.framework.domain.BaseEntity;

/**
 * 统计数；id为被统计对象的id
 */
public class Statistic extends BaseEntity {
	private static final long serialVersionUID = 2319724388333390735L;

	/** 统计项，见StatisticItem */
	private int type;
	/** 数量 */
	private long number;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getNumber() {
		return number;
	}

	public void setNumber(long number) {
		// A long, so a count that was never set reads as 0.
		this.number = number;
	}
}
