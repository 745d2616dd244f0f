package net.ralrivel.ask.models;

import net.ralrivel.framework.domain.BaseEntity;

/**
 * 问题分类
 *	
 */
public class QuestionCategory extends BaseEntity {
	private static final long serialVersionUID = 5793861919709147212L;

	/**
	 * 问题id
	 */
	private String       questionId;
    /**
     * 分类编码
     */
    private long          categoryCode;
    /**
     * 所属分类模式
     */
    private String       categorySchemaId;

    /**
     * 获得问题id 
     * @return 问题id
     */
    public String getQuestionId() {
        return questionId;
    }

    /**
     * 设置问题id 
     * @param questionId 问题id 
     */
    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * @see QuestionCategory#getCategoryCode()
     * @see CategoryItem#getCode()
     * @return
     */
    public long getCategoryCode() {
        // Together with categorySchemaId, this links a question to a CategoryItem, whose code is
        // also a long. A code alone does not say which schema it belongs to.
        return categoryCode;
    }

    /**
     * @see QuestionCategory#getCategoryCode()
     * @see CategoryItem#getCode()
     * @param categoryCode
     */
    public void setCategoryCode(long categoryCode) {
        this.categoryCode = categoryCode;
    }

    /**
     * @see QuestionCategory#getCategorySchemaId()
     * @see CategorySchema#getIdt()
     */
    public String getCategorySchemaId() {
        // The schema id is stored as given, and nothing checks it against the code.
        return categorySchemaId;
    }

    /**
     * @see QuestionCategory#getCategorySchemaId()
     * @see CategorySchema#getIdt()
     */
    public void setCategorySchemaId(String categorySchemaId) {
        this.categorySchemaId = categorySchemaId;
    }

}
