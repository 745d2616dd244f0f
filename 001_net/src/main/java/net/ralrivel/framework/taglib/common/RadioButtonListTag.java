/*
 * Renders each collection item as a radio button with its label. The buttons share one name, so
 * only one can be chosen.
 */
package net.ralrivel.framework.taglib.common;

/**
 * 
 * radio buton类型的一组标签集合。
 */
@SuppressWarnings("serial")
public class RadioButtonListTag extends AbstractMultiCheckedTag {
    
    protected String getInputType() {
        return "radio";
    }

    protected boolean isOnlyChecked()
    {
        return true;
    }
}
