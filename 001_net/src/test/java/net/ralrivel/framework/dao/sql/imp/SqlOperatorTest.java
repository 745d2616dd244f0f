/*
 * Drives the SQL operator builders through chained condition calls and compares the SQL text and
 * the positional parameter array they produce. Covered cases: Where with and without the keyword,
 * conditions skipped for empty or null input, literal In lists that bind nothing, and the dynamic
 * insert and update builders.
 */
package net.ralrivel.framework.dao.sql.imp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class SqlOperatorTest {

	@Test
	public void selectBuildsWhereInOrGroupAndOrder() {
		SelectOperator op = new SelectOperator("s", "Select * From t");
		// Where(false) writes the Where keyword. AndInArrays puts 1,2 into the text without
		// binding them. AndLoopOrEq drops the null entry, so only 3 and 4 are bound, in a two-part
		// Or group.
		op.Where(false).AndEq("a", 1).AndContains("name", "x").AndInArrays("k", 1, 2)
				.AndLoopOrEq("b", Arrays.<Object> asList(3, null, 4)).OrIn("c", "?,?", 5, 6);
		op.GroupBy("a", "b").asc("a").desc("b");
		assertEquals("Select * From t Where a = ?  And name Like ?  And k In (1,2) And (b = ? Or b = ?)"
				+ " Or c In (?,?) Group By a,b Order By a Asc ,b Desc ", op.getSql());
		assertArrayEquals(new Object[] { 1, "%x%", 3, 4, 5, 6 }, op.getParameters());
	}

	@Test
	public void emptyConditionsAddNothing() {
		UpdateOperator op = new UpdateOperator("u", "Update t Set a=?", 5);
		// Where(true) adds no keyword. The empty AndInArrays, the null AndStartWith and the
		// all-null AndLoopOrEq each add nothing, so only id and n follow the preset parameter 5.
		op.Where(true).AndEq("id", 7).AndInArrays("k").AndStartWith("s", null)
				.AndLoopOrEq("c", Arrays.asList((Object) null)).AndEndWith("n", "z");
		assertEquals("Update t Set a=? And id = ?  And n Like ? ", op.getSql());
		assertArrayEquals(new Object[] { 5, 7, "%z" }, op.getParameters());

		DeleteOperator del = new DeleteOperator("d", "Delete From t");
		del.Where("id=?", 3).AndStartWith("name", "ab").AndNotInArrays("k", 8);
		assertEquals("Delete From t Where id=? And name Like ?  And k Not In (8)", del.getSql());
		assertArrayEquals(new Object[] { 3, "ab%" }, del.getParameters());

		assertNull(new InsertOperator("i", "Insert Into t(a) Values(1)").getParameters());
	}

	@Test
	public void dynamicInsertAndUpdateSkipFalseTestsAndUseDefaults() {
		DynamicInsertOperator ins = new DynamicInsertOperator("i", "t").setValue("id", 1)
				.setValue("name", null, "dflt").setValue("age", false, 3, null);
		assertEquals("Insert Into t (id,name) Values (?,?)", ins.getSql());
		assertArrayEquals(new Object[] { 1, "dflt" }, ins.getParameters());

		DynamicUpdateOperator upd = new DynamicUpdateOperator("u", "t").setValue("name", "a")
				.setSqlFragment("n=n+1");
		upd.Where(false).AndGt("age", 18);
		assertEquals(" Update t Set name = ? ,n=n+1 Where age > ? ", upd.getSql());
		assertArrayEquals(new Object[] { "a", 18 }, upd.getParameters());
	}

	@Test(expected = UnsupportedOperationException.class)
	public void dynamicUpdateNeedsAValueBeforeWhere() {
		// With no value set, the update rejects Where with UnsupportedOperationException.
		new DynamicUpdateOperator("u", "t").Where(false);
	}

}
