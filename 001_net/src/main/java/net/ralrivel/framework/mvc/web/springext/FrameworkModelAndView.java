/*
 * Subclasses Spring's ModelAndView without adding any fields or logic, so an instance behaves
 * exactly like a ModelAndView. Each constructor passes its arguments unchanged to the matching
 * superclass constructor.
 */
package net.ralrivel.framework.mvc.web.springext;

import java.util.Map;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.View;

public class FrameworkModelAndView extends ModelAndView {
	public FrameworkModelAndView() {
		super();
	}

	public FrameworkModelAndView(String viewName) {
		super(viewName);
	}

	public FrameworkModelAndView(View view) {
		super(view);
	}

	public FrameworkModelAndView(String viewName, Map<String, ?> model) {
		super(viewName, model);
	}

	public FrameworkModelAndView(View view, Map<String, ?> model) {
		super(view, model);
	}

	/**
	 * modelName and modelObject become a single entry in the model.
	 */
	public FrameworkModelAndView(String viewName, String modelName, Object modelObject) {
		super(viewName, modelName, modelObject);
	}

	public FrameworkModelAndView(View view, String modelName, Object modelObject) {
		super(view, modelName, modelObject);
	}
}
