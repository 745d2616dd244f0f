/*
 * Maps each row of a category schema query to a new CategorySchema, one per row, with the same
 * column set as the single-row extractor; Spring advances the cursor between calls.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.CategorySchema;

import org.springframework.jdbc.core.RowMapper;

public class CategorySchemaRowMapper implements RowMapper<CategorySchema>{

	@Override
	public CategorySchema mapRow(ResultSet rs, int rowNum) throws SQLException {
		CategorySchema categorySchema = new CategorySchema();
		categorySchema.setId(rs.getString("id"));
		categorySchema.setName(rs.getString("name"));
		// The name code and label columns are stored as plain strings; any structure in them is
		// left to the caller.
		categorySchema.setNameCodes(rs.getString("name_codes"));
		categorySchema.setNameLabels(rs.getString("name_labels"));
		categorySchema.setNameCodesRemote(rs.getString("name_codes_remote"));
		categorySchema.setDisplayOrder(rs.getInt("display_order"));
		categorySchema.setEncodeMode(rs.getString("encode_mode"));
		
		categorySchema.setCreateUser(rs.getString("create_user"));
		categorySchema.setCreateTime(rs.getDate("create_time"));
		categorySchema.setModifyUser(rs.getString("modify_user"));
		categorySchema.setModifyTime(rs.getDate("modify_time"));
		categorySchema.setDeleteFlag(rs.getInt("delete_flag"));
		return categorySchema;
	}

}
