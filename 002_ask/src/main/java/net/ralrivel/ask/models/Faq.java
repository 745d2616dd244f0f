/*
 * Holds one frequently asked question with its answer, each in both html and plain text; the
 * creator's id sits in the inherited createUser.
 */
package net.ralrivel.ask.models;

import net.ralrivel.framework.domain.BaseEntity;

/**
 * 常见问题；createUser为创建人的用户id
 */
public class Faq extends BaseEntity {
	private static final long serialVersionUID = 7674918311415852851L;

	/** 问题(html) */
	private String question;
	/** 问题(纯文本) */
	private String questionTxt;
	/** 答案(html) */
	private String answer;
	/** 答案(纯文本) */
	private String answerTxt;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getQuestionTxt() {
		return questionTxt;
	}

	public void setQuestionTxt(String questionTxt) {
		this.questionTxt = questionTxt;
	}

	public String getAnswer() {
		return answer;
	}

	/**
	 * The html answer and answerTxt are independent fields; setting one never updates the other.
	 */
	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getAnswerTxt() {
		return answerTxt;
	}

	public void setAnswerTxt(String answerTxt) {
		this.answerTxt = answerTxt;
	}
}
