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

	boolean createQuestionTagId(String questionId,String tagIds);
	
	QuestionTag findOneQuestionId(String questionId);
	
	/**
	 * Unlike the two-argument form, this one takes the creating user's id.
	 */
	boolean createQuestionTagId(String questionId, String tagIds, String userId);
}
