/*
 * Writes a single hidden input element and skips any tag body. Its attributes come from the
 * writeOptionalAttributes it inherits from the input-element base.
 */
package net.ralrivel.framework.taglib.common;

import javax.servlet.jsp.JspException;

import net.ralrivel.framework.taglib.AbstractHtmlInputElementTag;

import org.springframework.web.servlet.tags.form.TagWriter;

/**
 * 隐藏框标签。
 */
@SuppressWarnings("serial")
public class HiddenInputTag extends AbstractHtmlInputElementTag
{
    @Override
    protected String getType() {
        return "hidden";
    }

    /**
     * The input is opened and closed at once, with no content between start and end.
     */
    @Override
    protected int writeTagContent(TagWriter tagWriter) throws JspException {
        tagWriter.startTag("input");
        writeOptionalAttributes(tagWriter);
        tagWriter.endTag();
        return SKIP_BODY;
    }
}
