/*
 * Holds what opens the window where a student asks a question: starting text and tag ids.
 */
package net.ralrivel.ask.models.dtos;

/**
 * 学生提问窗口参数
 */
public class ShowAskDto {
	private String contentTxt;
	/** 标签id */
	private String tag_ids;

	public String getContentTxt() {
		return contentTxt;
	}

	public void setContentTxt(String contentTxt) {
		this.contentTxt = contentTxt;
	}

	/**
	 * The property is named tag_ids after these accessors, so renaming them renames the property.
	 */
	public String getTag_ids() {
		return tag_ids;
	}

	public void setTag_ids(String tag_ids) {
		this.tag_ids = tag_ids;
	}
}
