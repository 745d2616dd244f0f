package net.ralrivel.framework.engine.parsing;

/**
 * <pre>
 * SQL标签解析：把open与close之间的内容交给TokenHandler替换
 * </pre>
 */
public class GenericTokenParser {

    private final String openToken;

    private final String closeToken;

    private final TokenHandler handler;

    public GenericTokenParser(String openToken, String closeToken, TokenHandler handler) {
        this.openToken = openToken;
        this.closeToken = closeToken;
        this.handler = handler;
    }

    /**
     * Example with "#{" and "}": "a=#{a} and b=#{ b }" hands "a" and "b" (trimmed) to the handler,
     * in that order, and puts what it returns in their place. An open token with no close token
     * after it is kept as text.
     */
    public String parse(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        int from = 0;
        int start = text.indexOf(openToken);
        while (start > -1) {
            int end = text.indexOf(closeToken, start + openToken.length());
            if (end == -1) {
                break;
            }
            builder.append(text, from, start);
            builder.append(handler.handleToken(text.substring(start + openToken.length(), end).trim()));
            from = end + closeToken.length();
            start = text.indexOf(openToken, from);
        }
        builder.append(text, from, text.length());
        return builder.toString();
    }

}
