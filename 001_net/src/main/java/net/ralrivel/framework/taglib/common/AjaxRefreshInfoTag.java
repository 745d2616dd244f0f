/*
 * Writes two divs for a form field and skips the tag body. The first holds the message resolved
 * for code; the second is an empty error div. The ids of both are derived from field.
 */
package net.ralrivel.framework.taglib.common;

import javax.servlet.jsp.JspException;

import net.ralrivel.framework.taglib.BaseHtmlTag;

/**
 * 用于显示Ajax refresh的refreshInfo及refreshError框。
 */
@SuppressWarnings("serial")
public class AjaxRefreshInfoTag extends BaseHtmlTag {
    
    /**
     * Appended to field to form the div ids; for example, field "email" gives email_info and
     * email_error.
     */
    private static final String INFO_SUFFIX = "_info";
    private static final String ERROR_SUFFIX = "_error";
            
    private String field;
    
    private String model;
    
    private String code;
    
    private String cssClass;
    
    private String errorCssClass;

    /**
     * @return the field
     */
    public final String getField() {
        return field;
    }

    /**
     * @param field the field to set
     */
    public final void setField(String field) {
        this.field = field;
    }

    /**
     * @return the model
     */
    public final String getModel() {
        return model;
    }

    /**
     * @param model the model to set
     */
    public final void setModel(String model) {
        this.model = model;
    }

    /**
     * @param code the code to set
     */
    public final void setCode(String code) {
        this.code = code;
    }

    /**
     * @return the cssClass
     */
    public final String getCssClass() {
        return cssClass;
    }

    /**
     * @param cssClass the cssClass to set
     */
    public final void setCssClass(String cssClass) {
        this.cssClass = cssClass;
    }

    /**
     * @return the errorCssClass
     */
    public final String getErrorCssClass() {
        return errorCssClass;
    }

    /**
     * @param errorCssClass the errorCssClass to set
     */
    public final void setErrorCssClass(String errorCssClass) {
        this.errorCssClass = errorCssClass;
    }

    @Override
    protected final int doStartTagInternal() throws Exception
    {
        // Looks up the message for code with no arguments. A null result becomes an empty string,
        // so the info div is still written.
        String message = getRequestContext().getMessage(code,null,false);
        if(message == null)
        {
            message = "";
        }
        
        // The message and field are placed into the markup as they are, without further escaping.
        StringBuilder inputContent = new StringBuilder();
        inputContent.append("<div id=\"").append(field).append(INFO_SUFFIX).append("\"");
        inputContent.append(" class=\"formInfo\">").append(message).append("</div>");
        inputContent.append("<div id=\"").append(field).append(ERROR_SUFFIX).append("\"");
        inputContent.append(" class=\"formError\"></div>");
        
        // Failures from the page writer are rethrown wrapped in JspException.
        try {
            this.pageContext.getOut().write(inputContent.toString());
            return SKIP_BODY;
        } catch (Exception ex) {
            throw new JspException(ex);
        }
    }
}
