/*
 * Exercises the framework's JSP tags by calling their lifecycle methods directly against the mock
 * page context from TagTestSupport, with a memcached-backed MemedCache registered as the
 * "cacheService" bean. Grid and permission tests collect what child tags write for each body pass
 * and compare the joined text. The cache test checks that a fragment is stored on first use,
 * replayed on the next, and re-evaluated when a clear flag is set on the request. The last test
 * parses the tag library descriptor and matches each tag's declared attributes against the
 * writable bean properties of its class.
 */
package net.ralrivel.framework.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import net.ralrivel.framework.cache.imp.MemedCache;
import net.ralrivel.framework.spring.SpringContextHolder;
import net.ralrivel.framework.taglib.grid.ColumnTemplateTag;
import net.ralrivel.framework.taglib.grid.GridTag;
import net.ralrivel.framework.taglib.grid.LoopStatus;
import net.ralrivel.framework.taglib.resource.ImageTag;
import net.ralrivel.framework.taglib.resource.JavaScriptTag;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.web.context.support.StaticWebApplicationContext;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The cache template runs against the memcached server at 127.0.0.1:11211.
 */
public class TemplateTagsTest extends TagTestSupport {

    private static MemedCache cache;

    @BeforeClass
    public static void startCache() throws Exception {
        cache = new MemedCache();
        cache.setServers(new String[] {"127.0.0.1:11211"});
        // Called after setServers, in the order a Spring container would set properties and then
        // initialise the bean; the client is only usable after this call.
        cache.afterPropertiesSet();
    }

    @AfterClass
    public static void stopCache() {
        // Runs once after all tests, so the client connections opened in startCache are closed.
        cache.shutDown();
    }

    @Override
    protected void registerBeans(StaticWebApplicationContext wac) {
        // Registers the shared cache under the name "cacheService", so lookups by that name in the
        // test context find it.
        wac.getBeanFactory().registerSingleton("cacheService", cache);
    }

    @Test
    public void gridWithStatusAndDeniedColumn() throws Exception {
        // Drives the grid loop as a container would: doStartTag, then one body pass for each
        // result other than SKIP_BODY. With items "a" and "b", the first pass has no row (the
        // header), then "a" at index 0 is first and "b" at index 1 is last, which gives
        // "[head][a0f][b1l]".
        GridTag grid = new GridTag();
        grid.setPageContext(pageContext);
        grid.setVar("row");
        grid.setStatusVar("st");
        grid.setItems(Arrays.asList("a", "b"));
        ColumnTemplateTag shown = new ColumnTemplateTag();
        ColumnTemplateTag denied = new ColumnTemplateTag();
        // A column with permission checking on and code "deny" must write nothing in any pass, so
        // "secret" must not appear.
        denied.setPermission(true);
        denied.setCode("deny");

        // the first body pass is the header, then one pass per item
        StringBuilder page = new StringBuilder();
        int next = grid.doStartTag();
        while (next != Tag.SKIP_BODY) {
            Object row = pageContext.getAttribute("row");
            LoopStatus st = (LoopStatus) pageContext.getAttribute("st");
            // A null row marks the header pass; otherwise the text is row, index and the f/l
            // flags, e.g. "[a0f]".
            page.append(render(shown, grid, row == null ? "[head]"
                    : "[" + row + st.getIndex() + (st.isFirst() ? "f" : "") + (st.isLast() ? "l" : "") + "]"));
            page.append(render(denied, grid, "secret"));
            next = grid.doAfterBody();
        }
        grid.doEndTag();
        page.append(output());
        assertTrue(page.toString(), page.toString().startsWith("[head][a0f][b1l]"));
        assertTrue(page.toString(), !page.toString().contains("secret"));
        // After doEndTag the row variable must be gone from the page context.
        assertNull(pageContext.getAttribute("row"));

        GridTag deniedGrid = new GridTag();
        deniedGrid.setVar("row");
        deniedGrid.setPermission(true);
        deniedGrid.setCode("deny");
        // With permission checking on and code "deny" the whole grid is refused, so its body
        // "rows" is not written and the result is empty.
        assertEquals("", render(deniedGrid, null, "rows"));
    }

    @Test
    public void permissionBlocks() throws Exception {
        PermissionTemplateTag allowed = new PermissionTemplateTag();
        allowed.setPageCode("question");
        allowed.setCode("edit");
        PermissionTemplateTag refused = new PermissionTemplateTag();
        refused.setCode("deny");
        StringBuilder page = new StringBuilder();
        // Each template is started, its yes and no children are rendered with it as parent, then
        // it is ended. Together the two templates must produce exactly "[yes][no]".
        for (PermissionTemplateTag template : Arrays.asList(allowed, refused)) {
            template.setPageContext(pageContext);
            template.doStartTag();
            page.append(render(new YesPermissionTag(), template, "[yes]"));
            page.append(render(new NoPermissionTag(), template, "[no]"));
            template.doEndTag();
        }
        assertEquals("[yes][no]", page.toString());

        DirectionPermissionTemplateTag direction = new DirectionPermissionTemplateTag();
        direction.setCode("deny");
        // The code "deny" is set but permission checking is still off, so the body is written
        // unchanged.
        assertEquals("unchecked", render(direction, null, "unchecked"));
        direction.setPermission(true);
        // Turning permission checking on makes the same code hide the body.
        assertEquals("", render(direction, null, "hidden"));
    }

