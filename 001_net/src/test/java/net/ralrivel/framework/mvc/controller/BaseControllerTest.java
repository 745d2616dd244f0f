/*
 * Checks that renderSimpleJsonText writes JSON which, parsed back with Jackson, returns field
 * error messages and extra info values unchanged. The text includes quotes, backslashes and line
 * breaks.
 */
package net.ralrivel.framework.mvc.controller;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.framework.mvc.view.IViewRenderConstant;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;
import org.springframework.context.support.StaticMessageSource;
import org.springframework.validation.MapBindingResult;
import org.springframework.web.servlet.ModelAndView;

public class BaseControllerTest {

	private static final String TEXT = "say \"hi\" \\ then\nstop";

	@Test
	public void simpleJsonTextKeepsQuotesBackslashesAndLineBreaksOfMessagesAndInfos() throws Exception {
		BaseController controller = new BaseController();
		controller.setMessageSource(new StaticMessageSource());
		MapBindingResult errors = new MapBindingResult(new HashMap<String, Object>(), "form");
		// TEXT is passed as the default message of the error on field title, in a message source
		// with no entries.
		errors.rejectValue("title", "title.bad", TEXT);

		assertEquals(TEXT, json(controller.renderSimpleJsonText(errors)).get("title"));
		Map<?, ?> withInfo = json(controller.renderSimpleJsonText(errors, Collections.singletonMap("info", TEXT)));
		assertEquals(TEXT, withInfo.get("title"));
		assertEquals(TEXT, withInfo.get("info"));
	}

	/**
	 * Parses the JSON text that the view holds under RESPONSE_CONTENT_KEY into a map, so the test
	 * compares decoded values instead of escaped text.
	 */
	private static Map<?, ?> json(ModelAndView view) throws Exception {
		return new ObjectMapper().readValue((String) view.getModel().get(IViewRenderConstant.RESPONSE_CONTENT_KEY), Map.class);
	}
}
