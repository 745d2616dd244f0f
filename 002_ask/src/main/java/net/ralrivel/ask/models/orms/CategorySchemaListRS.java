/*
 * Reads the first row of a category schema query into a CategorySchema, or returns null when the
 * query is empty; name_codes, name_labels and name_codes_remote are copied as raw strings with no
 * splitting or parsing here.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.CategorySchema;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class CategorySchemaListRS implements ResultSetExtractor<CategorySchema>{

	@Override
	public CategorySchema extractData(ResultSet rs) throws SQLException,
			DataAccessException {
		CategorySchema categorySchema = null;
		if(rs.next()){
			categorySchema = new CategorySchema();
			categorySchema.setId(rs.getString("id"));
			categorySchema.setName(rs.getString("name"));
			categorySchema.setNameCodes(rs.getString("name_codes"));
			categorySchema.setNameLabels(rs.getString("name_labels"));
			categorySchema.setNameCodesRemote(rs.getString("name_codes_remote"));
			// display_order is an int and reads as 0 when the column is NULL.
			categorySchema.setDisplayOrder(rs.getInt("display_order"));
			// encode_mode is kept as a string without checking its value.
			categorySchema.setEncodeMode(rs.getString("encode_mode"));
			
			categorySchema.setCreateUser(rs.getString("create_user"));
			categorySchema.setCreateTime(rs.getDate("create_time"));
			categorySchema.setModifyUser(rs.getString("modify_user"));
			categorySchema.setModifyTime(rs.getDate("modify_time"));
			categorySchema.setDeleteFlag(rs.getInt("delete_flag"));
		}
		return categorySchema;
	}

}
