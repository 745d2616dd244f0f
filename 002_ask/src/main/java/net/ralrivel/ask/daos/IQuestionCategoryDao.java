/*
 * QuestionCategory data access with only the inherited IBizDao operations.
 */
package net.ralrivel.ask.daos;

import net.ralrivel.ask.models.QuestionCategory;
import net.ralrivel.framework.dao.IBizDao;

public interface IQuestionCategoryDao extends IBizDao<QuestionCategory> {
}
