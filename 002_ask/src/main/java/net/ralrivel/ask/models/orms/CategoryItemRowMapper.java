/*
 * Maps each row of a category item query to a new CategoryItem, reading the same columns as the
 * single-row extractor, including the long code and integer tree level.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.CategoryItem;

import org.springframework.jdbc.core.RowMapper;

public class CategoryItemRowMapper implements RowMapper<CategoryItem>{

	@Override
	public CategoryItem mapRow(ResultSet rs, int rowNum) throws SQLException {
		CategoryItem category = new CategoryItem();
		category.setId(rs.getString("id"));
		category.setCategorySchemaId(rs.getString("category_schema_id"));
		// A NULL code yields 0L, since getLong cannot return null.
		category.setCode(rs.getLong("code"));
		category.setCodeRemote(rs.getString("code_remote"));
		category.setName(rs.getString("name"));
		category.setNameRemote(rs.getString("name_remote"));
		category.setTreeLevel(rs.getInt("tree_level"));
		
		category.setCreateUser(rs.getString("create_user"));
		// Dates pass through getDate as java.sql.Date values.
		category.setCreateTime(rs.getDate("create_time"));
		category.setModifyUser(rs.getString("modify_user"));
		category.setModifyTime(rs.getDate("modify_time"));
		category.setDeleteFlag(rs.getInt("delete_flag"));
		return category;
	}

}