    @Test
    public void cacheTemplate() throws Exception {
        // The nanoTime suffix keeps the key unique per run, so a fragment left in the shared cache
        // by an earlier run cannot make the first doStartTag skip the body.
        String key = "cacheTemplateTest" + System.nanoTime();
        CacheTemplateTag tag = new CacheTemplateTag();
        tag.setPageContext(pageContext);
        tag.setCacheKey(key);
        try {
            assertEquals(BodyTag.EVAL_BODY_BUFFERED, tag.doStartTag());
            // Stands in for the container buffering the body after EVAL_BODY_BUFFERED; doEndTag
            // then writes that text and stores it under the key.
            tag.setBodyContent(new MockBodyContent("<p>fresh</p>", response, pageContext.getOut()));
            tag.doEndTag();
            assertEquals("<p>fresh</p>", output());
            assertEquals("<p>fresh</p>", cache.get(key));

            // the next use writes the cached fragment and skips the body
            assertEquals(Tag.SKIP_BODY, tag.doStartTag());
            tag.doEndTag();
            assertEquals("<p>fresh</p>", output());

            // A Boolean.TRUE request attribute named key + "_CACHE_CLEAR" makes the tag evaluate
            // its body again even though the key is cached.
            request.setAttribute(key + "_CACHE_CLEAR", Boolean.TRUE);
            assertEquals(BodyTag.EVAL_BODY_BUFFERED, tag.doStartTag());
        } finally {
            // Removes the key in finally, so the external cache keeps no entry from this test even
            // when an assertion fails.
            cache.remove(key);
        }
    }

    @Test
    public void aBeanThatIsNotThereIsNull() {
        // ApplicationServiceHolder retries a null lookup, and CacheTemplateTag renders uncached without a cache service
        assertNull(SpringContextHolder.getBean("noSuchBean"));
    }

    @Test
    public void imageAndJavascriptLinks() throws Exception {
        ImageTag image = new ImageTag();
        image.setPath("images/logo.png");
        image.setAlt("logo");
        // The expected src begins with the request's context path "/ask", followed by the given
        // path.
        assertEquals("<img src=\"/ask/images/logo.png\" alt=\"logo\"/>", render(image));

        JavaScriptTag script = new JavaScriptTag();
        script.setPath("js/ask.js");
        assertEquals("<script type=\"text/javascript\" src=\"/ask/js/ask.js\"></script>", render(script));
    }

    @Test
    public void tldDeclaresEachTagWithTheAttributesItsSettersTake() throws Exception {
        Element taglib = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ClassPathResource("META-INF/framework.tld").getInputStream()).getDocumentElement();
        assertEquals("http://www.ralrivel.net/framework/tags", text(taglib, "uri"));
        NodeList tags = taglib.getElementsByTagName("tag");
        // The expected count of tag elements; adding or removing a tag in the descriptor changes
        // it.
        assertEquals(25, tags.getLength());
        for (int i = 0; i < tags.getLength(); i++) {
            Element tag = (Element) tags.item(i);
            Class<?> clazz = Class.forName(text(tag, "tag-class"));
            assertTrue(clazz.getName(), Tag.class.isAssignableFrom(clazz));
            Set<String> setters = new TreeSet<String>();
            // the setters a JSP container finds, through the JavaBeans introspector
            for (PropertyDescriptor pd : Introspector.getBeanInfo(clazz).getPropertyDescriptors()) {
                if (pd.getWriteMethod() != null) {
                    setters.add(pd.getName());
                }
            }
            // These three are set by the container through the Tag and BodyTag methods, not
            // through attributes, so they are dropped before the compare.
            setters.removeAll(Arrays.asList("pageContext", "parent", "bodyContent"));
            Set<String> declared = new TreeSet<String>();
            NodeList attributes = tag.getElementsByTagName("attribute");
            for (int j = 0; j < attributes.getLength(); j++) {
                declared.add(text((Element) attributes.item(j), "name"));
            }
            // Both sides are TreeSets, so the compare ignores order and a failure prints the names
            // sorted.
            assertEquals(text(tag, "name"), setters, declared);
        }
    }

    /**
     * Returns the text of the first descendant element with this name; getElementsByTagName
     * searches all descendants in document order, so for a tag element it relies on the tag's own
     * name element coming before its attribute names.
     */
    private static String text(Element parent, String name) {
        return parent.getElementsByTagName(name).item(0).getTextContent();
    }
}
