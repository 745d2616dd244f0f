/*
 * Wraps a Spring-provided cache bean with switchable, prefixed keys that embed the calling
 * method's name. get and both put overloads build the key through encodeToKey from the configured
 * prefix, the method that called them, a suffix and optional ids. A value put from one method is
 * therefore found only by a get from a method of the same name with the same suffix and ids.
 * Settings are read from ApplicationSetting on every call; when the switch is off, get returns
 * null and put does nothing.
 */
package net.ralrivel.ask.common.util;

import java.io.Serializable;

import net.ralrivel.framework.cache.ICache;
import net.ralrivel.framework.properties.ApplicationSetting;
import net.ralrivel.framework.spring.SpringContextHolder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class CacheUtil {

    private static final Logger log = LoggerFactory.getLogger(CacheUtil.class);
    /**
     * 键值分隔符
     */
    private static final String KEY_SEPARATOR = "_";

    /**
     * Filled lazily from the Spring bean named cacheService and stays null until a lookup
     * succeeds.
     */
    private static ICache<String, Object> cacheService;//缓存服务

    /**
     * 获取cacheService(cache服务)
     *
     * @return
     */
    public static final ICache<String, Object> getCacheService() {
        // While the field is still null, each call retries the bean lookup and logs the failure
        // again.
        if (cacheService == null)
            cacheService = SpringContextHolder.getBean("cacheService");
        if (cacheService == null)
            log.error("Fail to init cacheService!");
        return cacheService;
    }

    /**
     * 获取调用者方法名(在找不到缓存时,非常有用)
     *
     * @return
     */
    private static String getCallerMethodName() {
        // Frame 0 is getStackTrace, 1 is this method, 2 is get or put, and 3 is their caller, so
        // this works only when called directly from get or put.
        return Thread.currentThread().getStackTrace()[3].getMethodName();
    }

    public static int getDefaultTtl() {
        // Minutes; falls back to 24 * 60 = 1440, one day.
        return ApplicationSetting.getInt("memcache.ttl.minute.default", 24 * 60);
    }

    public static int getNumberTtl() {
        return ApplicationSetting.getInt("memcache.ttl.minute.number", 10);
    }

    public static boolean isMemcacheEnabled() {
        // Caching stays on unless memcache.switch.on is set to false.
        return ApplicationSetting.getBoolean("memcache.switch.on", true);
    }

    /**
     * 构造缓存的key值<br>
     * 注:此key值没有过期时间<p>
     * 
     * @param callerName   缓存数据对象的方法,  唯一标识,
     * @param keySuffix  缓存内容简述(不能为null或空), 标识内容的属性
     * @param ids		  参数的属性变化(缺省为null或空)
     * 
     * @return
     */
    private static String encodeToKey(String callerName, String keySuffix, Serializable... ids) {
        // Checked only when the JVM runs with assertions enabled; otherwise a null or blank suffix
        // goes into the key as is.
        assert keySuffix != null && !keySuffix.trim().equals("");
        String appCachePrefix=ApplicationSetting.getString("memcache.key.prefix", "ask"); //缓存前缀：缺省值ask
        // With the default prefix, a call from findById with suffix user and id 5 yields
        // ask_findById_user_5.
        StringBuffer sb = new StringBuffer(appCachePrefix).append(KEY_SEPARATOR).append(callerName).append(KEY_SEPARATOR).append(keySuffix);
        if (ids != null && ids.length >= 1) {
            for (Serializable id : ids) {
                // A null id is written as the text null, so an id of null and an id of the string
                // "null" give the same key.
                if (id == null)
                    sb.append(KEY_SEPARATOR).append("null");
                else
                    sb.append(KEY_SEPARATOR).append(id);
            }
            return sb.toString();
        }
        return sb.toString();

    }

    /**
     * 泛型查询缓存，若无指定key的缓存，则返回null<br>
     * 注:具体的过期时间，在加入key值是调用put方法中决定
     * 
     * @param keySuffix   缓存内容简述(不能为null或空), 标识内容的属性
     * @param ids		  参数的属性变化(缺省为null或空)
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String keySuffix, Serializable... ids) {
        // A disabled cache answers like a miss, so callers fall back to loading the data.
        if (!isMemcacheEnabled()) //缓存服务未开启
            return null;
        String cacheKey = encodeToKey(getCallerMethodName(), keySuffix, ids);
        // Unchecked cast: a stored value of another type fails with ClassCastException where the
        // caller assigns it.
        return (T) getCacheService().get(cacheKey);
    }

    /**
     * 泛型缓存对象<br>
     * 默认过期时间为:@see {@link #getDefaultTtl()}
     *
     * @param obj 	被缓存的对象
     * @param keySuffix   缓存内容简述(不能为null或空), 标识内容的属性
     * @param ids		  参数的属性变化(缺省为null或空)
     */
    public static void put(Object obj, String keySuffix, Serializable... ids) {
        if (!isMemcacheEnabled())//缓存服务未开启
            return;
        // Null is never stored, so a null from get always means a miss or caching switched off.
        if (obj == null) {
            log.warn("null obj");
            return;
        }
        String cacheKey = encodeToKey(getCallerMethodName(), keySuffix, ids);
        log.trace("put:{}", cacheKey);
        // The default TTL in minutes is multiplied by 60, so 1440 is passed as 86400.
        getCacheService().put(cacheKey, obj, getDefaultTtl() * 60);
    }

    /**
     * 泛型缓存对象
     *
     * @param ttl 	缓存过期时间(分钟)
     * @param obj 	被缓存的对象
     * @param keySuffix	缓存内容简述(不能为null或空), 标识内容的属性
     * @param ids		参数的属性变化(缺省为null或空)
     */
    public static void put(int ttl, Object obj, String keySuffix, Serializable... ids) {
        if (!isMemcacheEnabled())//缓存服务未开启
            return;
        if (obj == null) {
            log.warn("null obj");
            return;
        }
        String cacheKey = encodeToKey(getCallerMethodName(), keySuffix, ids);
        log.trace("put:{}", cacheKey);
        // ttl is in minutes; for example, 30 is passed to the cache as 1800.
        getCacheService().put(cacheKey, obj, ttl * 60);
    }

}
