package net.ralrivel.framework.taglib.common;

import javax.servlet.jsp.JspException;

import net.ralrivel.framework.taglib.AbstractHtmlInputElementTag;

import org.springframework.web.servlet.tags.form.TagWriter;

/**
 * 文本框标签。
 */
@SuppressWarnings("serial")
public class InputTag extends AbstractHtmlInputElementTag {

    /**
     * These constants are the literal HTML attribute names written by writeOptionalAttributes.
     */
    public static final String SIZE_ATTRIBUTE = "size";

    public static final String MAXLENGTH_ATTRIBUTE = "maxlength";

    public static final String ALT_ATTRIBUTE = "alt";
    
    public static final String ONSELECT_ATTRIBUTE = "onselect";
    
    public static final String AUTOCOMPLETE_ATTRIBUTE = "autocomplete";
    
    private String size;

    private String maxlength;

    private String alt;
    
    private String onselect;
    
    private String autocomplete;
    
    /**
     * Set the value of the '<code>size</code>' property.
     */
    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Get the value of the '<code>size</code>' property. 
     */
    protected String getSize() {
        return this.size;
    }

    /**
     * Set the value of the '<code>maxlength</code>' property.
     */
    public void setMaxlength(String maxlength) {
        this.maxlength = maxlength;
    }

    /**
     * Get the value of the '<code>maxlength</code>' property. 
     */
    protected String getMaxlength() {
        return this.maxlength;
    }

    /**
     * Set the value of the '<code>alt</code>' property.
     */
    public void setAlt(String alt) {
        this.alt = alt;
    }

    /**
     * Get the value of the '<code>alt</code>' property. 
     */
    protected String getAlt() {
        return this.alt;
    }
    
    /**
     * Set the value of the '<code>onselect</code>' property.
     */
    public void setOnselect(String onselect) {
        this.onselect = onselect;
    }

    /**
     * Get the value of the '<code>onselect</code>' property. 
     */
    protected String getOnselect() {
        return this.onselect;
    }
    
    /**
     * Set the value of the '<code>autocomplete</code>' property.
     * @param autocomplete
     */
    public void setAutocomplete(String autocomplete) {
        this.autocomplete = autocomplete;
    }

    /**
     * Get the value of the '<code>autocomplete</code>' property. 
     * @return
     */
    protected String getAutocomplete() {
        return this.autocomplete;
    }
    
    /**
     * PasswordTag overrides only this method, so it keeps every attribute written here.
     */
    @Override
    protected String getType() {
        return "text";
    }

    /**
     * Writes a single self-closed input and skips the body.
     */
    @Override
    protected int writeTagContent(TagWriter tagWriter) throws JspException {
        tagWriter.startTag("input");
        writeOptionalAttributes(tagWriter);
        tagWriter.endTag();
        return SKIP_BODY;
    }

    /**
     * Adds text-input attributes after the base ones. Each one is written only when it is
     * non-null, so an empty string still produces an empty attribute.
     */
    @Override
    protected void writeOptionalAttributes(TagWriter tagWriter) throws JspException {
        super.writeOptionalAttributes(tagWriter);

        if (getSize() != null) {
            tagWriter.writeAttribute(SIZE_ATTRIBUTE, getSize());
        }
        if (getMaxlength() != null) {
            tagWriter.writeAttribute(MAXLENGTH_ATTRIBUTE, getMaxlength());
        }
        if (getAlt() != null) {
            tagWriter.writeAttribute(ALT_ATTRIBUTE, getAlt());
        }
        if (getOnselect() != null) {
            tagWriter.writeAttribute(ONSELECT_ATTRIBUTE, getOnselect());
        }
        if (getAutocomplete() != null) {
            tagWriter.writeAttribute(AUTOCOMPLETE_ATTRIBUTE, getAutocomplete());
        }
    }

}
