/*
 * Builds one CategoryItem from the first row of a category item query, returning null when no row
 * exists; later rows are skipped, so the result describes one item at most.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.CategoryItem;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class CategoryItemListRS implements ResultSetExtractor<CategoryItem>{

	@Override
	public CategoryItem extractData(ResultSet rs) throws SQLException,
			DataAccessException {
		CategoryItem category = null;
		if(rs.next()){
			category = new CategoryItem();
			category.setId(rs.getString("id"));
			category.setCategorySchemaId(rs.getString("category_schema_id"));
			// code is read as a long; code_remote is a separate string column and is copied as
			// text.
			category.setCode(rs.getLong("code"));
			category.setCodeRemote(rs.getString("code_remote"));
			category.setName(rs.getString("name"));
			category.setNameRemote(rs.getString("name_remote"));
			// tree_level and delete_flag come back as 0 when NULL.
			category.setTreeLevel(rs.getInt("tree_level"));
			
			category.setCreateUser(rs.getString("create_user"));
			category.setCreateTime(rs.getDate("create_time"));
			category.setModifyUser(rs.getString("modify_user"));
			category.setModifyTime(rs.getDate("modify_time"));
			category.setDeleteFlag(rs.getInt("delete_flag"));
			
		}
		return category;
	}

}
