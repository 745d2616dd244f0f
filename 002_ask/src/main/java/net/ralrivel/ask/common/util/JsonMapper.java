/*
 * Wraps a Jackson 1 ObjectMapper that does not fail on unknown properties, so fromJson binds a
 * JSON string to a class and ignores extra fields. Null, empty or unparsable input gives null; a
 * parse error is also logged as a warning.
 */
package net.ralrivel.ask.common.util;

import java.io.IOException;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Jackson的json读取封装，json中多出的属性被忽略
 */
public class JsonMapper {

    private static final Logger log = LoggerFactory.getLogger(JsonMapper.class);

    /**
     * Configured only in the constructor, then reused for every call.
     */
    private final ObjectMapper mapper;

    public JsonMapper() {
        mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    /**
     * 把json字符串转换为对象
     * 
     * @param json json字符串
     * @param clazz 对象的类型
     * @return 转换后的对象，json为空或无法解析时返回null
     */
    public <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return mapper.readValue(json, clazz);
        } catch (IOException e) {
            // The exception as last argument lets SLF4J log its stack trace after the JSON text
            // fills the placeholder.
            log.warn("Fail to parse json:{}", json, e);
            return null;
        }
    }
}
