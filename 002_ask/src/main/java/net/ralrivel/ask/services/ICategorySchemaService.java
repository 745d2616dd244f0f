/*
 * Declares category-schema lookups, listing and changes. create and delete report success as
 * booleans, update returns an int, and findTop returns one schema for a given number.
 */
package net.ralrivel.ask.services;

import java.util.List;

import net.ralrivel.ask.models.CategorySchema;

public interface ICategorySchemaService {

	CategorySchema findById(String id);

	List<CategorySchema> findAll();
	
	boolean delete(String id);

	boolean create(CategorySchema categorySchema);

	/**
	 * Takes both the new and the stored schema.
	 */
	int update(CategorySchema newCategorySchema, CategorySchema oldCategorySchema);

	CategorySchema findTop(int number);
	
}
