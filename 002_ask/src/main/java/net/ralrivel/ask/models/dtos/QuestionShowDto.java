/*
 * Bundles a question with its answers and one tag into a single Serializable object so it can be
 * cached as one value.
 */
package net.ralrivel.ask.models.dtos;

import java.io.Serializable;
import java.util.List;

import net.ralrivel.ask.models.Answer;
import net.ralrivel.ask.models.Question;
import net.ralrivel.ask.models.QuestionTag;

/**
 * 问题显示（缓存用）
 */
public class QuestionShowDto implements Serializable {
	private static final long serialVersionUID = 5477197318101497525L;

	/**
	 * Question and Answer extend BaseEntity, and Java serialization of this object succeeds only
	 * if every object it reaches is Serializable.
	 */
	private Question question;
	private List<Answer> answers;
	/**
	 * One tag only, not the question's full tag list.
	 */
	private QuestionTag nameTag;

	public Question getQuestion() {
		return question;
	}

	public void setQuestion(Question question) {
		this.question = question;
	}

	public List<Answer> getAnswers() {
		return answers;
	}

	public void setAnswers(List<Answer> answers) {
		this.answers = answers;
	}

	public QuestionTag getNameTag() {
		return nameTag;
	}

	public void setNameTag(QuestionTag nameTag) {
		this.nameTag = nameTag;
	}
}
