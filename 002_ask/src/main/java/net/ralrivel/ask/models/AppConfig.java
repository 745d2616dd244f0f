/*
 * Holds one application's configuration: its code, its display name and the address of its
 * database.
 */
package net.ralrivel.ask.models;

import net.ralrivel.framework.domain.BaseEntity;

/**
 * 应用配置
 */
public class AppConfig extends BaseEntity {
	private static final long serialVersionUID = 545363681616962640L;

	/** 应用编码 */
	private String appCode;
	/** 应用名称 */
	private String appName;
	/** 数据库地址 */
	private String mysqlUrl;

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getMysqlUrl() {
		return mysqlUrl;
	}

	/**
	 * Stored exactly as given; nothing here checks or parses the address.
	 */
	public void setMysqlUrl(String mysqlUrl) {
		this.mysqlUrl = mysqlUrl;
	}
}
