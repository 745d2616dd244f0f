package net.ralrivel.framework.taglib.common;

import javax.servlet.jsp.JspException;

import net.ralrivel.framework.taglib.AbstractHtmlTag;

import org.springframework.web.servlet.tags.form.TagWriter;

/**
 * 标签标签。
 */
@SuppressWarnings("serial")
public class LabelTag extends AbstractHtmlTag {

    /** The name of the label tag */
    private static final String LABEL_TAG = "label";

    /** The name of 'for' attribute. */
    private static final String FOR_ATTRIBUTE = "for";

    /** The value of the '<code>for</code>' attribute. */
    private String forId;

    /**
     * Set the value of the '<code>for</code>' attribute.
     * @param forId The value of the for attribute
     */
    public void setFor(String forId) {
        this.forId = forId;
    }

    /**
     * Get the value of the '<code>for</code>' attribute.
     */
    public String getFor() {
        return this.forId;
    }
 
    /**
     * Leaves the label open: forceBlock ends the start tag so the JSP body is written inside it.
     * The for attribute is written only when set.
     */
    @Override
    protected int writeTagContent(TagWriter tagWriter) throws JspException {

        tagWriter.startTag(LABEL_TAG);
        if (getFor() != null)
        {
            tagWriter.writeAttribute(FOR_ATTRIBUTE, getFor());
        }
        writeOptionalAttributes(tagWriter);
        tagWriter.forceBlock();
        return EVAL_BODY_INCLUDE;
    }

    /**
     * Closes the label opened in writeTagContent, after the body has been evaluated.
     */
    @Override
    protected void writeEndTagContent(TagWriter tagWriter) throws JspException {
        tagWriter.endTag();
    }
}
