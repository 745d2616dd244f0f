/*
 * Parses a mapping configuration once for the class and checks each mapped statement's SQL text
 * and ordered parameter list. Each statement is bound to a bean, a map or a plain value. The tests
 * cover dynamic WHERE and SET blocks, list expansion for in, not in and join, presence tests,
 * dynamic insert and update, and a statement served by a custom SqlSource. They also cover an
 * unknown id, and compare a toy.xml statement with the hand-built SqlManager queries.
 */
package net.ralrivel.framework.engine.builder.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.framework.engine.io.Resources;
import net.ralrivel.framework.engine.mapping.BoundSql;
import net.ralrivel.framework.engine.mapping.SqlMapperException;
import net.ralrivel.framework.engine.mapping.SqlSource;
import net.ralrivel.framework.engine.session.Configuration;
import net.ralrivel.framework.test.SqlManager;
import net.ralrivel.framework.test.User;

import org.junit.BeforeClass;
import org.junit.Test;

public class XMLConfigBuilderTest {

    /**
     * Filled once in parse before any test runs; the tests only read it.
     */
    private static Configuration configuration;

    @BeforeClass
    public static void parse() throws Exception {
        configuration = load("engine-test-config.xml");
    }

    /**
     * Closes the stream in finally, so a parse that throws still releases the resource.
     */
    private static Configuration load(String resource) throws Exception {
        InputStream in = Resources.getResourceAsStream(resource);
        try {
            return new XMLConfigBuilder(in).parse();
        } finally {
            in.close();
        }
    }

    /**
     * Parameters are compared as a list, so their order matters as well as their values.
     */
    private static void assertSql(String id, Object param, String sql, Object... parameters) {
        BoundSql boundSql = configuration.getMappedStatement(id).getBoundSql(param);
        assertEquals(sql, boundSql.getSql());
        assertEquals(Arrays.asList(parameters), boundSql.getParameters());
    }

    /**
     * Builds an insertion-ordered map from alternating keys and values. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key, and a non-String key throws
     * ClassCastException.
     */
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * Passes only when binding throws SqlMapperException; any other exception escapes and fails
     * the test.
     */
    private static void assertFails(String id, Object param) {
        try {
            configuration.getMappedStatement(id).getBoundSql(param);
            fail("no error from " + id);
        } catch (SqlMapperException expected) {
        }
    }

    @Test
    public void bindsValuesFromBeanAndMap() {
        assertSql("T_byKey", new User(), "select * from user where id=? and name=?", "1", "rr");
        assertSql("T_byKey", map("id", 7, "name", "x"), "select * from user where id=? and name=?", 7, "x");
        // A statement with no bound values, bound to null, yields null parameters rather than an
        // empty list.
        BoundSql raw = configuration.getMappedStatement("T_raw").getBoundSql(null);
        assertEquals("select * from user where id=?", raw.getSql());
        assertNull(raw.getParameters());
    }

    @Test
    public void whereKeepsTheTrueConditionsAndDropsTheLeadingAndOr() {
        assertSql("T_find", map("name", "n", "age", 4), "select * from user WHERE name=? and age=? and email is null order by id", "n", 4);
        // An empty email string is treated like a missing one, so the email is null branch stays.
        assertSql("T_find", map("age", 4, "email", ""), "select * from user WHERE age=? and email is null order by id", 4);
        // With email and tags both set, only the tag condition remains, and WHERE drops the
        // leading and that came with it.
        assertSql("T_find", map("age", 5, "email", "e", "tags", Arrays.asList("a"), "tag", "a"), "select * from user WHERE tag=? order by id", "a");
        // An empty tags array with email set leaves no condition, so the WHERE keyword is omitted
        // entirely.
        assertSql("T_find", map("email", "e", "tags", new String[0]), "select * from user order by id");
    }

    @Test
    public void setDropsTheTrailingCommaAndMustNotBeEmpty() {
        assertSql("T_update", map("id", 1, "name", "n"), "update user SET name=? where id=?", "n", 1);
        assertSql("T_update", map("id", 1, "name", "n", "age", 3), "update user SET name=?, age=? where id=?", "n", 3, 1);
        // With no column to set, binding fails rather than producing an empty SET.
        assertFails("T_update", map("id", 1));
    }

