/*
 * Reads the first row of an app configuration query into an AppConfig, or returns null if there is
 * none; further rows are not read.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.AppConfig;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class AppConfigListRS implements ResultSetExtractor<AppConfig>{

	@Override
	public AppConfig extractData(ResultSet rs) throws SQLException,
			DataAccessException {
		AppConfig appConfig = null;
		if(rs.next()){
			appConfig = new AppConfig();
			appConfig.setId(rs.getString("id"));
			appConfig.setAppCode(rs.getString("app_code"));
			appConfig.setAppName(rs.getString("app_name"));
			appConfig.setMysqlUrl(rs.getString("mysql_url"));
			appConfig.setCreateUser(rs.getString("create_user"));
			// getDate returns a java.sql.Date, which carries the date without a time of day.
			appConfig.setCreateTime(rs.getDate("create_time"));
			appConfig.setModifyUser(rs.getString("modify_user"));
			appConfig.setModifyTime(rs.getDate("modify_time"));
		}
		return appConfig;
	}

}
