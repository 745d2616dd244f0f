/*
 * Declares a single create operation for question categories, which reports success as a boolean.
 */
package net.ralrivel.ask.services;

import net.ralrivel.ask.models.QuestionCategory;

public interface IQuestionCategoryService {

	boolean create(QuestionCategory questionCategory);
	
}
