/*
 * Base class for HTML tags that can be hidden by a permission check and that share a common set of
 * HTML attributes. doStartTagInternal checks permission first. If the check fails it marks the tag
 * invisible and writes nothing; otherwise it opens a TagWriter on the page and passes it to the
 * subclass's writeTagContent. doEndTag calls writeEndTagContent with that same writer only if the
 * tag stayed visible. Subclasses call writeOptionalAttributes to emit the class, style, lang,
 * title, dir, tabindex and event-handler attributes that are set, followed by any dynamic
 * attributes.
 */
package net.ralrivel.framework.taglib;

import javax.servlet.jsp.JspException;

import net.ralrivel.framework.util.CollectionHelper;
import net.ralrivel.projects.base.permission.PermissionContext;
import net.ralrivel.projects.base.permission.manager.AuthenticateManager;

import org.springframework.web.servlet.tags.form.TagWriter;

/**
 * 支持页面中的html标签基类，添加permission权限，pageCode，code，cssClass，cssStyle及支持setDynamicAttribute动态属性
 * 
 * <br/>
 */

public abstract class AbstractHtmlTag extends BaseHtmlTag {
	
	/**
	 * writer
	 */
	private TagWriter tagWriter;
	

	/***************************************************************************************
	 * 常用属性常量定义
	 */
	/**
	 * 属性：class
	 */
	public static final String CLASS_ATTRIBUTE = "class";
	/**
	 * 属性：style
	 */
	public static final String STYLE_ATTRIBUTE = "style";
	/**
	 * 属性：lang
	 */
	public static final String LANG_ATTRIBUTE = "lang";
	/**
	 * 属性：title
	 */
	public static final String TITLE_ATTRIBUTE = "title";
	/**
	 * 属性：dir
	 */
	public static final String DIR_ATTRIBUTE = "dir";
	/**
	 * 属性：tabindex
	 */
	public static final String TABINDEX_ATTRIBUTE = "tabindex";
	/**
	 * 属性：onclick事件
	 */
	public static final String ONCLICK_ATTRIBUTE = "onclick";
	/**
	 * 属性：ondblclick事件
	 */
	public static final String ONDBLCLICK_ATTRIBUTE = "ondblclick";
	/**
	 * 属性：onmousedowm事件
	 */
	public static final String ONMOUSEDOWN_ATTRIBUTE = "onmousedown";
	/**
	 * 属性：onmouseup事件
	 */
	public static final String ONMOUSEUP_ATTRIBUTE = "onmouseup";
	/**
	 * 属性：onmouseover事件
	 */
	public static final String ONMOUSEOVER_ATTRIBUTE = "onmouseover";
	/**
	 * 属性：onmousemove事件
	 */
	public static final String ONMOUSEMOVE_ATTRIBUTE = "onmousemove";
	/**
	 * 属性：onmouseout事件
	 */
	public static final String ONMOUSEOUT_ATTRIBUTE = "onmouseout";
	/**
	 * 属性：onkeypress事件
	 */
	public static final String ONKEYPRESS_ATTRIBUTE = "onkeypress";
	/**
	 * 属性：onkeyup事件
	 */
	public static final String ONKEYUP_ATTRIBUTE = "onkeyup";
	/**
	 * 属性：onkeydown事件
	 */
	public static final String ONKEYDOWN_ATTRIBUTE = "onkeydown";
	/**
	 * 是否显示，默认显示
	 */
	private boolean canVisible = true;
	/**
	 * 是否进行权限验证，默认不验证
	 */
	private boolean permission = false;
	/**
	 * 标签所属页面编号
	 */
	private String pageCode;
	/**
	 * 标签编号
	 */
	private String code;
	
	
	/**
	 * css样式类
	 */
	private String cssClass;
	
	/**
	 * css错误样式类
	 */
	private String cssErrorClass;
	
	/**
	 * css style属性
	 */
	private String cssStyle;
	
	/**
	 * lang属性
	 */
	private String lang;
	
	/**
	 * title属性
	 */
	private String title;
	
	/**
	 * dir属性
	 */
	private String dir;
	
	/**
	 * tabindex属性
	 */
	private String tabindex;
	
	/**
	 * onclick事件
	 */
	private String onclick;
	
	/**
	 * ondblclick事件
	 */
	private String ondblclick;
	
	/**
	 * onmousedown事件
	 */
	private String onmousedown;
	
	/**
	 * onmouseup事件
	 */
	private String onmouseup;
	
