/*
 * Behaves like the text input tag, keeping size, maxlength and the other extras, but writes the
 * password input type.
 */
package net.ralrivel.framework.taglib.common;

/**
 * 密码框标签。
 */
@SuppressWarnings("serial")
public class PasswordTag extends InputTag {
    @Override
    protected String getType() {
        return "password";
    }
}
