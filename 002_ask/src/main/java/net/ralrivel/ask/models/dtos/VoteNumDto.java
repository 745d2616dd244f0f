/*
 * Holds the vote counts of one target, keyed by score, as a Serializable object for caching.
 */
package net.ralrivel.ask.models.dtos;

import java.io.Serializable;
import java.util.Map;

/**
 * 投票数（缓存用）
 */
public class VoteNumDto implements Serializable {
	private static final long serialVersionUID = 557380681191578132L;

	/** 投票对象id */
	private String id;
	/** 分数到票数 */
	private Map<Integer, Long> scoreNum;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Map<Integer, Long> getScoreNum() {
		return scoreNum;
	}

	/**
	 * Each key is a score and each value the number of votes with it, for example 1 mapped to 12
	 * for twelve votes in support.
	 */
	public void setScoreNum(Map<Integer, Long> scoreNum) {
		this.scoreNum = scoreNum;
	}
}
