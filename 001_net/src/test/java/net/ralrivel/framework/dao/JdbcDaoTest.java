/*
 * Spring-run integration test of IJdbcDao, which runs statements by id from a mapper, and of the
 * plain-SQL IJdbcTemplateDao it returns, on a table named note. Before each test the table is
 * emptied and rows n1..n5 are batch-inserted, with titles title1..title5 and scores 10..50. The
 * tests cover insert with a generated id, updates by map and by positional arguments, and selects
 * through row mappers, extractors and bean classes. They also cover paging with a total count and
 * a fallback to page one, DbException on failure, and SQL built by SelectOperator and
 * SqlBatchOperator.
 */
package net.ralrivel.framework.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.framework.dao.extractor.MapListResultSetExtractor;
import net.ralrivel.framework.dao.sql.imp.SelectOperator;
import net.ralrivel.framework.dao.sql.imp.SqlBatchOperator;
import net.ralrivel.framework.domain.BaseEntity;
import net.ralrivel.framework.exception.DbException;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.RowMapperResultSetExtractor;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * BaseJdbcDao and JdbcTemplateDao on MariaDB (database net_test, table note, mapper sql/Note.xml).
 * Each test starts from notes n1..n5 with scores 10..50.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = { "classpath:net-test-context.xml" })
public class JdbcDaoTest {

	// Bean for note rows; id and createTime come from BaseEntity.
	public static class Note extends BaseEntity {
		private static final long serialVersionUID = 1L;
		private String title;
		private int score;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public int getScore() {
			return score;
		}

		public void setScore(int score) {
			this.score = score;
		}
	}

	// Maps each row to its id column; the list and paged queries below share it.
	private static final RowMapper<String> ID = new RowMapper<String>() {
		@Override
		public String mapRow(ResultSet rs, int rowNum) throws SQLException {
			return rs.getString("id");
		}
	};

	@Autowired
	private IJdbcDao jdbcDao;

	// Set in fillNotes from the autowired DAO, so every test has it.
	private IJdbcTemplateDao plain;

	@Before
	public void fillNotes() {
		plain = jdbcDao.getJdbcTemplateDao();
		// Emptying the table first keeps each test independent of rows that other tests changed.
		plain.update("delete from note");
		List<Object[]> rows = new ArrayList<Object[]>();
		for (int i = 1; i <= 5; i++) {
			// Row i gets id "n" + i, title "title" + i and score i * 10: for example, i = 3 gives
			// n3, title3, 30.
			rows.add(new Object[] { "n" + i, "title" + i, i * 10 });
		}
		// batchUpdate returns one count per parameter row, so five rows give an array of length 5.
		assertEquals(5, jdbcDao.batchUpdate("Note_batch", rows).length);
		assertEquals(Integer.valueOf(5), plain.selectOneInt("select count(*) from note"));
	}

