/*
 * Writes a string from the model as the whole response body. render reads RESPONSE_CONTENT_KEY and
 * lets the model override this view's content type, encoding and status for one request. Those
 * values are held in locals, so the view's own fields stay unchanged, and the content type is sent
 * with the charset appended. TextViewResolver builds this view, and BaseController.renderText
 * fills the model keys it reads.
 */
package net.ralrivel.framework.mvc.view;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.View;

/**
 * 自定义的文本视图渲染器
 * 
 */
public class TextView implements View {

    /**
     * 默认的类型编码分隔符  {@value}
     */
    private static final String CHARSET_ATTRIBUTE = ";charset=";

    /**
     * 内容类型
     */
    private String contentType = IViewRenderConstant.DEFAULT_CONTENT_TYPE;
    
    /**
     * 状态
     */
    private int status = IViewRenderConstant.DEFAULT_RESPONSE_STATUS;
    
    /**
     * 编码
     */
    private String encoding = IViewRenderConstant.DEFAULT_CONTENT_ENCODING;

    /**  
     * status  
     *    
     * @return  status  
     */
    public int getStatus() {
        return status;
    }

    /**  
     * status  
     *    
     * @param status    
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**  
     * encoding  
     *    
     * @return  encoding  
     */
    public String getEncoding() {
        return encoding;
    }

    /**  
     * encoding  
     *    
     * @param encoding    
     */
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**  
     * Return the content type for this view.
     */
    public String getContentType() {
        // contentType has no setter here, so it stays text/html unless the model overrides it for
        // a request.
        return contentType;
    }

    /**  
     * 渲染文本内容
     */
    @Override
    public void render(Map<String, ?> model, HttpServletRequest request, HttpServletResponse response) throws Exception {
        String content = (String) model.get(IViewRenderConstant.RESPONSE_CONTENT_KEY);
        // Null or empty content returns without touching the response, so no status or content
        // type is set.
        if (content == null || content.isEmpty()) {
            return;
        }
        String contentType = this.contentType;
        String encoding = this.encoding;
        int status = this.status;
        // Each override is taken out of the model once read. Absent ones keep this view's own,
        // text/html, utf-8 and 200 unless set.
        if (model.containsKey(IViewRenderConstant.RESPONSE_CONTENT_TYPE_KEY)) {
            contentType = (String) model.get(IViewRenderConstant.RESPONSE_CONTENT_TYPE_KEY);
            model.remove(IViewRenderConstant.RESPONSE_CONTENT_TYPE_KEY);
        }
        if (model.containsKey(IViewRenderConstant.RESPONSE_ENCODING_KEY)) {
            encoding = (String) model.get(IViewRenderConstant.RESPONSE_ENCODING_KEY);
            model.remove(IViewRenderConstant.RESPONSE_ENCODING_KEY);
        }

        // The status value must be an Integer, as BaseController stores it; any other type throws
        // ClassCastException.
        if (model.containsKey(IViewRenderConstant.RESPONSE_STATUS_KEY)) {
            status = (Integer) model.get(IViewRenderConstant.RESPONSE_STATUS_KEY);
            model.remove(IViewRenderConstant.RESPONSE_STATUS_KEY);
        }
        response.setStatus(status);
        // With the defaults this sends "text/html;charset=utf-8"; the content is then written
        // through the response writer.
        response.setContentType(contentType + TextView.CHARSET_ATTRIBUTE + encoding);
        response.getWriter().write(content);
    }

}