	/**
	 * onmouseover事件
	 */
	private String onmouseover;
	
	/**
	 * onmousemove事件
	 */
	private String onmousemove;
	
	/**
	 * onmouseout事件
	 */
	private String onmouseout;
	
	/**
	 * onkeypress事件
	 */
	private String onkeypress;
	
	/**
	 * onkeyup事件
	 */
	private String onkeyup;
	
	/**
	 * onkeydown事件
	 */
	private String onkeydown;

	/**
	 * Setting canVisible back to true means a permission failure on an earlier render does not
	 * hide the tag the next time init runs. Dropping the writer clears the previous render's
	 * output target.
	 */
	@Override
	protected void init() {
		this.tagWriter = null;
		this.canVisible = true;
		super.init();
	}

	/**
	 * This method is final so that every subclass goes through the permission check. When
	 * permission is false, the check is skipped entirely and pageCode and code are never
	 * consulted.
	 */
	@Override
	protected final int doStartTagInternal() throws Exception {
		//进行权限验证
		if (permission && !AuthenticateManager.check(
				PermissionContext.getCurrentUser(), getPageCode(), getCode())) {
			// Clearing canVisible is what makes doEndTag skip writeEndTagContent. In this branch
			// no TagWriter is created, so end content must not be written for a denied tag.
			this.canVisible = false;
			return SKIP_BODY;
		}
		// A new writer is created for each start tag, and doEndTag reuses this same instance so
		// the start and end output go to one writer.
		this.tagWriter = new TagWriter(pageContext);
		return writeTagContent(tagWriter);
	}

	/**
	 * 写入标签内容
	 * 
	 * @param tagWriter 写入
	 * @return 映射标签imp类常量
	 * @throws JspException 异常
	 */
	protected abstract int writeTagContent(TagWriter tagWriter)
			throws JspException;

	/**
	 * 写入EndTag标签内容
	 * 
	 * @param tagWriter 写入对象
	 * @throws JspException
	 */
	protected void writeEndTagContent(TagWriter tagWriter) throws JspException {
	}

	/**
	 * Returns EVAL_PAGE in both cases, so a denied tag suppresses only its own output and never
	 * the rest of the page.
	 */
	@Override
	public final int doEndTag() throws JspException {
		if (this.canVisible) {
			writeEndTagContent(tagWriter);
		}
		return EVAL_PAGE;
	}

	/**
	 * 写入可选属性
	 * 
	 * @param tagWriter 写入对象
	 * @param attributeName 属性名称
	 * @param value 属性值
	 * @throws JspException 异常
	 */
	protected final void writeOptionalAttribute(TagWriter tagWriter,
			String attributeName, String value) throws JspException {
		// Unlike writeOptionalAttributes, this helper passes the value through evaluate, keyed by
		// the attribute name, and then getDisplayString. It writes nothing when either the name or
		// the value is null.
		if (attributeName != null && value != null) {
			tagWriter.writeAttribute(attributeName, getDisplayString(
					evaluate(attributeName, value)));
		}
	}

