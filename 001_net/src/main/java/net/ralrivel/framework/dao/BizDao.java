/*
 * Base class for entity DAOs that keeps the injected IJdbcDao. Subclasses must implement IBizDao's
 * create, update and find methods, and they reach the database through getJdbcDao.
 */
package net.ralrivel.framework.dao;

import net.ralrivel.framework.domain.BaseEntity;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class BizDao<T extends BaseEntity> implements IBizDao<T> {


    /**
     * Stays null until Spring calls setJdbcDao.
     */
    private IJdbcDao jdbcDao;

    /**
     * @return the jdbcDao
     */
    @Override
    public IJdbcDao getJdbcDao() {
        return jdbcDao;
    }

    /**
     * @param jdbcDao the jdbcDao to set
     */
    @Autowired(required = true)
    public void setJdbcDao(IJdbcDao jdbcDao) {
        // With required=true, Spring fails to wire this bean when no IJdbcDao bean exists.
        this.jdbcDao = jdbcDao;
    }
}
