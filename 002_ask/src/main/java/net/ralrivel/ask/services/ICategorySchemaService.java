package net.ralrivel.ask.services;

import java.util.List;

import net.ralrivel.ask.models.CategorySchema;

public interface ICategorySchemaService {

	CategorySchema findById(String id);

	List<CategorySchema> findAll();
	
	boolean delete(String id);

	boolean create(CategorySchema categorySchema);

	/**
	 * Takes both the current and the replacement schema.
	 */
	int update(CategorySchema categorySchema, CategorySchema newCategorySchema);

	CategorySchema findTop(int level);
	
}
