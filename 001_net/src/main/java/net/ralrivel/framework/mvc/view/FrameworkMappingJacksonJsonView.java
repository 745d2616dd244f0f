/*
 * JSON view that lets the model choose the HTTP status: renderMergedOutputModel takes
 * RESPONSE_STATUS_KEY out of the model, sets it on the response, then lets the Jackson superclass
 * serialize what remains.
 */
package net.ralrivel.framework.mvc.view;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.view.json.MappingJacksonJsonView;

/**
 * 改造jackson mapping，支持通过模型设置响应状态
 */
public class FrameworkMappingJacksonJsonView extends MappingJacksonJsonView {

	/* (non-Javadoc)
	 * @see org.springframework.web.servlet.view.json.MappingJacksonJsonView#renderMergedOutputModel(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	protected void renderMergedOutputModel(Map<String, Object> model,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// The status defaults to 200 and must be stored as an Integer; removing the key keeps it
		// out of the JSON body, and it is set before super writes anything.
		int status = IViewRenderConstant.DEFAULT_RESPONSE_STATUS;
		if(model.containsKey(IViewRenderConstant.RESPONSE_STATUS_KEY)){
			status = (Integer) model.get(IViewRenderConstant.RESPONSE_STATUS_KEY);
			model.remove(IViewRenderConstant.RESPONSE_STATUS_KEY);
		}
		response.setStatus(status);
		super.renderMergedOutputModel(model, request, response);
	}

}
