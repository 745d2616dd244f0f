/*
 * Category schemas are persisted and retrieved through keyed statements run by the JDBC helper
 * from BizDao, with CategorySchemaRowMapper for lists and CategorySchemaListRS for single rows.
 */
package net.ralrivel.ask.daos.impl;

import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.ICategorySchemaDao;
import net.ralrivel.ask.models.CategorySchema;
import net.ralrivel.ask.models.orms.CategorySchemaListRS;
import net.ralrivel.ask.models.orms.CategorySchemaRowMapper;
import net.ralrivel.framework.dao.BizDao;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

import org.springframework.stereotype.Repository;

@Repository
public class CategorySchemaDao extends BizDao<CategorySchema> implements ICategorySchemaDao {

	@Override
	public boolean create(CategorySchema entity) {
		return this.getJdbcDao().insert("CategorySchema_create", entity);
	}

	@Override
	public int update(CategorySchema current, Map<String, Object> changeValues) {
		return this.getJdbcDao().update("CategorySchema_update", changeValues);
	}

	@Override
	public boolean delete(String id) {
		// Yields true only if the delete affected one or more rows.
		return this.getJdbcDao().updateRaw("CategorySchema_delete", new Object[]{id}) > 0;
	}

	@Override
	public CategorySchema findUnique(String id) {
		return this.getJdbcDao().selectRawOne("CategorySchema_findUnique", new CategorySchemaListRS(), new Object[]{id});
	}

	@Override
	public List<CategorySchema> find(Map<String, Object> params) {
		return this.getJdbcDao().selectList("CategorySchema_find", new CategorySchemaRowMapper(), params);
	}

	@Override
	public List<CategorySchema> findAll() {
		// Same CategorySchema_find statement as the filtered find, run without any parameters.
		return this.getJdbcDao().selectList("CategorySchema_find", new CategorySchemaRowMapper());
	}

	public List<CategorySchema> find(PaginateDTO page, Map<String, Object> params) {
		// Paged variant of find over the same statement.
		return this.getJdbcDao().selectPagedList("CategorySchema_find", page, new CategorySchemaRowMapper(), params);
	}

	@Override
	public CategorySchema findTop(int top) {
		// The int top is the only positional argument, and the result is read as a single schema
		// through CategorySchemaListRS rather than as a list.
		return this.getJdbcDao().selectRawOne("CategorySchema_findTop", new CategorySchemaListRS(), new Object[] {top});
	}

}
