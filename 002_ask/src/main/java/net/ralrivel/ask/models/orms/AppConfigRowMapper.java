/*
 * Maps every row of an app configuration query to its own AppConfig, copying the same columns as
 * the single-row extractor.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.AppConfig;

import org.springframework.jdbc.core.RowMapper;

public class AppConfigRowMapper implements RowMapper<AppConfig>{

	@Override
	public AppConfig mapRow(ResultSet rs, int rowNum) throws SQLException {
		AppConfig appConfig = new AppConfig();
		// Each label must be selected by the query; a missing column makes the read throw
		// SQLException.
		appConfig.setId(rs.getString("id"));
		appConfig.setAppCode(rs.getString("app_code"));
		appConfig.setAppName(rs.getString("app_name"));
		appConfig.setMysqlUrl(rs.getString("mysql_url"));
		appConfig.setCreateUser(rs.getString("create_user"));
		appConfig.setCreateTime(rs.getDate("create_time"));
		appConfig.setModifyUser(rs.getString("modify_user"));
		appConfig.setModifyTime(rs.getDate("modify_time"));
		return appConfig;
	}

}
