package net.ralrivel.ask;

import static org.junit.Assert.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.Filter;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.xml.parsers.DocumentBuilderFactory;

import net.ralrivel.ask.common.AskGlobaleConstant;
import net.ralrivel.ask.models.User;
import net.ralrivel.ask.proxy.client.sso.EduPassClient;
import net.ralrivel.ask.proxy.client.sso.UserSsoInfo;
import net.ralrivel.ask.services.IUserService;
import net.ralrivel.framework.properties.ApplicationSetting;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.setup.DefaultMockMvcBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.springframework.web.context.support.XmlWebApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Base of the web tests: the web app as web.xml declares it, once per test class, on the test database.
 * Its context-params, listeners (root context with profile "test", UserSessionListener), filters (with
 * their init-params, on their url-patterns) and the DispatcherServlet's context run in a MockServletContext;
 * {@link #mvc} sends requests through them. MockMvc does not render JSPs: assert on the view or forwarded URL.
 */
public abstract class WebTests {

	private static final String WEB_XML = "src/main/webapp/WEB-INF/web.xml";

	protected static MockMvc mvc;

	private static MockServletContext servletContext;
	private static List<ServletContextListener> listeners;
	private static XmlWebApplicationContext dispatcherContext;

	static {
		useTestCachePrefix();
		// the local login of login() names its user by id alone, which the app allows only with EduPass off
		settings().setProperty(EduPassClient.P_EDUPASS_SWITCH_ON, "false");
	}

	/**
	 * The tests share memcached with the app: CacheUtil's keys get a prefix of their own, so that the app reads
	 * nothing a test cached.
	 */
	public static void useTestCachePrefix() {
		settings().setProperty("memcache.key.prefix", "ask_test");
	}

	/** The settings that ApplicationSetting read from conf/application.properties. */
	protected static Properties settings() {
		try {
			Field field = ApplicationSetting.class.getDeclaredField("properties");
			field.setAccessible(true);
			return (Properties) field.get(null);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@BeforeClass
	public static void startWebApp() throws Exception {
		Document webXml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(WEB_XML));
		servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
		servletContext.addInitParameter("spring.profiles.active", "test");
		for (Element param : elements(webXml.getDocumentElement(), "context-param")) {
			servletContext.addInitParameter(text(param, "param-name"), text(param, "param-value"));
		}

		listeners = new ArrayList<ServletContextListener>();
		for (Element listener : elements(webXml.getDocumentElement(), "listener")) {
			ServletContextListener l = (ServletContextListener) Class.forName(text(listener, "listener-class")).newInstance();
			l.contextInitialized(new ServletContextEvent(servletContext));
			listeners.add(l);
		}

		Element servlet = elements(webXml.getDocumentElement(), "servlet").get(0);
		dispatcherContext = new XmlWebApplicationContext();
		dispatcherContext.setParent(WebApplicationContextUtils.getRequiredWebApplicationContext(servletContext));
		dispatcherContext.setServletContext(servletContext);
		dispatcherContext.setNamespace(text(servlet, "servlet-name") + "-servlet");
		dispatcherContext.setConfigLocation(initParams(servlet).get("contextConfigLocation"));
		dispatcherContext.refresh();

		DefaultMockMvcBuilder builder = MockMvcBuilders.webAppContextSetup(dispatcherContext);
		for (Element filter : elements(webXml.getDocumentElement(), "filter")) {
			String name = text(filter, "filter-name");
			MockFilterConfig config = new MockFilterConfig(servletContext, name);
			for (Map.Entry<String, String> param : initParams(filter).entrySet()) {
				config.addInitParameter(param.getKey(), param.getValue());
			}
			Filter f = (Filter) Class.forName(text(filter, "filter-class")).newInstance();
			f.init(config);
			List<String> patterns = new ArrayList<String>();
			for (Element mapping : elements(webXml.getDocumentElement(), "filter-mapping")) {
				if (name.equals(text(mapping, "filter-name"))) {
					patterns.add(text(mapping, "url-pattern"));
				}
			}
			builder.addFilter(f, patterns.toArray(new String[patterns.size()]));
		}
		mvc = builder.build();
	}

	@AfterClass
	public static void stopWebApp() {
		dispatcherContext.close();
		Collections.reverse(listeners);
		for (ServletContextListener l : listeners) {
			l.contextDestroyed(new ServletContextEvent(servletContext));
		}
	}

	/**
	 * A bean of the root context (services, DAOs).
	 */
	protected static <T> T bean(Class<T> type) {
		return rootContext().getBean(type);
	}

	protected static WebApplicationContext rootContext() {
		return WebApplicationContextUtils.getRequiredWebApplicationContext(servletContext);
	}

	/**
	 * Logs the user of this remote id in with the given remote role ids (e.g. "student", "teacher,student")
	 * through the local login /login.htm (EduPass off), creating the local user as a first SSO visit would.
	 *
	 * @return the session, which carries the permission codes of the user's roles
	 */
	protected MockHttpSession login(String remoteUserId, String roleIds) throws Exception {
		UserSsoInfo info = new UserSsoInfo();
		info.setUserRemoteId(remoteUserId);
		info.setUsername(remoteUserId);
		User user = bean(IUserService.class).findByRemoteId(info);
		MvcResult result = mvc.perform(get("/login.htm").param("user", user.getId()).param("role", roleIds))
				.andExpect(redirectedUrl("/index.html")).andReturn();
		MockHttpSession session = (MockHttpSession) result.getRequest().getSession(false);
		assertNotNull("no login for " + remoteUserId + " as " + roleIds,
				session.getAttribute(AskGlobaleConstant.LOGIN_USER_SESSION_KEY));
		return session;
	}

	private static List<Element> elements(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		NodeList nodes = parent.getElementsByTagName(name);
		for (int i = 0; i < nodes.getLength(); i++) {
			list.add((Element) nodes.item(i));
		}
		return list;
	}

	private static String text(Element parent, String name) {
		return elements(parent, name).get(0).getTextContent().trim();
	}

	private static Map<String, String> initParams(Element parent) {
		Map<String, String> params = new HashMap<String, String>();
		for (Element param : elements(parent, "init-param")) {
			params.put(text(param, "param-name"), text(param, "param-value"));
		}
		return params;
	}
}
