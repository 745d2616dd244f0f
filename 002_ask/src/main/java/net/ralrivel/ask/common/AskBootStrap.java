/*
 * Spring BootStrap hook whose init only prints a notice to standard output when the "master"
 * setting is true; the setting defaults to false.
 */
package net.ralrivel.ask.common;

import net.ralrivel.framework.init.BootStrap;
import net.ralrivel.framework.properties.ApplicationSetting;

import org.springframework.stereotype.Component;

@Component("askBootStrap")
public class AskBootStrap implements BootStrap {

	@Override
	public void init() {
		if (ApplicationSetting.getBoolean("master", false)) {
			System.out.println("The server is master!");
		}
	}

}
