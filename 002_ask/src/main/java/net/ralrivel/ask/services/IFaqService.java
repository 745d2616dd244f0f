package net.ralrivel.ask.services;

import java.util.List;

import net.ralrivel.ask.models.Faq;
import net.ralrivel.ask.models.QuestionTag;
import net.ralrivel.ask.models.dtos.FaqDto;
import net.ralrivel.ask.models.dtos.FaqSearchDto;

public interface IFaqService {
	List<FaqDto> findFaqs(FaqSearchDto faqSearchDto);
	/**
	 * The parameter name closeReson is spelled this way in the signature.
	 */
	public boolean createByQuestion(String questionId, String closeReson);
	
	Faq findUnique(String id);
	public boolean updateFaq(String id, String title, String content,String tagId, String categoryId, String creatorId);
	public boolean addFaq(String title, String content, String creatorId, String categoryId, String tagName);
	/**
	 * A literal null as the last argument is ambiguous among String, String[] and List and does
	 * not compile; cast it.
	 */
	public boolean addFaq(String title, String content, String creatorId, String categoryId,String[] tagArray);
	/**
	 * 关闭
	 * @param faqId
	 * @return
	 */
	boolean close(String faqId);
	/**
	 * 更新标签
	 * @param faqId
	 * @param tagName
	 * @return
	 */
	boolean changeTag(String faqId, String tagName);
	
	public boolean addFaq(String title, String content, String creatorId, String categoryId, List<QuestionTag> tags);
}