	/**
	 * 写入可选属性
	 * 
	 * @param tagWriter 写入对象
	 * @throws JspException 异常
	 */
	protected void writeOptionalAttributes(TagWriter tagWriter)
			throws JspException {
		//写入CSSClass属性值
		if (getCssClass() != null) {
			// Each named attribute below is written only when it is non-null; an empty string
			// still produces the attribute. These values skip the evaluate step that
			// writeOptionalAttribute applies, and the order of the checks is the order in the
			// output.
			tagWriter.writeAttribute(CLASS_ATTRIBUTE , getCssClass());
		}
		//写入cssStyle属性值
		if (getCssStyle() != null) {
			tagWriter.writeAttribute(STYLE_ATTRIBUTE , getCssStyle());
		}
		//写入Lang属性值
		if (getLang() != null) {
			tagWriter.writeAttribute(LANG_ATTRIBUTE , getLang());
		}
		//写入title属性值
		if (getTitle() != null) {
			tagWriter.writeAttribute(TITLE_ATTRIBUTE , getTitle());
		}
		//写入Dir属性值
		if (getDir() != null) {
			tagWriter.writeAttribute(DIR_ATTRIBUTE , getDir());
		}
		//写入tabindex属性值
		if (getTabindex() != null) {
			tagWriter.writeAttribute(TABINDEX_ATTRIBUTE , getTabindex());
		}
		//写入onclick属性值
		if (getOnclick() != null) {
			tagWriter.writeAttribute(ONCLICK_ATTRIBUTE , getOnclick());
		}
		//写入ondblclick属性值
		if (getOndblclick() != null) {
			tagWriter.writeAttribute(ONDBLCLICK_ATTRIBUTE , getOndblclick());
		}
		//写入onmousedown属性值
		if (getOnmousedown() != null) {
			tagWriter.writeAttribute(ONMOUSEDOWN_ATTRIBUTE , getOnmousedown());
		}
		//写入onmouseup属性值
		if (getOnmouseup() != null) {
			tagWriter.writeAttribute(ONMOUSEUP_ATTRIBUTE , getOnmouseup());
		}
		//写入onmouseover属性值
		if (getOnmouseover() != null) {
			tagWriter.writeAttribute(ONMOUSEOVER_ATTRIBUTE , getOnmouseover());
		}
		//写入onmousemove属性值
		if (getOnmousemove() != null) {
			tagWriter.writeAttribute(ONMOUSEMOVE_ATTRIBUTE , getOnmousemove());
		}
		//写入onmouseout属性值
		if (getOnmouseout() != null) {
			tagWriter.writeAttribute(ONMOUSEOUT_ATTRIBUTE , getOnmouseout());
		}
		//写入onkeypress属性值
		if (getOnkeypress() != null) {
			tagWriter.writeAttribute(ONKEYPRESS_ATTRIBUTE , getOnkeypress());
		}
		//写入onkeyup属性值
		if (getOnkeyup() != null) {
			tagWriter.writeAttribute(ONKEYUP_ATTRIBUTE , getOnkeyup());
		}
		//写入onkeydown属性值
		if (getOnkeydown() != null) {
			tagWriter.writeAttribute(ONKEYDOWN_ATTRIBUTE , getOnkeydown());
		}
		// Dynamic attributes always come after the named ones, in the key order of the map, and
		// each value is converted with getDisplayString.
		if(!CollectionHelper.isEmpty(this.getDynamicAttributes())){
			for(String attr : this.getDynamicAttributes().keySet()){
				
				tagWriter.writeAttribute(attr, getDisplayString(this.getDynamicAttributes().get(attr)));
			}
		}
	}
	
	/**
	 * 获取权限页面编号
	 * @return 
	 */
	public String getPageCode(){
		// Read by doStartTagInternal only when permission is true; otherwise this value has no
		// effect.
		return pageCode;
	}
	
	/**
	 * 设置权限页面编号
	 * @param pageCode 权限页面编号
	 */
	public void setPageCode(String pageCode){
		this.pageCode = pageCode;
	}
	
	/**
	 * 获取操作编号
	 * @return 操作编号
	 */
	public String getCode(){
		// Paired with pageCode as the second key of the permission check.
		return code;
	}
	
	/**
	 * 设置操作编号
	 * @param code 操作编号
	 */
	public void setCode(String code){
		this.code = code;
	}
	
	/**
	 * 是否进行权限认证
	 * @return 是否进行权限认证
	 */
	public boolean isPermission() {
		return permission;
	}

	/**
	 * 设置是否进行权限认证
	 * @param permission 是否进行权限认证
	 */
	public void setPermission(boolean permission) {
		// Must be set before the start tag runs, because the check happens once in
		// doStartTagInternal.
		this.permission = permission;
	}
	
	
	/**
	 * 设置css样式类
	 * @param cssClass
	 */
	public void setCssClass(String cssClass) {
		this.cssClass = cssClass;
	}

	/**
	 * 获取css样式类
	 * @return
	 */
	protected String getCssClass() {
		// The getters are protected, so only subclasses read these values, mainly through
		// writeOptionalAttributes.
		return cssClass;
	}
	
	
	/**
	 * 设置css错误样式类
	 * @param cssErrorClass
	 */
	public void setCssErrorClass(String cssErrorClass) {
		this.cssErrorClass = cssErrorClass;
	}

	/**
	 * 获取css错误样式类
	 * @return
	 */
	protected String getCssErrorClass() {
		// Held for subclasses. writeOptionalAttributes never writes this value, so a subclass that
		// wants an error class has to emit it itself.
		return cssErrorClass;
	}
	

	/**
	 * 设置css样式属性
	 * @param cssStyle
	 */
	public void setCssStyle(String cssStyle) {
		this.cssStyle = cssStyle;
	}

