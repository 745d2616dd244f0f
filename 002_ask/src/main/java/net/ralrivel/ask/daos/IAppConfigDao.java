/*
 * AppConfig data access that adds nothing to the inherited IBizDao operations.
 */
package net.ralrivel.ask.daos;

import net.ralrivel.ask.models.AppConfig;
import net.ralrivel.framework.dao.IBizDao;

public interface IAppConfigDao extends IBizDao<AppConfig> {

}
