/*
 * Static helpers for view expressions: a permission check against the current user's codes, the
 * configured image path, and reading settings.
 */
package net.ralrivel.ask.tags;

import net.ralrivel.ask.common.UserPermissionContext;
import net.ralrivel.framework.properties.ApplicationSetting;
import net.ralrivel.framework.util.DigestHelper;

import org.springframework.util.StringUtils;

public class ElTags {
	/**
	 * 判断当前用户是否具有指定的权限
	 */
	public static boolean hasPermission(String url) {
		boolean b = false;
		// 权限码为url的md5值
		String code = DigestHelper.md5ToHex(url);
		// Without a current permission or its code set, the check returns false.
		if (UserPermissionContext.getUserPermission() != null && UserPermissionContext.getUserPermission().getPermissionCodes() != null) {
			b = UserPermissionContext.getUserPermission().getPermissionCodes().contains(code);
		}
		return b;
	}
	
	/**
	 * 获取配置的图片路径，未配置时返回传入的路径
	 */
	public static String getImagePath(String path){
		String imagePath = ApplicationSetting.getString("questionImagePath");
		// A blank or missing setting falls back to the given path.
		if(!StringUtils.hasText(imagePath)){
			imagePath = path;
		}
		return imagePath;
	}
	
	
	/**
	 * 获取配置项
	 */
	public static String getApplicationSetting(String key){
		// A missing key yields an empty string.
		return ApplicationSetting.getString(key, "");
	}
}
