/*
 * AppConfig entries are stored and read through keyed statements executed by the JDBC helper
 * inherited from BizDao, covering create, update, delete, a single lookup, and filtered, full and
 * paged listings.
 */
package net.ralrivel.ask.daos.impl;

import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.IAppConfigDao;
import net.ralrivel.ask.models.AppConfig;
import net.ralrivel.ask.models.orms.AppConfigListRS;
import net.ralrivel.ask.models.orms.AppConfigRowMapper;
import net.ralrivel.framework.dao.BizDao;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

import org.springframework.stereotype.Repository;

@Repository
public class AppConfigDao extends BizDao<AppConfig> implements IAppConfigDao {

	@Override
	public boolean create(AppConfig entity) {
		return this.getJdbcDao().insert("AppConfig_create", entity);
	}

	@Override
	public int update(AppConfig current, Map<String, Object> changeValues) {
		return this.getJdbcDao().update("AppConfig_update", changeValues);
	}

	@Override
	public boolean delete(String id) {
		// Converts the affected-row count to a boolean: zero rows, as with an unknown id, yields
		// false.
		return this.getJdbcDao().updateRaw("AppConfig_delete", new Object[]{id}) > 0;
	}

	@Override
	public AppConfig findUnique(String id) {
		return this.getJdbcDao().selectRawOne("AppConfig_findUnique", new AppConfigListRS(), new Object[]{id});
	}

	@Override
	public List<AppConfig> find(Map<String, Object> params) {
		return this.getJdbcDao().selectList("AppConfig_find", new AppConfigRowMapper(), params);
	}

	@Override
	public List<AppConfig> findAll() {
		return this.getJdbcDao().selectList("AppConfig_find", new AppConfigRowMapper());
	}

	/**
	 * Paged listing over the same AppConfig_find statement used by find, with the PaginateDTO
	 * passed alongside the filter map so the helper can restrict the rows.
	 */
	public List<AppConfig> find(PaginateDTO page, Map<String, Object> params) {
		return this.getJdbcDao().selectPagedList("AppConfig_find", page, new AppConfigRowMapper(), params);
	}

}
