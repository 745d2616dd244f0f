/*
 * A single checkbox input, checked when its value matches checkedValue.
 */
package net.ralrivel.framework.taglib.common;

/**
 * Checkbox标签。
 */
@SuppressWarnings("serial")
public class CheckboxTag extends AbstractCheckedElementTag {

	@Override
	protected String getType() {
		return "checkbox";
	}

	
}
