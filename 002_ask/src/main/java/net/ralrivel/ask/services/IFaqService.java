/*
 * Declares FAQ operations: search into DTOs, creation from a question and answer pair, lookup,
 * update, closing and retagging. The three addFaq overloads differ only in how tags are given: as
 * one string, a string array or QuestionTag objects.
 */
package net.ralrivel.ask.services;

import java.util.List;

import net.ralrivel.ask.models.Faq;
import net.ralrivel.ask.models.QuestionTag;
import net.ralrivel.ask.models.dtos.FaqDto;
import net.ralrivel.ask.models.dtos.FaqSearchDto;

public interface IFaqService {
	List<FaqDto> findFaqs(FaqSearchDto faqSearchDto);
	public boolean createByQuestion(String questionId, String answerId);
	
	Faq findUnique(String id);
	/**
	 * Tags arrive as one string here, as in the first addFaq overload.
	 */
	public boolean updateFaq(String id, String question, String answer,String questionTxt, String answerTxt, String tags);
	public boolean addFaq(String question, String answer, String questionTxt, String answerTxt, String tags);
	public boolean addFaq(String question, String answer, String questionTxt, String answerTxt,String[] tagArray);
	/**
	 * 关闭
	 * @param faqId
	 * @return
	 */
	boolean close(String faqId);
	/**
	 * 更新标签
	 * @param faqId
	 * @param tags
	 * @return
	 */
	boolean changeTag(String faqId, String tags);
	
	public boolean addFaq(String question, String answer, String questionTxt, String answerTxt, List<QuestionTag> tags);
}
