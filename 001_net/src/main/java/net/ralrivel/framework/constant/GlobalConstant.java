/*
 * Holds shared string keys and numeric defaults that other code reads by name. As interface fields
 * they are implicitly public static final, so they are compile-time constants copied into each
 * caller; changing a value means recompiling the code that uses it.
 */
package net.ralrivel.framework.constant;

/**
 * 全局常量接口类
 */
public interface GlobalConstant {

    /**
     * 请求的全局标记
     */
    String GLOBAL_USER_KEY                 = "CEDU_G_USER_FLAG";

    /**
     * The value is the key text itself, not an address.
     */
    String HOST_URL                        = "hostUrl";

    /**
     * 全局系统皮肤的标记
     */
    String APP_THEME                       = "theme";

    /**
     * 加密参数前缀
     */
    String CRYPT_PREFIX                    = "c_";

    /**
     * 分页查询总数的默认值
     */
    int DEFAULT_TOTAL_COUNT           = 10;

    /**
     * Key text for a paging total count, separate from the numeric default DEFAULT_TOTAL_COUNT
     * above.
     */
    String PAGING_TOTAL_COUNT_KEY = "totalCount";

    int DEFAULT_ITEM_NUM = 5;
    /**
     * 缓存清除标识缀后
     */
    String CACHE_TEMPLATE_TAG_CLEAR_SUFFIX = "_CACHE_CLEAR";

    /**
     * 数据无更新
     */
    int IS_NO_CHANGE = -1;

    /**
     * 用于session中存修改操作前值
     */
    String SESSION_OLD_VALUE = "CEDU_OLD_VALUE";

    /**
     * 全局异常类的标记
     */
    String GLOBAL_CEDU_EXCEPTION_KEY         = "CEDU_EX_KEY";
}
