package net.ralrivel.framework.engine.builder.xml.dynamic;

import java.util.List;

import net.ralrivel.framework.engine.mapping.SqlMapperException;
import net.ralrivel.framework.engine.session.Configuration;

/**
 * trim
 *
 * Writes the text of its contents between prefix and suffix, after cutting one leading word of
 * prefixesToOverride and one trailing word of suffixesToOverride (each a '|'-separated list,
 * compared ignoring case). Only text is cut, so the parameters stay aligned with the '?'.
 */
public class TrimSqlNode implements SqlNode
{

    private final List<SqlNode> contents;

    private final String prefix;

    private final String[] prefixesToOverride;

    private final String suffix;

    private final String[] suffixesToOverride;

    /**
     * 构造器
     * 
     * @param configuration configuration
     * @param contents  语句
     * @param prefix    前缀，可为null
     * @param prefixesToOverride    需去除的开头，如"AND|OR"，可为null
     * @param suffix    后缀，可为null
     * @param suffixesToOverride    需去除的结尾，如","，可为null
     */
    public TrimSqlNode(Configuration configuration, List<SqlNode> contents, String prefix, String prefixesToOverride,
        String suffix, String suffixesToOverride)
    {
        this.contents = contents;
        this.prefix = prefix;
        this.prefixesToOverride = prefixesToOverride == null ? new String[0] : prefixesToOverride.split("\\|");
        this.suffix = suffix;
        this.suffixesToOverride = suffixesToOverride == null ? new String[0] : suffixesToOverride.split("\\|");
    }

    @Override
    public boolean apply(IDynamicContext context)
    {
        StringBuilder sql = context.getSqlBuilder();
        int start = sql.length();
        for (SqlNode node : contents)
        {
            node.apply(context);
        }
        String body = sql.substring(start).trim();
        sql.setLength(start);
        body = cutSuffix(cutPrefix(body));
        if (body.length() == 0)
        {
            if (canBlank())
            {
                return true;
            }
            throw new SqlMapperException("The " + prefix + " clause has no content.");
        }
        if (start > 0 && sql.charAt(start - 1) != ' ')
        {
            sql.append(' ');
        }
        if (prefix != null)
        {
            sql.append(prefix).append(' ');
        }
        sql.append(body);
        if (suffix != null)
        {
            sql.append(' ').append(suffix);
        }
        sql.append(' ');
        return true;
    }

    /**
     * 内容为空时是否允许不输出
     * 
     * @return  <CODE>true</CODE>表示允许，否则内容为空时抛出SqlMapperException
     */
    protected boolean canBlank()
    {
        return true;
    }

    private String cutPrefix(String body)
    {
        for (String word : prefixesToOverride)
        {
            int len = word.length();
            // "AND" must not cut the start of "ANDROID=?", so a word ending in a letter needs a
            // non-word character after it.
            if (len > 0 && body.regionMatches(true, 0, word, 0, len)
                && (body.length() == len || !isWordChar(word.charAt(len - 1)) || !isWordChar(body.charAt(len))))
            {
                return body.substring(len).trim();
            }
        }
        return body;
    }

    private String cutSuffix(String body)
    {
        for (String word : suffixesToOverride)
        {
            int len = word.length();
            int at = body.length() - len;
            if (len > 0 && at >= 0 && body.regionMatches(true, at, word, 0, len)
                && (at == 0 || !isWordChar(word.charAt(0)) || !isWordChar(body.charAt(at - 1))))
            {
                return body.substring(0, at).trim();
            }
        }
        return body;
    }

    private static boolean isWordChar(char c)
    {
        return Character.isLetterOrDigit(c) || c == '_';
    }

}
