/*
 * Maps every row to a CategoryItem in row order and attaches a CategorySchema holding the schema
 * id and the schema_name column. A new schema object is made for each row, so items sharing a
 * schema do not share one instance. Empty input gives an empty list.
 */
package net.ralrivel.ask.models.orms.custom;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.ask.models.CategoryItem;
import net.ralrivel.ask.models.CategorySchema;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class CategoryItemInfoListRS implements
        ResultSetExtractor<List<CategoryItem>> {

    @Override
    public List<CategoryItem> extractData(ResultSet rs) throws SQLException,
            DataAccessException {
        List<CategoryItem> result = new ArrayList<CategoryItem>();
        while(rs.next()) {
            CategoryItem item = new CategoryItem();
            item.setCategorySchemaId(rs.getString("category_schema_id"));
            item.setCode(rs.getLong("code"));
            item.setName(rs.getString("name"));
            item.setCodeRemote(rs.getString("code_remote"));
            item.setId(rs.getString("id"));
            item.setNameRemote(rs.getString("name_remote"));
            item.setTreeLevel(rs.getByte("tree_level"));
            CategorySchema cs = new CategorySchema();
            // The schema id is copied from the item rather than read again, so both ids stay
            // equal.
            cs.setId(item.getCategorySchemaId());
            cs.setName(rs.getString("schema_name"));
            item.setCategorySchema(cs);
            result.add(item);
        }
        return result;
    }
    
}
