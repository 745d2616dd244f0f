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
	 * Takes both the new and the stored item, not a single updated object.
	 */
	int update(CategoryItem newCategoryItem , CategoryItem oldCategoryItem);
	
	public List<CategoryItem> findByLevel(String schemaId,int treeLevel);
	
	/**
	 * 查询出父分类编号下的子分类
	 * @param schemaId
	 * @param treeLevel 子分类层级
	 * @return
	 */
	public List<CategoryItem> findChildrenByCodes(String schemaId, int treeLevel, long beginCode, long endCode);
	
	/**
	 * Here the code is a String, while findChildrenByCodes takes the codes as longs.
	 */
	public CategoryItem findByCode(String schemaId,String code);
	public CategoryItem findCategoryOfQuestionBySchemaId(String questionId,String schemaId);
	
	/**
	 * All remote codes arrive in one String; the result maps each key to a list of Long codes.
	 */
	public Map<String,List<Long>> findCategroyCodeByRemoteCodes(String remoteCodes);
}
