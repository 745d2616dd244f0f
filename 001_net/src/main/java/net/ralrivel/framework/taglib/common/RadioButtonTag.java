/*
 * A single radio input, checked when its value matches checkedValue.
 */
package net.ralrivel.framework.taglib.common;

/**
 * RadioButton标签。
 */
@SuppressWarnings("serial")
public class RadioButtonTag extends AbstractCheckedElementTag {

    protected String getType() {
        return "radio";
    }
}