    @Test
    public void inNotInAndJoinExpandListsAndRejectNull() {
        // The null in ids is dropped, so id In gets two placeholders for 1 and 3. The names list
        // becomes an Or group in parentheses.
        assertSql("T_in", map("ids", Arrays.asList(1, null, 3), "skip", new int[] { 9 }, "names", Arrays.asList("a%", "b%")),
                "select * from user WHERE id In (?,?) and role_id Not In (?) and (name like ? Or name like ?)", 1, 3, 9, "a%", "b%");
        assertSql("T_in", map("ids", new ArrayList<Object>(), "skip", new int[0], "names", Collections.emptyList()), "select * from user");
        // An empty ids list only removes its condition, as in the line above, but an absent ids
        // entry makes binding fail.
        assertFails("T_in", map("skip", new int[0], "names", Collections.emptyList()));
    }

    @Test
    public void parameterPresentTestsTheBindingsAndALineBreakSeparatesWords() {
        assertSql("T_present", map("id", 1), "select id from user where id=?", 1);
        // An empty map takes the other branch, which ends in limit 1.
        assertSql("T_present", map(), "select id from user limit 1");
    }

    @Test
    public void dynamicInsertAndUpdateFromMap() {
        assertSql("T_dins", map("id", 1, "name", "n"), " Insert Into user(id,name) Values(?,?)", 1, "n");
        assertSql("T_dupd", map("id", 1, "name", "n"), "Update user Set name=? Where user_id=?", "n", 1);
    }

    @Test
    public void sqlSourceStatementUsesTheNamedClass() {
        // The Integer 18 itself is the parameter object, which FixedSqlSource binds as the single
        // value.
        assertSql("T_source", 18, "select count(*) from user where age>?", 18);
    }

    @Test
    public void unknownStatementIdFails() {
        try {
            configuration.getMappedStatement("T_none");
            fail();
        } catch (SqlMapperException expected) {
            assertEquals("Mapped statement 'T_none' is not defined", expected.getMessage());
        }
    }

    @Test
    public void toyBy7IsTheTwinOfSqlManagerGet4() throws Exception {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("name", 1);
        BoundSql boundSql = load("toy.xml").getMappedStatement("By7").getBoundSql(param);
        // By7 with name 1 repeats the condition ten times, giving ten bound copies of 1.
        assertEquals("Select * From UserInfo WHERE name=?" + repeat(" And name=?", 9), boundSql.getSql());
        assertEquals(Collections.nCopies(10, 1), boundSql.getParameters());

        BoundSql handMade = SqlManager.get4(param);
        // The hand-built twin keeps two leading spaces and the mixed-case ANd, so only its
        // parameters equal those of By7 exactly.
        assertEquals("  Select * From UserInfo Where name=?" + repeat(" ANd name=?", 9), handMade.getSql());
        assertEquals(Collections.nCopies(10, 1), handMade.getParameters());
    }

    @Test
    public void sqlManagerSeparatesItsPiecesAndBindsTheLoginName() {
        // get1 leaves the #{...} markers in the text, while get2 replaces them with ? and binds
        // the login name.
        assertTrue(SqlManager.get1("tom").getSql().endsWith(",TENANTKEY FROM USERINFO WHERE LOGINNAME=#{userName} and email=#{email}"));
        BoundSql get2 = SqlManager.get2("tom");
        assertTrue(get2.getSql().endsWith(",TENANTKEY FROM USERINFO WHERE LOGINNAME=?"));
        assertEquals(Collections.<Object> singletonList("tom"), get2.getParameters());
        String get3 = SqlManager.get3(new User()).getSql();
        assertTrue(get3.contains(",TENANTKEY FROM USERINFO WHERE "));
        // Checks that a closing brace is never joined directly to a following And.
        assertFalse(get3.contains("}And"));
    }

    private static String repeat(String text, int times) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < times; i++) {
            sb.append(text);
        }
        return sb.toString();
    }

    /**
     * Returns a fixed count query that binds the whole parameter object as its only value; the
     * T_source test expects exactly this output.
     */
    public static class FixedSqlSource implements SqlSource {
        @Override
        public BoundSql getBoundSql(Object parameterObject) {
            return new BoundSql("select count(*) from user where age>?", Collections.singletonList(parameterObject));
        }
    }

}
