/*
 * Spring service for category items within a schema. Most methods pass straight through to the
 * category item DAO. The update method compares a new item with an old item supplied by the caller
 * and writes only the fields that changed. Remote code lookups accept one comma-separated string
 * and split it into an array for the DAO.
 */
package net.ralrivel.ask.services.impl;

import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.ICategoryItemDao;
import net.ralrivel.ask.models.CategoryItem;
import net.ralrivel.ask.services.ICategoryItemService;
import net.ralrivel.framework.util.ObjectEqualsHelper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CategoryItemService implements ICategoryItemService {
	@Autowired
	private ICategoryItemDao categoryItemDao;

	@Override
	public CategoryItem findById(String id) {
		return categoryItemDao.findUnique(id);
	}
	@Override
	public List<CategoryItem> listCategoryItemInfo(){
		return categoryItemDao.queryCategoryItemInfo();
	}

	@Override
	public boolean delete(String id){
		return categoryItemDao.delete(id);
	}

	@Override
	public boolean create(CategoryItem categoryItem){
		return categoryItemDao.create(categoryItem);
	}

	@Override
	public int update(CategoryItem newCategoryItem, CategoryItem oldCategoryItem){
		// The old item comes from the caller rather than being reread here, so the diff is only as
		// current as that object. Six fields are compared.
		Map<String, Object> changeValues = ObjectEqualsHelper.equals(newCategoryItem, oldCategoryItem,
				new String[]{"categorySchemaId", "code", "codeRemote", "name", "nameRemote", "treeLevel"});

		if(changeValues.isEmpty()){
			// -1 signals that none of the six fields differ, and no write happens.
			return -1;
		}else {
			// The id key is added after the check, so it never counts as a change by itself.
			changeValues.put("id", newCategoryItem.getId());
			return categoryItemDao.update(newCategoryItem, changeValues);
		}
	}

	@Override
	public List<CategoryItem> findByLevel(String schemaId, int treeLevel) {
		return categoryItemDao.findByTreeLevel(schemaId, treeLevel);
	}

	@Override
	public List<CategoryItem> findChildrenByCodes(String schemaId,
			int treeLevel, long beginCode, long endCode) {
		// Passes the tree level and the code bounds unchanged; how the range is applied depends on
		// the DAO query.
		return categoryItemDao.findChildrenByCodes(schemaId, treeLevel, beginCode, endCode);
	}

	@Override
	public CategoryItem findByCode(String schemaId, String code) {
		return categoryItemDao.findByCode(schemaId, code);
	}
	@Override
	public CategoryItem findCategoryOfQuestionBySchemaId(String questionId, String schemaId) {
		return categoryItemDao.findByQuestionSchema(questionId, schemaId);
	}

	@Override
	public Map<String, List<Long>> findCategroyCodeByRemoteCodes(
			String remoteCodes) {
		// The input is split on commas, so "A1,B2" becomes ["A1","B2"]. String.split drops
		// trailing empty parts, so "A1," gives just ["A1"]. A null input throws.
		String[] remoteCodesArr = remoteCodes.split(",");
		return categoryItemDao.findCategroyCodeByRemoteCodes(remoteCodesArr);
	}
}
