/*
 * Renders form, choice-list, message and Ajax tags through TagTestSupport and compares the exact
 * HTML, so attribute order, spacing and quoting are all under test. Option is a bean with key and
 * label getters, which the list tags read through the property names they are given; OPTIONS holds
 * three, keyed 1 to 3. Message texts and permission checks come from the page that the support
 * class builds before each test.
 */
package net.ralrivel.framework.taglib;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import net.ralrivel.framework.taglib.ajax.AjaxButtonTag;
import net.ralrivel.framework.taglib.ajax.AjaxLinkTag;
import net.ralrivel.framework.taglib.ajax.DropDownCheckboxListTag;
import net.ralrivel.framework.taglib.ajax.DropDownGridListTag;
import net.ralrivel.framework.taglib.common.AjaxRefreshInfoTag;
import net.ralrivel.framework.taglib.common.CheckboxListTag;
import net.ralrivel.framework.taglib.common.CheckboxTag;
import net.ralrivel.framework.taglib.common.HiddenInputTag;
import net.ralrivel.framework.taglib.common.InfoTag;
import net.ralrivel.framework.taglib.common.InputTag;
import net.ralrivel.framework.taglib.common.LabelTag;
import net.ralrivel.framework.taglib.common.PasswordTag;
import net.ralrivel.framework.taglib.common.RadioButtonListTag;
import net.ralrivel.framework.taglib.common.RadioButtonTag;
import net.ralrivel.framework.taglib.common.SelectTag;
import net.ralrivel.framework.taglib.common.TextareaTag;

import org.junit.Test;
import org.springframework.validation.BindingResult;
import org.springframework.validation.MapBindingResult;

public class HtmlTagsTest extends TagTestSupport {

    public static class Option {
        private final Object key;
        private final String label;

        public Option(Object key, String label) {
            this.key = key;
            this.label = label;
        }

