/*
 * Renders each collection item as a checkbox with its label, using the multi-choice base.
 */
package net.ralrivel.framework.taglib.common;

/**
 * 
 * 一组checkbox集合标签。
 */
@SuppressWarnings("serial")
public class CheckboxListTag extends AbstractMultiCheckedTag {

    protected String getInputType() {
        return "checkbox";
    }

    protected boolean isOnlyChecked()
    {
        return false;
    }

}
