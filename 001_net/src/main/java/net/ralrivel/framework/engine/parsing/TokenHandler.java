package net.ralrivel.framework.engine.parsing;

/**
 * 
 * <pre>
 * SQL标签处理接口
 * </pre>
 */
public interface TokenHandler {
    /**
     * Handle token
     * 
     * @param content String
     * @return String
     */
    String handleToken(String content);
}
