package net.ralrivel.framework.engine.mapping;

import java.sql.SQLException;
import java.util.Properties;

import javax.sql.DataSource;

/**
 * <pre>
 * 数据库Id提供接口
 * </pre>
 */
public interface DatabaseIdProvider {

    /**
     * 设置属性
     * 
     * @param p Properties
     */
    void setProperties(Properties p);

    /**
     * 返回数据库ID
     * 
     * @param dataSource DataSource
     * @return String
     */
    String getDatabaseId(DataSource dataSource) throws SQLException;
}
