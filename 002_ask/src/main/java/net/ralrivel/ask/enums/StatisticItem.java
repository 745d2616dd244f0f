/*
 * Names the counters the application tracks, each with a key text and a numeric code whose tens
 * digit sets its group: below 10 are hit counts, 11 to 13 are per-user counts, 21 to 24 are
 * overall totals and above 30 are per-question figures. The static predicates classify a raw code
 * by these ranges, and the instance ones do the same for a constant. getExpire gives one fixed
 * lifetime in seconds for every item.
 */
package net.ralrivel.ask.enums;

/**
 * 统计项枚举
 */
public enum StatisticItem {
	QUESTION_HITS("hitsOfQuestion", 1),
	FAQ_HITS("hitsOfFaq", 2),
	
	USER_NUM_QUESTION("totalQuestionOfuser", 11),
	USER_NUM_ANSWER("totalAnswerOfUser", 12),
	USER_NUM_SELECTED_ANSWER("totalSelectedAnswerOfUser", 13),
	
	TOTAL_QUESTION("totalQuestion", 21),
	TOTAL_ANSWER("totalAnswer", 22),
	TOTAL_SELECTED_ANSWER("totalSelectedAnswer", 23),
	TOTAL_RESOLVED_QUESTION("totalResolvedQuestion", 24),
	
	QUESTION_NUM_ANSWER("totalAnswerOfQuestion", 31),
	QUESTION_VOTE_GOOD("goodVoteOfQuestion", 32),
	QUESTION_VOTE_BAD("badVoteOfQuestion", 33);
	
	private String text;
	private int value;
	
	StatisticItem(String text, int value) {
		this.value = value;
		this.text = text;
	}

	public int getValue() {
		return this.value;
	}

	public String getText() {
		return this.text;
	}
	
	/**
	 * 是否hits型
	 */
	public static boolean isHits(int value) {
		// Any code below 10 matches, so 1 and 2 do and 11 does not; no predicate matches the
		// per-user codes 11 to 13.
		return (value < 10);
	}
	
	/**
	 * 是否总量
	 */
	public static boolean isTotal(int value) {
		return (value > 20 && value < 30);
	}
	
	/**
	 * 是否问题信息
	 */
	public static boolean isQuestionInfo(int value) {
		return (value > 30);
	}
	
	/**
	 * 是否hits型
	 */
	public boolean isHits() {
		return (this.value < 10);
	}
	
	/**
	 * 是否总量
	 */
	public boolean isTotal() {
		return (this.value > 20 && this.value < 30);
	}
	
	/**
	 * 是否问题信息
	 */
	public boolean isQuestionInfo() {
		return (this.value > 30);
	}
	
	/**
	 * getExpire 获取key的有效期
	 */
	public static int getExpire() {
		// 10分钟
		return 10 * 60;
	}
}
