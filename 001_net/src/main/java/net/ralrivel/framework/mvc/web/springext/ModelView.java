package net.ralrivel.framework.mvc.web.springext;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.framework.mvc.view.IViewRenderConstant;

public final class ModelView {
	/**
	 * 是否已处理，false：处理之前/试图未解析，true：处理之后/视图已解析(显示/异常视图)
	 */
	private boolean handled = false;
	
	/**
	 * 视图层级（JSP/JSON/Text）
	 */
	private ViewType viewType = ViewType.JSP;
	/**
	 * 视图名称，如：view/index.jsp
	 */
	private String viewName;
	/**
	 * 视图数据模型，key-value
	 */
	private Map<String, Object> model = new HashMap<String, Object>();
	/**
	 * 文本内容，当ViewType为Text时有效
	 */
	private String content;
	/**
	 * 内容类型，可以是"text/html"、"application/json"等，当ViewType为Text时有效
	 */
	private String contentType;
	/**
	 * 响应码，默认200，当ViewType为Text时有效
	 */
	private int status = IViewRenderConstant.DEFAULT_RESPONSE_STATUS;
	
	public ModelView(){
	}

	/**
	 * @param viewName 视图名称
	 */
	public ModelView(String viewName) {
		this.viewName = viewName;
	}
 
	/**
	 * @param viewName 视图名称
	 * @param viewType  视图数据类型（JSP/JSON/Text）
	 */
	public ModelView(String viewName, ViewType viewType) {
		this.viewName = viewName;
		this.viewType = viewType;
	}

	/**
	 * @param viewName 视图名称
	 * @param viewType  视图数据类型（JSP/JSON/Text）
	 * @param model 视图数据模型
	 */
	public ModelView(String viewName, ViewType viewType, Map<String, Object> model) {
		this.viewName = viewName;
		this.viewType = viewType;
		// putAll copies the entries into this object's own map, so later changes to the passed map
		// do not reach this model. A null map throws NullPointerException.
		this.model.putAll(model);
	}
	
	/**
	 * @param viewName 视图名称
	 * @param model 视图数据模型 
	 */
	public ModelView(String viewName, Map<String, Object> model) { 
		this.viewName = viewName;
		this.model.putAll(model);
	}

	/**
	 * @param viewName 视图名称
	 * @param modelName 用于引用视图数据模型的key
	 * @param modelObject 视图数据模型
	 */
	public ModelView(String viewName, String modelName, Object modelObject) {
		this.viewName = viewName;
		// Unlike addObject, this constructor does not skip a null modelName. HashMap stores it as
		// a null key.
		this.model.put(modelName, modelObject);
	}
	
	/**
	 * @param viewName 视图名称
	 * @param viewType 视图数据类型（JSP/JSON/Text）
	 * @param modelName 用于引用视图数据模型的key
	 * @param modelObject 视图数据模型
	 */
	public ModelView(String viewName, ViewType viewType, String modelName, Object modelObject) {
		this.viewName = viewName;
		this.viewType = viewType;
		this.model.put(modelName, modelObject);
	}

	public final void setViewName(String viewName) {
		this.viewName = viewName;
	}

	public final String getViewName() {
		return this.viewName;
	}

	public final Map<String, Object> getModel() {
		// Returns the live map, not a copy, so callers that change it change this model.
		return this.model;
	}
    
	public final ModelView addObject(String attributeName, Object attributeValue) {
		// A null name is ignored without error, while a null value is stored. Returns this so
		// calls can be chained.
		if (attributeName == null) {
			return this;
		}
		this.model.put(attributeName, attributeValue);
		return this;
	}
 
	public final ModelView addAllObjects(Map<String, Object> modelMap) {
		// A null map does nothing. Keys already in the model are overwritten by the values from
		// the passed map.
		if (modelMap == null) {
			return this;
		}
		this.model.putAll(modelMap);
		return this;
	}

	/** 
	 *清空model内容
	 */
	public final void clear() {
		// Only the model entries are removed. View name, view type, content, contentType, status
		// and handled are kept.
		this.model.clear();
	}

	public final ViewType getViewType() {
		return viewType;
	}
	
	public final void setViewType(ViewType viewType) {
		this.viewType = viewType;
	}

	public final boolean isHandled() {
		return handled;
	}

	public final void setHandled(boolean handled) {
		this.handled = handled;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return the contentType
	 */
	public String getContentType() {
		return contentType;
	}

	/**
	 * @param contentType the contentType to set
	 */
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	
}
