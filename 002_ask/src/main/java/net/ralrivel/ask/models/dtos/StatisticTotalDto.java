/*
 * Holds overall and per-user counts as longs and works out two figures from them on each read: the
 * share of answers selected and the number of unresolved questions. These figures are not stored,
 * so they always reflect the latest setter values.
 */
package net.ralrivel.ask.models.dtos;

import java.io.Serializable;

public class StatisticTotalDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private long totalQuestion;

	private long totalAnswer;

	private long totalSelectedAnswer;

	private long totalResolvedQuestion;

	private long userTotalQuestion;

	private long userTotalAnswer;

	private long userTotalSelectedAnswer;

	public int getPercentAnswerSelected() {

		// Guards the division, so with no answers the percentage is 0 and no ArithmeticException
		// is thrown.
		if (totalAnswer == 0) {
			return 0;
		}

		// Multiplying before dividing keeps precision: 7 selected of 30 answers gives 700 / 30 =
		// 23.
		return (int) (totalSelectedAnswer * 100 / totalAnswer);
	}

	public long getTotalNotResolvedQuestion() {
		// For example, 50 questions with 42 resolved give 8.
		return totalQuestion - totalResolvedQuestion;
	}

	public long getTotalQuestion() {
		return totalQuestion;
	}

	public void setTotalQuestion(long totalQuestion) {
		this.totalQuestion = totalQuestion;
	}

	public long getTotalAnswer() {
		return totalAnswer;
	}

	public void setTotalAnswer(long totalAnswer) {
		this.totalAnswer = totalAnswer;
	}

	public long getTotalSelectedAnswer() {
		return totalSelectedAnswer;
	}

	public void setTotalSelectedAnswer(long totalSelectedAnswer) {
		this.totalSelectedAnswer = totalSelectedAnswer;
	}

	public long getUserTotalQuestion() {
		return userTotalQuestion;
	}

	public void setUserTotalQuestion(long userTotalQuestion) {
		this.userTotalQuestion = userTotalQuestion;
	}

	public long getUserTotalAnswer() {
		return userTotalAnswer;
	}

	public void setUserTotalAnswer(long userTotalAnswer) {
		this.userTotalAnswer = userTotalAnswer;
	}

	public long getUserTotalSelectedAnswer() {
		return userTotalSelectedAnswer;
	}

	public void setUserTotalSelectedAnswer(long userTotalSelectedAnswer) {
		this.userTotalSelectedAnswer = userTotalSelectedAnswer;
	}

	public long getTotalResolvedQuestion() {
		return totalResolvedQuestion;
	}

	public void setTotalResolvedQuestion(long totalResolvedQuestion) {
		this.totalResolvedQuestion = totalResolvedQuestion;
	}

}
