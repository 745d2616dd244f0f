package net.ralrivel.framework.engine.builder.xml.dynamic;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.framework.engine.parsing.GenericTokenParser;
import net.ralrivel.framework.engine.parsing.TokenHandler;

/**
 * 动态文本
 *
 * 
 */
public class TextSqlNode implements SqlNode
{

    /**
     * The text is parsed once, on the first apply. Later calls reuse the rewritten text and
     * property names. The flag is set last, under the lock, so a thread that sees it set also
     * sees the parsed text and names.
     */
    private volatile boolean parsed = false;

    private String text;

    private String[] properties;

    private int count = 0;

    /**
     * 构造器
     */
    public TextSqlNode(String text)
    {
        // Turns CR, LF and tab into spaces, then collapses runs of spaces. Example: "a =\n  1" becomes "a = 1".
        this.text = text.replaceAll("\r|\n|\t", " ").replaceAll(" {2,}", " ");
    }

    @Override
    public final boolean apply(IDynamicContext context)
    {
        if (!parsed)
        {
            synchronized (this)
            {
                if (!parsed)
                {
                    List<String> propertyNames = new ArrayList<String>();
                    GenericTokenParser parser =
                        new GenericTokenParser("#{", "}", new BindingTokenParser(
                            context, propertyNames));
                    // Example: "id = #{id} and n = #{n}" becomes "id = ? and n = ?" with properties [id,
                    // n].
                    this.text = parser.parse(this.text);
                    count = propertyNames.size();
                    if (count > 0)
                    {
                        properties = new String[count];
                        int idx = 0;
                        for (String name : propertyNames)
                        {
                            properties[idx] = name;
                            idx++;
                        }
                    }
                    parsed = true;
                }
            }
        }

        context.appendSql(text);
        if (count > 0)
        {
            List<Object> params = context.getParameters();
            for (int i = 0; i < count; i++)
            {
                // Values are looked up on every apply, in placeholder order. An unbound name adds
                // whatever getBindValue returns for it.
                params.add(context.getBindValue(properties[i]));
            }
        }

        return true;
    }

    private static class BindingTokenParser implements TokenHandler
    {
        private IDynamicContext context;

        private List<String> placeHolders;

        /**
         * 构造器
         * 
         * @param context   上下文
         * @param props 变量集合
         */
        public BindingTokenParser(IDynamicContext context, List<String> props)
        {
            this.context = context;
            this.placeHolders = props;
        }

        @Override
        public String handleToken(String content)
        {
            // 添加变量的个数
            placeHolders.add(content);
            // Every #{...} token becomes a single ?, and its name is recorded in the same order.
            return "?";
        }
    }

}
