/*
 * Writes an info div and an error div for a form field, choosing which to show from the Spring
 * binding errors stored in the request for the named model. When the field has an error, the info
 * div gets display:none and the error div holds the resolved error message. Otherwise the error
 * div is empty and the info div shows the message for code. The div ids are field plus _info and
 * _error.
 */
package net.ralrivel.framework.taglib.common;

import javax.servlet.jsp.JspException;

import net.ralrivel.framework.taglib.BaseHtmlTag;

import org.springframework.validation.BindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.FieldError;

/**
 * 用于显示表单的input及error框。
 */
@SuppressWarnings("serial")
public class InfoTag extends BaseHtmlTag {
    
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
        // Reads the Errors object stored in the request under BindingResult.MODEL_KEY_PREFIX plus
        // the model name. If none is stored, no error is shown.
        Errors errors = (Errors)this.pageContext.getRequest().getAttribute(BindingResult.MODEL_KEY_PREFIX+model);
        boolean displayInfo = true;
        String errorMessage = "";
        if (errors != null)
        {
            // Only one error is used, since getFieldError returns the first error recorded for the
            // field.
            FieldError error = errors.getFieldError(field);
            if(error != null)
            {
                displayInfo = false;
                // Resolves the error's code with its arguments, passing the error's default
                // message as the fallback text.
                errorMessage = getRequestContext().getMessage(error.getCode(),
                        error.getArguments(),error.getDefaultMessage());
            }
        }
        
        // The info message is resolved even when an error hides its div, so the hidden div still
        // holds its text.
        String message = getRequestContext().getMessage(code,null,false);
        if(message == null)
        {
            message = "";
        }
        
        StringBuilder inputContent = new StringBuilder();
        inputContent.append("<div id=\"").append(field).append(INFO_SUFFIX).append("\"");
        inputContent.append(" class=\"formInfo\"");
        // Both style choices use the same flag. An error hides the info div and gives the error
        // div an inline display declaration with no value.
        if(!displayInfo)
        {
            inputContent.append(" style=\"display:none\"");
        }
        inputContent.append(">").append(message).append("</div>");
        inputContent.append("<div id=\"").append(field).append(ERROR_SUFFIX).append("\"");
        inputContent.append(" class=\"formError\"");
        if(!displayInfo)
        {
            inputContent.append(" style=\"display:\"");
        }
        inputContent.append(">").append(errorMessage).append("</div>");
        
        // Failures from the page writer are rethrown wrapped in JspException.
        try {
            this.pageContext.getOut().write(inputContent.toString());
            return SKIP_BODY;
        } catch (Exception ex) {
            throw new JspException(ex);
        }
    }
}
