package net.ralrivel.ask.services;

import java.util.List;
import java.util.Map;

import net.ralrivel.ask.models.CategoryItem;

public interface ICategoryItemService {
	

	CategoryItem findById(String id);

	List<CategoryItem> listCategoryItemInfo();
	
	boolean delete(String id);

	boolean create(CategoryItem categoryItem);

	/**
	 * Takes both the current and the replacement item, not a single updated object.
	 */
	int update(CategoryItem categoryItem , CategoryItem newcategoryItem);
	
	public List<CategoryItem> findByLevel(String questionId,int level);
	
	/**
	 * 查询出父分类编号下的子分类
	 * @param categoryCode
	 * @param endLevel 截止层级
	 * @return
	 */
	public List<CategoryItem> findChildrenByCodes(String categoryCode, int endLevel, long terminalId, long userId);
	
	/**
	 * Here the terminal id is a String, while findChildrenByCodes takes it as a long.
	 */
	public CategoryItem findByCode(String termialId,String categoryCode);
	public CategoryItem findCategoryOfQuestionBySchemaId(String termialId,String questionCode);
	
	/**
	 * All remote codes arrive in one String; the result maps each key to a list of Long codes.
	 */
	public Map<String,List<Long>> findCategroyCodeByRemoteCodes(String remoteCodes);
}