	// Builds a map from alternating key and value arguments; an odd count throws
	// ArrayIndexOutOfBoundsException on the last key, and no arguments give an empty map.
	private static Map<String, Object> map(Object... pairs) {
		Map<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			m.put((String) pairs[i], pairs[i + 1]);
		}
		return m;
	}

	@Test
	public void insertFillsIdAndUpdateTakesAMap() throws Exception {
		Note note = new Note();
		note.setTitle("new");
		note.setScore(99);
		Date created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2020-01-02 03:04:05");
		note.setCreateTime(created);
		assertTrue(jdbcDao.insert("Note_create", note));
		// The note had no id before the insert, and the test expects a 36-character one
		// afterwards, the length of a UUID string.
		assertEquals(36, note.getId().length());

		assertEquals(1, jdbcDao.update("Note_update", map("id", note.getId(), "title", "changed")));
		// Only the new note has a score of 99 or more, so selectOne matches exactly that row.
		Note read = jdbcDao.selectOne("Note_find", Note.class, map("minScore", 99));
		assertEquals("changed", read.getTitle());
		assertEquals(99, read.getScore());
		// Comparing millisecond values checks that the seconds-precision timestamp makes the round
		// trip unchanged.
		assertEquals(created.getTime(), read.getCreateTime().getTime());
		assertEquals(created.getTime(), jdbcDao.selectOneDate("Note_created", note.getId()).getTime());
	}

	@Test
	public void selectsByStatementId() {
		Map<String, Object> over30 = map("minScore", 30);
		// minScore is inclusive: 30 keeps scores 30, 40 and 50, which are n3, n4 and n5 in score
		// order.
		assertEquals(Arrays.asList("n3", "n4", "n5"), jdbcDao.selectList("Note_find", "score", ID, over30));
		List<Map<String, Object>> rows = jdbcDao.selectList("Note_find", "score", new MapListResultSetExtractor(), over30);
		assertEquals("title3", rows.get(0).get("title"));
		// Descending order puts score 50 first, hence title5.
		List<Note> notes = jdbcDao.selectList("Note_find", "score desc", Note.class, over30);
		assertEquals(3, notes.size());
		assertEquals("title5", notes.get(0).getTitle());

		// The positional argument 30 counts scores 30, 40 and 50, giving 3.
		assertEquals(Integer.valueOf(3), jdbcDao.selectOneInt("Note_count", 30));
		assertEquals("title2", jdbcDao.selectOneString("Note_get", map("id", "n2")));
		Map<String, Object> row = jdbcDao.selectOneMap("Note_get", map("id", "n2"));
		// This map is read with the key "SCORE", while the raw map further down is read with
		// "score".
		assertEquals(20, row.get("SCORE"));
		// When no row matches, the result is null, not an exception.
		assertNull(jdbcDao.selectOneMap("Note_get", map("id", "none")));
	}

	@Test
	public void rawFormsTakePositionalArguments() {
		// Raw statements bind positional values: 40 keeps n4 and n5.
		assertEquals(Arrays.asList("n4", "n5"), jdbcDao.selectRawList("Note_findRaw", "score", ID, 40));
		// Sets n1's score to 7, which the raw map on the next line reads back.
		assertEquals(1, jdbcDao.updateRaw("Note_scoreRaw", 7, "n1"));
		assertEquals(7, jdbcDao.selectRawOneMap("Note_getRaw", new Object[] { "n1" }).get("score"));
		assertEquals("title1", jdbcDao.selectRawOneString("Note_getRaw", "n1"));
	}

	@Test
	public void pagedSelectCountsAndFallsBackToPageOne() {
		PaginateDTO page = new PaginateDTO();
		page.setPageSize(2);
		page.setPageNo(2);
		page.setOrderBy("score");
		// Page 2 of size 2 covers rows 3..4 by score, n3 and n4; the call also stores the total of
		// 5 in the page.
		assertEquals(Arrays.asList("n3", "n4"), jdbcDao.selectPagedList("Note_find", page, ID));
		assertEquals(5, page.getTotalCount());

		page.setPageNo(4);
		// Page 4 of size 2 would start at row 7, beyond 5 rows (3 pages), so the DAO falls back to
		// page 1, returns n1 and n2, and sets pageNo back to 1.
		assertEquals(Arrays.asList("n1", "n2"), jdbcDao.selectRawPagedList("Note_findRaw", page, ID, 0));
		assertEquals(1, page.getPageNo());

		page.setOrderBy("score desc");
		// pageNo is now 1, so with scores descending the first two rows are n5 and n4; this
		// extractor form takes an empty parameter map.
		assertEquals(Arrays.asList("n5", "n4"), jdbcDao.selectPagedList("Note_find", page, new RowMapperResultSetExtractor<String>(ID), map()));
	}

	@Test
	public void failingStatementsRaiseDbException() {
		Note duplicate = new Note();
		duplicate.setId("n1");
		try {
			// n1 already exists, so the insert fails, and the id that was set beforehand must
			// survive the failure.
			jdbcDao.insert("Note_create", duplicate);
			fail();
		} catch (DbException e) {
			assertEquals("n1", duplicate.getId());
		}
		try {
			// This statement fails on the database, and the failure must surface as DbException
			// too.
			jdbcDao.selectListMap("Note_bad");
			fail();
		} catch (DbException expected) {
		}
	}

	@Test
	public void plainSql() {
		assertEquals(Arrays.asList("title4", "title5"),
				plain.selectListString("select title from note where score > ? order by score", 30));
		assertEquals(1, plain.update("update note set title=? where id=?", "x", "n1"));
		assertEquals("x", plain.selectOneString("select title from note where id=?", "n1"));

		PaginateDTO page = new PaginateDTO();
		page.setPageSize(2);
		page.setPageNo(3);
		// Page 3 of size 2 holds row 5 only, n5, and the total count is still set to 5.
		assertEquals(Arrays.asList("n5"), plain.selectPagedList("select id from note order by score", page, ID));
		assertEquals(5, page.getTotalCount());
	}

	@Test
	public void builtStatementsRun() {
		SqlBatchOperator batch = new SqlBatchOperator("b", "update note set score=? where id=?",
				new Object[] { 60, "n1" }).addParameter(new Object[] { 70, "n2" });
		// Two parameter rows for one update give two counts; n1 now scores 60 and n2 scores 70.
		assertEquals(2, plain.batchUpdate(batch.getSql(), batch.getBatchParameters()).length);

		SelectOperator select = new SelectOperator("s", "select id from note");
		// After the batch, scores above 45 belong to n1 (60), n2 (70) and n5 (50); the id
		// condition lists n1 and n5, so ascending score gives n5, then n1.
		select.Where(false).AndGt("score", 45).AndLoopOrEq("id", Arrays.<Object> asList("n1", null, "n5"));
		select.asc("score");
		assertEquals(Arrays.asList("n5", "n1"), plain.selectListString(select.getSql(), select.getParameters()));
	}
}
