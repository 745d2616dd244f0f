/*
 * CategorySchema data access that adds findTop, which takes an int and returns one schema rather
 * than a list.
 */
package net.ralrivel.ask.daos;

import net.ralrivel.ask.models.CategorySchema;
import net.ralrivel.framework.dao.IBizDao;

public interface ICategorySchemaDao extends IBizDao<CategorySchema> {
	/**
	 * 提取查询维度配置的顶部的CategorySchema
	 * @return 返回停留在主体区域的维度信息
	 */
	CategorySchema findTop(int num);
	
}
