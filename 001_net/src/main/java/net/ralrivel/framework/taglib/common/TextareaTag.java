/*
 * Renders an HTML textarea element through Spring's TagWriter. writeTagContent opens the element
 * and writes its attributes. The JSP body is then included as the textarea's text, and
 * writeEndTagContent closes the element. The rows, cols and onselect values from the tag
 * attributes are written after the attributes the superclass handles.
 */
package net.ralrivel.framework.taglib.common;

import javax.servlet.jsp.JspException;

import net.ralrivel.framework.taglib.AbstractFormTag;

import org.springframework.web.servlet.tags.form.TagWriter;

/**
 * 传说中的多行文本域
 * 
 * 
 */
public class TextareaTag extends AbstractFormTag {

	public static final String TEXTAREA_ATTRIBUTE = "textarea";
	public static final String ROWS_ATTRIBUTE = "rows";
	public static final String COLS_ATTRIBUTE = "cols";
	public static final String ONSELECT_ATTRIBUTE = "onselect";

	private String rows;
	private String cols;
	private String onselect;

	public void setRows(String rows)
	{
		this.rows = rows;
	}
	protected String getRows()
	{
		return this.rows;
	}
	
	public void setCols(String cols)
	{
		this.cols = cols;
	}
	protected String getCols()
	{
		return this.cols;
	}
	
	public void setOnselect(String onselect)
	{
		this.onselect = onselect;
	}
	protected String getOnselect()
	{
		return this.onselect;
	}
	
	@Override
	protected int writeTagContent(TagWriter tagWriter) throws JspException {
		// Start the textarea tag
		tagWriter.startTag(TEXTAREA_ATTRIBUTE);

		// Write out the common tag and general attributes
		writeOptionalAttributes(tagWriter);
		// forceBlock closes the opening tag now, so the included body lands between the start and
		// end tags rather than the element being written as empty.
		tagWriter.forceBlock();

		// Indicate that the body content is expected to begin after the opening
		// textarea tag
		return EVAL_BODY_INCLUDE;
	}
	
	@Override
	protected void writeEndTagContent(TagWriter tagWriter) throws JspException {
		tagWriter.endTag();
	}
	
	@Override
	protected void writeOptionalAttributes(TagWriter tagWriter) throws JspException {
		super.writeOptionalAttributes(tagWriter);

		// Each extra attribute is written only when it was set. A null value leaves the attribute
		// out entirely, while an empty string is still written.
		if(getRows() != null) {
			tagWriter.writeAttribute(ROWS_ATTRIBUTE, getRows());
		}
		
		if(getCols() != null) {
			tagWriter.writeAttribute(COLS_ATTRIBUTE, getCols());
		}
		
		if(getOnselect() != null) {
			tagWriter.writeAttribute(ONSELECT_ATTRIBUTE, getOnselect());
		}
	}	
}
