/*
 * FAQ-to-tag links are stored and queried through keyed statements run by the BizDao JDBC helper.
 * This includes lookup and deletion by FAQ id and a single-row fetch through the filtered find
 * statement.
 */
package net.ralrivel.ask.daos.impl;

import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.IFaqTagDao;
import net.ralrivel.ask.models.FaqTag;
import net.ralrivel.ask.models.orms.FaqTagListRS;
import net.ralrivel.ask.models.orms.FaqTagRowMapper;
import net.ralrivel.framework.dao.BizDao;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

import org.springframework.stereotype.Repository;

@Repository
public class FaqTagDao extends BizDao<FaqTag> implements IFaqTagDao {

	@Override
	public boolean create(FaqTag entity) {
		return this.getJdbcDao().insert("FaqTag_create", entity);
	}

	@Override
	public int update(FaqTag current, Map<String, Object> changeValues) {
		return this.getJdbcDao().update("FaqTag_update", changeValues);
	}

	@Override
	public boolean delete(String id) {
		// False when no row matched the id.
		return this.getJdbcDao().updateRaw("FaqTag_delete", new Object[]{id}) > 0;
	}

	@Override
	public FaqTag findUnique(String id) {
		return this.getJdbcDao().selectRawOne("FaqTag_findUnique", new FaqTagListRS(), new Object[]{id});
	}

	@Override
	public List<FaqTag> find(Map<String, Object> params) {
		return this.getJdbcDao().selectList("FaqTag_find", new FaqTagRowMapper(), params);
	}

	@Override
	public List<FaqTag> findAll() {
		return this.getJdbcDao().selectRawList("FaqTag_findAll", new FaqTagRowMapper());
	}

	public List<FaqTag> find(PaginateDTO page, Map<String, Object> params) {
		return this.getJdbcDao().selectPagedList("FaqTag_find", page, new FaqTagRowMapper(), params);
	}

	@Override
	public List<String> findByFaqId(String faqId) {
		// Returns bare strings from the statement rather than FaqTag objects.
		return this.getJdbcDao().selectRawListString("FaqTag_findByFaqId", new Object[]{faqId});
	}

	@Override
	public int deleteByFaqId(String faqId) {
		// Removes the links of one FAQ and returns how many rows went, zero when it had none.
		return this.getJdbcDao().updateRaw("FaqTag_delByFaqId", new Object[]{faqId});
	}

	@Override
	public FaqTag findOne(Map<String, Object> map) {
		// Shares FaqTag_find with the list query but reads one result through FaqTagListRS via
		// selectOne.
		return this.getJdbcDao().selectOne("FaqTag_find",new FaqTagListRS(), map);
	}

}