	/**
	 * 获取css样式属性
	 * @return
	 */
	protected String getCssStyle() {
		return cssStyle;
	}
	

	/**
	 * 设置lang
	 * @param lang
	 */
	public void setLang(String lang) {
		this.lang = lang;
	}

	/**
	 * 获取lang
	 * @return
	 */
	protected String getLang() {
		return lang;
	}
	

	/**
	 * 设置title
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 获取title
	 * @return
	 */
	protected String getTitle() {
		return title;
	}
	

	/**
	 * 设置dir
	 * @param dir
	 */
	public void setDir(String dir) {
		this.dir = dir;
	}

	/**
	 * 获取dir
	 * @return
	 */
	protected String getDir() {
		return dir;
	}
	

	/**
	 * 设置tabindex
	 * @param tabindex
	 */
	public void setTabindex(String tabindex) {
		// Kept as a String and written unchanged; no numeric check is made.
		this.tabindex = tabindex;
	}

	/**
	 * 获取tabindex
	 * @return
	 */
	protected String getTabindex() {
		return tabindex;
	}
	

	/**
	 * 设置onclick事件
	 * @param onclick
	 */
	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	/**
	 * 获取onclick事件
	 * @return
	 */
	protected String getOnclick() {
		return onclick;
	}
	

	/**
	 * 设置ondblclick事件
	 * @param ondblclick
	 */
	public void setOndblclick(String ondblclick) {
		this.ondblclick = ondblclick;
	}

	/**
	 * 获取ondblclick事件
	 * @return
	 */
	protected String getOndblclick() {
		return ondblclick;
	}
	

	/**
	 * 设置onmousedown事件
	 * @param onmousedown
	 */
	public void setOnmousedown(String onmousedown) {
		this.onmousedown = onmousedown;
	}

	/**
	 * 获取onmousedown事件
	 * @return
	 */
	protected String getOnmousedown() {
		return onmousedown;
	}
	

	/**
	 * 设置onmouseup事件
	 * @param onmouseup
	 */
	public void setOnmouseup(String onmouseup) {
		this.onmouseup = onmouseup;
	}

	/**
	 * 获取onmouseup事件
	 * @return
	 */
	protected String getOnmouseup() {
		return onmouseup;
	}
	

	/**
	 * 设置onmouseover事件
	 * @param onmouseover
	 */
	public void setOnmouseover(String onmouseover) {
		this.onmouseover = onmouseover;
	}

	/**
	 * 获取onmouseover事件
	 * @return
	 */
	protected String getOnmouseover() {
		return onmouseover;
	}
	

	/**
	 * 设置onmousemove事件
	 * @param onmousemove
	 */
	public void setOnmousemove(String onmousemove) {
		this.onmousemove = onmousemove;
	}

	/**
	 * 获取onmousemove事件
	 * @return
	 */
	protected String getOnmousemove() {
		return onmousemove;
	}
	

	/**
	 * 设置onmouseout事件
	 * @param onmouseout
	 */
	public void setOnmouseout(String onmouseout) {
		this.onmouseout = onmouseout;
	}

	/**
	 * 获取onmouseout事件
	 * @return
	 */
	protected String getOnmouseout() {
		return onmouseout;
	}
	

	/**
	 * 设置onkeypress事件
	 * @param onkeypress
	 */
	public void setOnkeypress(String onkeypress) {
		this.onkeypress = onkeypress;
	}

	/**
	 * 获取onkeypress事件
	 * @return
	 */
	protected String getOnkeypress() {
		return onkeypress;
	}
	

	/**
	 * 设置onkeyup事件
	 * @param onkeyup
	 */
	public void setOnkeyup(String onkeyup) {
		this.onkeyup = onkeyup;
	}

	/**
	 * 获取onkeyup事件
	 * @return
	 */
	protected String getOnkeyup() {
		return onkeyup;
	}
	

	/**
	 * 设置onkeydown事件
	 * @param onkeydown
	 */
	public void setOnkeydown(String onkeydown) {
		this.onkeydown = onkeydown;
	}

	/**
	 * 获取onkeydown事件
	 * @return
	 */
	protected String getOnkeydown() {
		return onkeydown;
	}

	/**
	 * The writer is cleared after the superclass cleanup, so the instance no longer holds a writer
	 * tied to the finished page.
	 */
	@Override
	public void doFinally() {
		super.doFinally();
		this.tagWriter = null;
	}
}
