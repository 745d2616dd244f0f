/*
 * Category items are stored and queried through keyed statements executed by the BizDao JDBC
 * helper, mostly with positional arguments whose order must match the statement. Alongside the
 * standard operations, it lists items by tree level within a schema and fetches a child level
 * bounded by two codes. It resolves an item by code or by question and schema, and turns an array
 * of remote codes into a map of code lists.
 */
package net.ralrivel.ask.daos.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.ICategoryItemDao;
import net.ralrivel.ask.models.CategoryItem;
import net.ralrivel.ask.models.orms.CategoryItemListRS;
import net.ralrivel.ask.models.orms.CategoryItemRowMapper;
import net.ralrivel.ask.models.orms.custom.CategoryItemInfoListRS;
import net.ralrivel.ask.models.orms.custom.CategroyCodeMapRS;
import net.ralrivel.framework.dao.BizDao;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

import org.springframework.stereotype.Repository;

@Repository
public class CategoryItemDao extends BizDao<CategoryItem> implements ICategoryItemDao {

	@Override
	public boolean create(CategoryItem entity) {
		return this.getJdbcDao().insert("CategoryItem_create", entity);
	}

	@Override
	public int update(CategoryItem current, Map<String, Object> changeValues) {
		return this.getJdbcDao().update("CategoryItem_update", changeValues);
	}

	@Override
	public boolean delete(String id) {
		return this.getJdbcDao().updateRaw("CategoryItem_delete", new Object[] { id }) > 0;
	}

	@Override
	public CategoryItem findUnique(String id) {
		return this.getJdbcDao().selectRawOne("CategoryItem_findUnique", new CategoryItemListRS(), new Object[] { id });
	}

	@Override
	public List<CategoryItem> find(Map<String, Object> params) {
		return this.getJdbcDao().selectList("CategoryItem_find", new CategoryItemRowMapper(), params);
	}

	@Override
	public List<CategoryItem> findAll() {
		return this.getJdbcDao().selectList("CategoryItem_find", new CategoryItemRowMapper());
	}

	public List<CategoryItem> find(PaginateDTO page, Map<String, Object> params) {
		return this.getJdbcDao().selectPagedList("CategoryItem_find", page, new CategoryItemRowMapper(), params);
	}

	@Override
	public List<CategoryItem> queryCategoryItemInfo() {
		// Uses the custom CategoryItemInfoListRS mapper instead of the plain row mapper.
		return this.getJdbcDao().selectRawList("CategoryItem_info_find", new CategoryItemInfoListRS());
	}

	@Override
	public List<CategoryItem> findByTreeLevel(String schemaId, int treeLevel) {
		// Arguments bind as schema id first, then tree level.
		return this.getJdbcDao().selectRawList("CategoryItem_findByTreeLevel", new CategoryItemRowMapper(), new Object[] { schemaId, treeLevel });
	}
	
	@Override
	public List<CategoryItem> findChildrenByCodes(String schemaId, int childTreeLevel, long beginCode, long endCode) {
		// Binds schemaId, childTreeLevel, beginCode and endCode in that order; swapping the two
		// long bounds would change what the statement receives.
		return this.getJdbcDao().selectRawList("CategoryItem_findByCodes", new CategoryItemRowMapper(), new Object[] { schemaId, childTreeLevel, beginCode, endCode });
	}

	@Override
	public CategoryItem findByCode(String schemaId, String code) {
		return this.getJdbcDao().selectRawOne("CategoryItem_findByCode", new CategoryItemListRS(), new Object[] { schemaId, code });
	}

	@Override
	public CategoryItem findByQuestionSchema(String questionId, String schemaId) {
		// Question id precedes schema id in the bound arguments, the reverse of findByCode, which
		// leads with the schema id.
		return this.getJdbcDao().selectRawOne("CategoryItem_findByQuestionSchema", new CategoryItemListRS(), new Object[] { questionId, schemaId });
	}

	@Override
	public Map<String, List<Long>> findCategroyCodeByRemoteCodes(String[] codeRemotes) {
		Map<String, String[]> params = new HashMap<String, String[]>();
		params.put("codeRemote", codeRemotes);
		// The whole array travels under the single key codeRemote, and CategroyCodeMapRS builds
		// one map of string keys to lists of long codes, returned as the single object from
		// selectOne.
		return this.getJdbcDao().selectOne("CategoryItem_findCodeByCodeRemote", new CategroyCodeMapRS(), params);
	}

}