        public Object getKey() {
            return key;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * The keys are Integers while most values below are Strings, so these tests show the tags
     * matching a value to a key by its text, not its type.
     */
    private static final List<Option> OPTIONS = Arrays.asList(
            new Option(1, "One"), new Option(2, "Two"), new Option(3, "Three"));

    @Test
    public void formFields() throws Exception {
        InputTag input = new InputTag();
        input.setId("user");
        input.setName("user");
        input.setValue("tom");
        input.setCssClass("txt");
        input.setMaxlength("20");
        // The output order is fixed by the tag, not by the setters: value before id, and the
        // dynamic placeholder after class and before maxlength.
        input.setDynamicAttribute(null, "placeholder", "Name");
        assertEquals("<input type=\"text\" value=\"tom\" id=\"user\" name=\"user\" class=\"txt\""
                + " placeholder=\"Name\" maxlength=\"20\"/>", render(input));

        PasswordTag password = new PasswordTag();
        password.setName("pwd");
        // The string true renders as disabled="disabled".
        password.setDisabled("true");
        assertEquals("<input type=\"password\" name=\"pwd\" disabled=\"disabled\"/>", render(password));

        HiddenInputTag hidden = new HiddenInputTag();
        hidden.setName("h");
        // An Integer value is written as its text.
        hidden.setValue(5);
        assertEquals("<input type=\"hidden\" value=\"5\" name=\"h\"/>", render(hidden));

        CheckboxTag checkbox = new CheckboxTag();
        checkbox.setName("agree");
        checkbox.setValue("1");
        // The String value 1 and the Integer checked value 1 count as equal, so the box is
        // checked.
        checkbox.setCheckedValue(1);
        assertEquals("<input type=\"checkbox\" value=\"1\" checked=\"checked\" name=\"agree\"/>", render(checkbox));

        RadioButtonTag radio = new RadioButtonTag();
        radio.setName("sex");
        radio.setValue("2");
        // Value 2 differs from checked value 1, so no checked attribute is written.
        radio.setCheckedValue("1");
        assertEquals("<input type=\"radio\" value=\"2\" name=\"sex\"/>", render(radio));

        TextareaTag textarea = new TextareaTag();
        textarea.setName("memo");
        textarea.setRows("3");
        // The body hello appears inside the element, so the tag includes its body.
        assertEquals("<textarea name=\"memo\" rows=\"3\">hello</textarea>", render(textarea, null, "hello"));

        // items is an EL expression, so the list must be in page scope under opts before
        // rendering.
        pageContext.setAttribute("opts", OPTIONS);
        SelectTag select = new SelectTag();
        select.setName("nums");
        select.setMultiple(true);
        select.setItems("${opts}");
        select.setOptionKey("key");
        select.setOptionValue("label");
        select.setNoSelectKey("");
        select.setNoSelectValue("--");
        // The no-select entry comes first with an empty value. With multiple set, every option
        // whose key appears in the value array is selected, here 2 and 3.
        select.setValue(new String[] {"2", "3"});
        assertEquals("<select name=\"nums\" multiple=\"multiple\"><option value=\"\">--</option>"
                + "<option value=\"1\">One</option><option value=\"2\" selected=\"selected\">Two</option>"
                + "<option value=\"3\" selected=\"selected\">Three</option></select>", render(select));

        // an Integer value beside the empty no-select key; items that evaluate to null
        SelectTag single = new SelectTag();
        single.setName("num");
        single.setItems("${opts}");
        single.setOptionKey("key");
        single.setOptionValue("label");
        single.setNoSelectKey("");
        single.setNoSelectValue("--");
        // Integer 2 selects only Two; the empty no-select key does not match it.
        single.setValue(2);
        assertEquals("<select name=\"num\"><option value=\"\">--</option><option value=\"1\">One</option>"
                + "<option value=\"2\" selected=\"selected\">Two</option><option value=\"3\">Three</option></select>", render(single));
        SelectTag none = new SelectTag();
        none.setName("none");
        none.setItems("${missing}");
        // ${missing} resolves to nothing, and no no-select entry is set, so the select is written
        // with no options.
        assertEquals("<select name=\"none\"></select>", render(none));

        LabelTag label = new LabelTag();
        label.setFor("user");
        // The label's text comes from the body passed to render.
        assertEquals("<label for=\"user\">Name</label>", render(label, null, "Name"));
    }

    @Test
    public void choiceLists() throws Exception {
        CheckboxListTag checkboxes = new CheckboxListTag();
        checkboxes.setId("n");
        checkboxes.setName("n");
        // Here the list is passed directly instead of as an expression.
        checkboxes.setItems(OPTIONS);
        checkboxes.setItemValue("key");
        checkboxes.setItemLabel("label");
        checkboxes.setValue(Arrays.asList("1", "3"));
        // With an id, each box gets that id plus an index from 0, and its label a matching for.
        // The radios below have no id and get neither.
        assertEquals("<input id=\"n_0\" name=\"n\" type=\"checkbox\" value=\"1\" checked=\"checked\"/><label for=\"n_0\">One</label>"
                + "<input id=\"n_1\" name=\"n\" type=\"checkbox\" value=\"2\"/><label for=\"n_1\">Two</label>"
                + "<input id=\"n_2\" name=\"n\" type=\"checkbox\" value=\"3\" checked=\"checked\"/><label for=\"n_2\">Three</label>",
                render(checkboxes));

        RadioButtonListTag radios = new RadioButtonListTag();
        radios.setName("r");
        radios.setItems(OPTIONS.subList(0, 2));
        radios.setItemValue("key");
        radios.setItemLabel("label");
        radios.setValue("2");
        assertEquals("<input name=\"r\" type=\"radio\" value=\"1\"/><label>One</label>"
                + "<input name=\"r\" type=\"radio\" value=\"2\" checked=\"checked\"/><label>Two</label>", render(radios));

        DropDownCheckboxListTag dropDown = new DropDownCheckboxListTag();
        dropDown.setId("g");
        dropDown.setName("g");
        dropDown.setItems(OPTIONS.subList(0, 1));
        dropDown.setOptionKey("key");
        dropDown.setOptionValue("label");
        // With an id, the outer and inner divs get the suffixes _OuterDiv and _InnerDiv. With no
        // value, the header span shows the tag's default text and no box is checked.
        assertEquals("<div class=\"select-box\" mode=\"check\" id=\"g_OuterDiv\"><span class=\"valBox\">请选择...</span>"
                + "<div class=\"select-ct\" childElem=\"ul\" id=\"g_InnerDiv\"><ul class=\"select_ul\">"
                + "<li><label><input name=\"g\" type=\"checkbox\"  class=\"vm\" value=\"1\"/>One</label></li>"
                + "</ul></div></div>", render(dropDown));

        DropDownGridListTag grid = new DropDownGridListTag();
        grid.setName("k");
        grid.setItems(OPTIONS.subList(0, 2));
        grid.setOptionKey("key");
        grid.setOptionValue("label");
        grid.setValue(Arrays.asList("2"));
        // Without an id the divs carry none. The header span shows the label of the selected item,
        // Two, and only that box is checked.
        assertEquals("<div class=\"select-box\" mode=\"check\"><span class=\"valBox\">Two</span>"
                + "<div class=\"select-ct\" childElem=\"ul\"><ul class=\"select_ul\">"
                + "<li><label><input name=\"k\" type=\"checkbox\"  class=\"vm\" value=\"1\"/>One</label></li>"
                + "<li><label><input name=\"k\" type=\"checkbox\"  class=\"vm\" value=\"2\" checked=\"checked\"/>Two</label></li>"
                + "</ul></div></div>", render(grid));
    }

    @Test
    public void fieldMessages() throws Exception {
        InfoTag info = new InfoTag();
        info.setField("name");
        info.setModel("user");
        info.setCode("user.name.info");
        // With no errors bound for the model, the info div shows the resolved message and the
        // error div is empty.
        assertEquals("<div id=\"name_info\" class=\"formInfo\">Your name</div>"
                + "<div id=\"name_error\" class=\"formError\"></div>", render(info));

        BindingResult errors = new MapBindingResult(new java.util.HashMap<String, Object>(), "user");
        errors.rejectValue("name", "user.name.required");
        // The errors go into the request under the binding-result key for the model named user.
        // The info div is then hidden and the error div shows the resolved required message.
        request.setAttribute(BindingResult.MODEL_KEY_PREFIX + "user", errors);
        assertEquals("<div id=\"name_info\" class=\"formInfo\" style=\"display:none\">Your name</div>"
                + "<div id=\"name_error\" class=\"formError\" style=\"display:\">Name is required</div>", render(info));

        AjaxRefreshInfoTag refresh = new AjaxRefreshInfoTag();
        refresh.setField("name");
        refresh.setCode("user.name.info");
        // With no model set, it renders the same markup as the InfoTag before any errors were
        // bound.
        assertEquals("<div id=\"name_info\" class=\"formInfo\">Your name</div>"
                + "<div id=\"name_error\" class=\"formError\"></div>", render(refresh));
    }

    @Test
    public void ajaxButtonAndLink() throws Exception {
        AjaxButtonTag button = new AjaxButtonTag();
        button.setId("save");
        button.setValue("Save");
        button.setAction("/q/save.do");
        button.setForm("qForm");
        button.setBefore("check()");
        button.setError("onError");
        // The before script runs ahead of ajaxPostSubmit, whose arguments are the quoted action
        // and form, a null update target and the unquoted error handler name.
        assertEquals("<input type=\"button\" id=\"save\" value=\"Save\""
                + " onclick=\"check();ajaxPostSubmit('/q/save.do','qForm',null,onError);\" />", render(button));

        // the same handler, first denied and then allowed: init clears the denial before each use
        AjaxLinkTag link = new AjaxLinkTag();
        link.setAction("/q/more.do");
        link.setUpdate("list");
        link.setPermission(true);
        link.setCode("deny");
        // With permission on, the support page's authentication service denies the code deny, so
        // the link writes nothing, not even its body.
        assertEquals("", render(link, null, "More"));
        link.setCode("more");
        // Here the form argument is null and the update target list is quoted.
        assertEquals("<a href=\"javaScript:\" onclick=\"ajaxPostSubmit('/q/more.do',null,'list',null);\">More</a>",
                render(link, null, "More"));
    }
}
