/*
 * Stores and reads a user's saved favourites through the JDBC helper from BizDao. Both find and
 * findByQuestionId run the UserFavourite_find statement with a caller-built parameter map. find
 * returns all matching rows through UserFavouriteRowMapper, and findByQuestionId reads a single
 * row through UserFavouriteRS.
 */
package net.ralrivel.ask.daos.impl;

import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.IUserFavouriteDao;
import net.ralrivel.ask.models.UserFavourite;
import net.ralrivel.ask.models.orms.UserFavouriteRS;
import net.ralrivel.ask.models.orms.UserFavouriteRowMapper;
import net.ralrivel.framework.dao.BizDao;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

import org.springframework.stereotype.Repository;

@Repository
public class UserFavouriteDao extends BizDao<UserFavourite> implements IUserFavouriteDao {


    /**
     * 添加
     */
    @Override
    public boolean create(UserFavourite uf) {
        // Inserts the favourite through the UserFavourite_create statement and returns the
        // helper's success flag.
        return this.getJdbcDao().insert("UserFavourite_create", uf);
    }

    @Override
    public int update(UserFavourite current, Map<String, Object> changeValues) {
        return 0;
    }

    @Override
    public boolean delete(String id) {
        // Deletes by id, and 0 affected rows gives false.
        return this.getJdbcDao().updateRaw("UserFavourite_delete", id) > 0;
    }

    @Override
    public UserFavourite findUnique(String id) {
        return null;
    }

    /**
     * 根据条件检索
     */
    @Override
    public List<UserFavourite> find(Map<String, Object> params) {
        // The caller's map supplies the named parameters, and every matching favourite is mapped
        // row by row.
        return this.getJdbcDao().selectList("UserFavourite_find", new UserFavouriteRowMapper(), params);
    }

    @Override
    public List<UserFavourite> findAll() {
        return null;
    }

    public List<UserFavourite> find(PaginateDTO page, Map<String, Object> params) {
        return null;
    }

    /**
     * 根据条件查询单个问题收藏
     */
    @Override
    public UserFavourite findByQuestionId(Map<String, Object> params) {
        // Runs the same statement as find, but selectOne reads a single result through
        // UserFavouriteRS, so params should narrow the match to one favourite.
        return this.getJdbcDao().selectOne("UserFavourite_find", new UserFavouriteRS(), params);
    }

}
