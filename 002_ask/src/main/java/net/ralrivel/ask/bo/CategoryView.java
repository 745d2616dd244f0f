/*
 * Holds a category's display data (name, schema id, root items) and an ordered code-to-label map
 * that buildSchemaView fills from a CategorySchema.
 */
package net.ralrivel.ask.bo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.models.CategoryItem;
import net.ralrivel.ask.models.CategorySchema;

public class CategoryView {
	private String name;
	private String categorySchemaId;
	/**
	 * LinkedHashMap keeps the codes in the order they appear in the schema string.
	 */
	private Map<String, String> schemaMap = new LinkedHashMap<String, String>();
	private List<CategoryItem> rootItems;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Map<String, String> getSchemaMap() {
		return schemaMap;
	}

	public void setSchemaMap(Map<String, String> schemaMap) {
		this.schemaMap = schemaMap;
	}

	public List<CategoryItem> getRootItems() {
		return rootItems;
	}

	public void setRootItems(List<CategoryItem> rootItems) {
		this.rootItems = rootItems;
	}

	public String getCategorySchemaId() {
		return categorySchemaId;
	}

	public void setCategorySchemaId(String categorySchemaId) {
		this.categorySchemaId = categorySchemaId;
	}

	public void buildSchemaView(CategorySchema schema) {
		this.name = schema.getName();
		String codeStr = schema.getNameCodes();
		String labelStr = schema.getNameLabels();
		// Codes and labels are paired by position after splitting on "-": codes "a-b-c" with
		// labels "X-Y" give a=X, b=Y, c=null. Entries are added to the existing map without
		// clearing it, and a repeated code replaces its earlier label.
		String[] codes = codeStr.split("-");
		String[] labels = labelStr.split("-");
		for(int i = 0; i < codes.length; i++){
			this.schemaMap.put(codes[i], i < labels.length ? labels[i] : null);
		}
	}

}
