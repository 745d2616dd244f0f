/*
 * Describes one slave data source by its weight, name and health flag. The constructor rejects a
 * missing name or data source with DbException. compareTo orders instances by ascending weight.
 */
package net.ralrivel.framework.dao;

import javax.sql.DataSource;

import net.ralrivel.framework.exception.DbException;

/**
 * slave 数据库
 */
public class Database implements Comparable<Database> {
    /**
     * 权重
     */
    private int weight = 1;
    /**
     * 数据库名字，用于区别不同的数据库，非数据库的大shema
     */
    private String name;
    /**
     * 从库数据源
     */
    private DataSource dataSource;
    /**
     * 数据库健康状态
     */
    private boolean active = true;

    /**
     * The weight is stored as given, with no range check, so zero or negative weights are
     * accepted.
     */
    public Database(int weight, String name, DataSource dataSource) {
        super();
        // An empty name is rejected as well as a null one. The name check runs first, so when both
        // arguments are missing the error reports the name.
        if (name == null || name.isEmpty()) {
            throw new DbException("The slave database's name is null or empty!");
        } else if (dataSource == null) {
            throw new DbException("The slave database's datasource is null!");
        }
        this.weight = weight;
        this.name = name;
        this.dataSource = dataSource;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Only active can change after construction, and it starts as true.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public int getWeight() {
        return weight;
    }

    public String getName() {
        return name;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    @Override
    public int compareTo(Database o) {
        // With a null argument the result stays 1, so this instance sorts after null.
        int result = 1;
        if (o != null) {
            // The order is ascending by weight. For example, weights 3 and 5 give 3 - 5 = -2, so
            // the weight-3 database comes first, and equal weights give 0.
            result = this.getWeight() - o.getWeight();
        }
        return result;
    }

}
