package net.ralrivel.framework.dao;

import java.util.List;
import java.util.Map;

import net.ralrivel.framework.domain.BaseEntity;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

/**
 * Per-entity data contract, with database access through getJdbcDao(). update returns an affected
 * row count, while create and delete only report success. The two find overloads differ by a
 * PaginateDTO, which selects the paged query.
 */
public interface IBizDao<T extends BaseEntity> {
    /**
     * get the JdbcDao
     * @return the jdbcDao
     */
    IJdbcDao getJdbcDao();
    /**
     * insert the data into database
     * 
     * @return whether insert successfully
     * @param entity the data to be inserted
     */
    boolean create(T entity);

    /**
     * update the specific data in the database
     * 
     * @param entity the data to be updated
     * @param fields the specific fields to be updated
     * @return the number of the rows updated
     */
    int update(T entity, Map<String, Object> fields);

    /**
     * delete the specific data in database
     * 
     * @param id the id of the data to be deleted
     * @return whether delete successfully
     */
    boolean delete(String id);

    /**
     * get the specific entity by the id
     * 
     * @param id the id of the data to be queried
     * @return the data queried
     */
    T findUnique(String id);

    /**
     *  get a list of entities according to given conditions
     *  
     * @param cond the conditions of the list query
     * @return the list query results
     */
    List<T> find(Map<String, Object> cond);

    /**
     *  get the full list of entities
     *  
     * @return the list queried
     */
    List<T> findAll();

    /**
     * get a paged list of entities according to given conditions
     * 
     * @param page the page request parameter
     * @param cond the conditions of the list query
     * @return the paged list queried
     */
    List<T> find(PaginateDTO page, Map<String, Object> cond);
}
