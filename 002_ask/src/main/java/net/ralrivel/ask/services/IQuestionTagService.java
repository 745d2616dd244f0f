package net.ralrivel.ask.services;

import java.util.List;

import net.ralrivel.ask.models.QuestionTag;

/**
 * The tag types courseId and activityId are the ones VenusWebServiceClient reads from QuestionTag.
 */
public interface IQuestionTagService {
	List<String> findTagIdByQuestionId(String questionId);

	List<QuestionTag> findTagByQuestionId(String questionId);
	
	boolean delTagIdByQuestionId(String questionId);

	boolean createQuestionTagId(String questionId,String tagId);
	
	QuestionTag findOneQuestionId(String questionId);
	
	/**
	 * Unlike the two-argument form, this one records the tag type.
	 */
	boolean createQuestionTagId(String questionId, String tagId, String tagType);
}
