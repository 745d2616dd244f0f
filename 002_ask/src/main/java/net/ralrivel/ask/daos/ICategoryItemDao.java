package net.ralrivel.ask.daos;

import java.util.List;
import java.util.Map;

import net.ralrivel.ask.models.CategoryItem;
import net.ralrivel.framework.dao.IBizDao;

/**
 * Category items form a nested-set tree per schema, each item with a long code. Children are
 * fetched by level between two codes. Remote codes map to schema id and local code lists, the same
 * shape as the user's data role map.
 */
public interface ICategoryItemDao extends IBizDao<CategoryItem> {
	/**
	 * 查询全部的题目维度信息
	 * @return 维度信息集合
	 */
	List<CategoryItem> queryCategoryItemInfo();
	
	/**
	 * 题目维度树形开始
	 * @param categorySchemaId 题目维度方案id
	 * @param level 题目维度级别
	 * @return 对应的题目维度数据
	 */
	List<CategoryItem> findByTreeLevel(String categorySchemaId,int level );
	/**
	 * 题目结束
	 * @param categorySchemaId 题目维度方案id
	 * @param level 题目维度级别
	 * @param beginCode 题目维度nestset编码
	 * @param endCode 题目维度nestset编码
	 * @return 将找到的题目信息返回
	 */
	List<CategoryItem> findChildrenByCodes(String categorySchemaId, int level, long beginCode,long endCode);
	
	/**
	 * 对应维度下的题目
	 * @param categorySchemaId 题目维度方案id
	 * @param code 题目维度nestset编码
	 * @return 对应维度下的题目详情
	 */
	CategoryItem  findByCode( String categorySchemaId,String code );
	/**
	 * Finds the category item of one schema bound to a question.
	 */
	CategoryItem findByQuestionSchema(String questionId, String schemaId);
	
	/**
	 * 根据远程code批量查询数据返回本地code集合。
	 * Map
	 * 			key : categorySchemaId 维度id
	 * 			value : List<Long> 该维度id下的数据code
	 */
	Map<String,List<Long>> findCategroyCodeByRemoteCodes(String[] remoteCodes);
}
