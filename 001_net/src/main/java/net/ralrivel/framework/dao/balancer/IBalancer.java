package net.ralrivel.framework.dao.balancer;

import java.util.Collection;
import java.util.Set;

import net.ralrivel.framework.dao.Database;

/**
 * The Load Balancer Interface.
 * <p>
 * 
 */
public interface IBalancer {
    /**
     * Remove a DataSource.
     * 
     * @param db The Destination DataSource
     * 
     * @return Success or Not
     */
    public boolean remove(Database db);

    /**
     * Add a DataSource.
     * 
     * @param db The Destination DataSource
     * 
     * @return Success or Not
     */
    public boolean add(Database db);

    /**
     * Add a Series of DataSource.
     * 
     * @param dbs A Series of DataSource
     * 
     * @return Success or Not
     */
    public boolean addAll(Collection<Database> dbs);

    /**
     * Pick Next DataSource based on the Balancer Algorithm.
     * 
     * @return The Selected DataSource
     */
    public Database next();

    /**
     * Get the all DataSources.
     * 
     * @return A Series of DataSource
     */
    public Set<Database> all();

    /**
     * Invoke Once Before Invoke Data Source.
     * 
     * @param db The Destination DataSource
     */
    public void beforeInvocation(Database db);

    /**
     * Invoke Once After Invoke Data Source.
     * 
     * @param db The Destination DataSource
     */
    public void afterInvocation(Database db);

    /**
     * Clear the all DataSources on this Balancer.
     */
    public void clear();
}
