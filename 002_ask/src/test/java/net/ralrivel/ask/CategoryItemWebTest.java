/*
 * Drives the category controller through MockMvc as a logged-in teacher. Each test first creates a
 * schema directly through the service, then adds items by posting forms and reads them back from
 * the list page. The list helper keeps only the items of the test's own schema, keyed by name, so
 * items left by other tests or runs do not interfere. Children are checked for both a six-digit
 * and a ten-digit encode mode, and the show, edit and delete pages are reached by the id in the
 * path.
 */
package net.ralrivel.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.ralrivel.ask.models.CategoryItem;
import net.ralrivel.ask.models.CategorySchema;
import net.ralrivel.ask.services.ICategorySchemaService;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * The knowledge category pages: a teacher adds categories of a schema (2-2-2 codes), edits one and loads a
 * category's children, through the filters of web.xml.
 */
public class CategoryItemWebTest extends WebTests {

	@Test
	public void aTeacherAddsEditsShowsAndDeletesCategoriesAndLoadsChildren() throws Exception {
		// A random login and a random schema name per run keep this data apart from earlier runs.
		MockHttpSession teacher = login("category-" + UUID.randomUUID() + "@campus.example", "teacher");
		CategorySchema schema = new CategorySchema();
		schema.setName("Area " + UUID.randomUUID());
		schema.setNameCodes("province-city-district");
		schema.setNameLabels("Province-City-District");
		schema.setEncodeMode("2-2-2");
		bean(ICategorySchemaService.class).create(schema);

		mvc.perform(get("/categoryItem/add.htm").session(teacher)).andExpect(view().name("jsp:categoryItem/add"));
		// Each row is code, name and tree level. With the 2-2-2 mode, 101000 and 102000 sit under
		// 100000, 101010 is a level below them, and 200000 is a second top-level item.
		String[][] items = {{"100000", "North", "1"}, {"101000", "Hill Town", "2"}, {"102000", "Lake Town", "2"},
				{"101010", "Upper Hill", "3"}, {"200000", "South", "1"}};
		for (String[] item : items) {
			mvc.perform(post("/categoryItem/add.htm").session(teacher).param("categorySchemaId", schema.getId())
					.param("code", item[0]).param("name", item[1]).param("treeLevel", item[2]))
					.andExpect(redirectedUrl("/categoryItem.htm"));
		}
		Map<String, CategoryItem> byName = list(teacher, schema);
		assertEquals(5, byName.size());
		CategoryItem north = byName.get("North");
		// The posted code string comes back as the number 100000.
		assertEquals(100000L, north.getCode());
		assertEquals(schema.getName(), north.getCategorySchema().getName());

		mvc.perform(post("/categoryItem/edit.htm").session(teacher).param("id", byName.get("Lake Town").getId())
				.param("categorySchemaId", schema.getId()).param("code", "102000").param("name", "Lake City").param("treeLevel", "2"))
				.andExpect(redirectedUrl("/categoryItem.htm"));
		// The edited item keeps its id under its new name, so edit updates the record rather than
		// adding one.
		assertEquals(byName.get("Lake Town").getId(), list(teacher, schema).get("Lake City").getId());

		// the next level's items within the parent's code range, and that level's name
		Map<String, Object> children = mvc.perform(get("/categoryItem/loadChildren.json").session(teacher)
				.param("categoryItemId", north.getId())).andReturn().getModelAndView().getModel();
		// For North, a level-1 item, the children are at level 2. 101000 and 102000 fall in its
		// range, while 101010 is level 3 and 200000 is outside it, so two items remain. The
		// level's name is the second part of province-city-district.
		assertEquals("city", children.get("name"));
		@SuppressWarnings("unchecked")
		List<CategoryItem> childItems = (List<CategoryItem>) children.get("items");
		assertEquals(2, childItems.size());
		// The expected order matches ascending codes: Hill Town (101000) before Lake City
		// (102000).
		assertEquals("Hill Town", childItems.get(0).getName());
		assertEquals("Lake City", childItems.get(1).getName());

		// show, edit and delete take the id in the path: the permission names them with {id}
		Map<String, Object> show = mvc.perform(get("/categoryItem/show/" + north.getId() + ".htm").session(teacher))
				.andExpect(view().name("jsp:categoryItem/show")).andReturn().getModelAndView().getModel();
		assertEquals("North", ((CategoryItem) show.get("categoryItem")).getName());
		assertEquals(schema.getName(), ((CategorySchema) show.get("categorySchema")).getName());
		// A student session is refused with 401 for the same show page.
		mvc.perform(get("/categoryItem/show/" + north.getId() + ".htm").session(login("category-" + UUID.randomUUID()
				+ "@campus.example", "student"))).andExpect(status().isUnauthorized());
		mvc.perform(get("/categoryItem/edit/" + north.getId() + ".htm").session(teacher)).andExpect(view().name("jsp:categoryItem/edit"))
				.andExpect(model().attributeExists("categoryItem", "categorySchemas"));
		mvc.perform(get("/categoryItem/delete/" + byName.get("South").getId() + ".htm").session(teacher))
				.andExpect(redirectedUrl("/categoryItem.htm"));
		// After the delete, South no longer appears on the list page, so the map has no entry for
		// it.
		assertNull(list(teacher, schema).get("South"));
	}

	@Test
	public void aFiveLevelSchemaWithTenDigitCodesLoadsItsChildren() throws Exception {
		MockHttpSession teacher = login("category-" + UUID.randomUUID() + "@campus.example", "teacher");
		CategorySchema schema = new CategorySchema();
		schema.setName("Region " + UUID.randomUUID());
		schema.setNameCodes("a-b-c-d-e");
		schema.setNameLabels("A-B-C-D-E");
		// Five two-digit parts give ten-digit codes; 5100000000 is above Integer.MAX_VALUE
		// (2147483647), so the children lookup has to handle codes beyond int range.
		schema.setEncodeMode("2-2-2-2-2");
		bean(ICategorySchemaService.class).create(schema);
		String[][] items = {{"5100000000", "West", "1"}, {"5101000000", "West Hill", "2"}, {"5200000000", "East", "1"}};
		for (String[] item : items) {
			mvc.perform(post("/categoryItem/add.htm").session(teacher).param("categorySchemaId", schema.getId())
					.param("code", item[0]).param("name", item[1]).param("treeLevel", item[2]));
		}

		@SuppressWarnings("unchecked")
		List<CategoryItem> children = (List<CategoryItem>) mvc.perform(get("/categoryItem/loadChildren.json").session(teacher)
				.param("categoryItemId", list(teacher, schema).get("West").getId())).andReturn().getModelAndView().getModel().get("items");
		// Only West Hill lies within West's range at the next level; East, 5200000000, is outside
		// it.
		assertEquals(1, children.size());
		assertEquals("West Hill", children.get(0).getName());
	}

	/** The categories of the schema on the list page, by name. */
	private static Map<String, CategoryItem> list(MockHttpSession session, CategorySchema schema) throws Exception {
		@SuppressWarnings("unchecked")
		List<CategoryItem> all = (List<CategoryItem>) mvc.perform(get("/categoryItem.htm").session(session))
				.andExpect(view().name("jsp:categoryItem/index")).andReturn().getModelAndView().getModel().get("categoryItems");
		Map<String, CategoryItem> byName = new HashMap<String, CategoryItem>();
		for (CategoryItem item : all) {
			// The list page shows the items of every schema, so only this schema's items are kept;
			// a duplicate name within it would keep the last item listed.
			if (schema.getId().equals(item.getCategorySchemaId())) {
				byName.put(item.getName(), item);
			}
		}
		return byName;
	}
}
