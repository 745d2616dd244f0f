/*
 * Spring service for category schemas. Each method delegates to the schema DAO, except update,
 * which first diffs the new schema against a caller-supplied old one.
 */
package net.ralrivel.ask.services.impl;

import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.ICategorySchemaDao;
import net.ralrivel.ask.models.CategorySchema;
import net.ralrivel.ask.services.ICategorySchemaService;
import net.ralrivel.framework.util.ObjectEqualsHelper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CategorySchemaService implements ICategorySchemaService {
	@Autowired
	private ICategorySchemaDao categorySchemaDao;
	@Override
	public CategorySchema findById(String id) {
		return categorySchemaDao.findUnique(id);
	}
	@Override
	public List<CategorySchema> findAll() {
		return categorySchemaDao.findAll();
	}
	@Override
	public boolean delete(String id) {
		return categorySchemaDao.delete(id);
	}
	@Override
	public boolean create(CategorySchema categorySchema) {
		return categorySchemaDao.create(categorySchema);
	}
	@Override
	public int update(CategorySchema newCategorySchema,
			CategorySchema oldCategorySchema) {
		// Only these six fields are compared; a difference in any other field is not written.
		Map<String, Object> changeValues = ObjectEqualsHelper.equals(newCategorySchema, oldCategorySchema,
				new String[]{"name", "nameCodes", "nameLabels", "nameCodesRemote", "displayOrder", "encodeMode"});

		if(changeValues.isEmpty()){
			// -1 means no listed field changed, so callers can tell "nothing to do" apart from a
			// DAO row count.
			return -1;
		}else {
			changeValues.put("id", newCategorySchema.getId());
			return categorySchemaDao.update(newCategorySchema, changeValues);
		}
	}
	@Override
	public CategorySchema findTop(int number) {
		// The number is forwarded to the DAO as is, and a single schema is returned.
		return categorySchemaDao.findTop(number);
	}
}
