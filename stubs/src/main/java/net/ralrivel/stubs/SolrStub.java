// Stand-in for the Solr search server (/solr/ask/select, wt=json): it searches the app's own questions in MariaDB
// with the q clauses that the app's SolrClient writes. It is not Solr and reads no other query syntax.
package net.ralrivel.stubs;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Reads q, start and rows and answers {"response":{"numFound":N,"start":S,"docs":[{"id":...}]}}, newest question
 * first. The clauses it reads, in SolrClient's order:
 * <ul>
 * <li>{@code (ask_title:T OR ask_content:T OR ask_adcontent:T)}: T in the title or in the text of a detail, or
 * {@code ask_content:*} for every question;</li>
 * <li>{@code AND ask_createtime:[from TO to]} (UTC, {@code *} for open), {@code AND ask_qstatus:n};</li>
 * <li>{@code AND (ask_tagids:"a" OR ask_tagids:"b")};</li>
 * <li>{@code AND ask_userid:"x"}, {@code ask_assigneeid:"x"}, {@code ask_answererid:"x"}.</li>
 * </ul>
 * Another q answers 400.
 */
class SolrStub implements HttpHandler {

	private static final Logger log = LoggerFactory.getLogger(SolrStub.class);

	private static final String PHRASE = "\"((?:[^\"\\\\]|\\\\.)*)\"";
	private static final Pattern TEXT = Pattern.compile(
			"\\(ask_title:(.+?) OR ask_content:\\1 OR ask_adcontent:\\1\\)\\s*", Pattern.DOTALL);
	private static final Pattern ALL = Pattern.compile("ask_content:\\*\\s*");
	private static final Pattern TIME = Pattern.compile("\\s*AND ask_createtime:\\[(\\S+) TO (\\S+)\\]\\s*");
	private static final Pattern STATUS = Pattern.compile("\\s*AND ask_qstatus:(-?\\d+)\\s*");
	private static final Pattern TAGS = Pattern.compile(
			"\\s*AND \\((ask_tagids:" + PHRASE + "(?: OR ask_tagids:" + PHRASE + ")*)\\)\\s*");
	private static final Pattern PERSON = Pattern.compile("\\s*AND ask_(userid|assigneeid|answererid):" + PHRASE + "\\s*");
	private static final Pattern ONE_PHRASE = Pattern.compile(PHRASE);

	private final String jdbcUrl;

	SolrStub(String jdbcUrl) {
		this.jdbcUrl = jdbcUrl;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = StubServers.parseForm(exchange.getRequestURI().getRawQuery(), "UTF-8");
		String q = params.containsKey("q") ? params.get("q").trim() : "";
		int start = params.containsKey("start") ? Integer.parseInt(params.get("start")) : 0;
		int rows = params.containsKey("rows") ? Integer.parseInt(params.get("rows")) : 10;
		log.info("q={} start={} rows={}", q, start, rows);

		StringBuilder where = new StringBuilder(" from question q where q.delete_flag = 0");
		List<Object> args = new ArrayList<Object>();
		try {
			parse(q, where, args);
		} catch (IllegalArgumentException e) {
			Map<String, Object> error = new LinkedHashMap<String, Object>();
			error.put("msg", e.getMessage());
			error.put("code", 400);
			StubServers.reply(exchange, 400, "application/json; charset=UTF-8",
					new ObjectMapper().writeValueAsString(Collections.singletonMap("error", error)));
			return;
		}

		Map<String, Object> response = new LinkedHashMap<String, Object>();
		List<Map<String, String>> docs = new ArrayList<Map<String, String>>();
		try (Connection connection = DriverManager.getConnection(jdbcUrl)) {
			// Only the listed clauses are turned into a filter, and they match by SQL LIKE
			// substring on the stored text. Solr instead matches against the terms produced by
			// each field's analysis in its schema, so hits can differ for the same q.
			try (ResultSet rs = query(connection, "select count(*)" + where, args)) {
				rs.next();
				response.put("numFound", rs.getInt(1));
			}
			List<Object> pageArgs = new ArrayList<Object>(args);
			pageArgs.add(rows);
			pageArgs.add(start);
			// Rows always come back newest first, with id breaking ties, and no sort parameter is
			// read. Solr sorts by relevance score unless sort names another order.
			try (ResultSet rs = query(connection, "select q.id" + where + " order by q.create_time desc, q.id limit ? offset ?", pageArgs)) {
				while (rs.next()) {
					docs.add(Collections.singletonMap("id", rs.getString(1)));
				}
			}
		} catch (SQLException e) {
			throw new IOException(e);
		}
		response.put("start", start);
		response.put("docs", docs);
		// The answer holds only the response object. Solr's JSON writer also puts a responseHeader
		// ahead of it unless omitHeader is set.
		StubServers.reply(exchange, 200, "application/json; charset=UTF-8",
				new ObjectMapper().writeValueAsString(Collections.singletonMap("response", response)));
	}

	private static ResultSet query(Connection connection, String sql, List<Object> args) throws SQLException {
		PreparedStatement statement = connection.prepareStatement(sql);
		statement.closeOnCompletion();
		for (int i = 0; i < args.size(); i++) {
			statement.setObject(i + 1, args.get(i));
		}
		return statement.executeQuery();
	}

	/**
	 * Turns the clauses of q into SQL conditions with their values as parameters.
	 */
	private static void parse(String q, StringBuilder where, List<Object> args) {
		Matcher m;
		int pos;
		if ((m = at(TEXT, q, 0)) != null) {
			String like = "%" + unescape(m.group(1)).replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
			where.append(" and (q.title like ? or exists (select 1 from question_detail d where d.question_id = q.id"
					+ " and d.delete_flag = 0 and coalesce(d.content_txt, d.content) like ?))");
			args.add(like);
			args.add(like);
			pos = m.end();
		} else if ((m = at(ALL, q, 0)) != null) {
			pos = m.end();
		} else {
			throw new IllegalArgumentException("cannot read q: " + q);
		}
		while (pos < q.length()) {
			if ((m = at(TIME, q, pos)) != null) {
				if (!"*".equals(m.group(1))) {
					where.append(" and q.create_time >= ?");
					args.add(time(m.group(1)));
				}
				if (!"*".equals(m.group(2))) {
					where.append(" and q.create_time <= ?");
					args.add(time(m.group(2)));
				}
			} else if ((m = at(STATUS, q, pos)) != null) {
				where.append(" and q.status = ?");
				args.add(Integer.valueOf(m.group(1)));
			} else if ((m = at(TAGS, q, pos)) != null) {
				StringBuilder in = new StringBuilder();
				for (Matcher tag = ONE_PHRASE.matcher(m.group(1)); tag.find();) {
					in.append(in.length() == 0 ? "?" : ",?");
					args.add(unescape(tag.group(1)));
				}
				where.append(" and exists (select 1 from question_tag t where t.question_id = q.id and t.tag_id in (").append(in).append("))");
			} else if ((m = at(PERSON, q, pos)) != null) {
				if ("userid".equals(m.group(1))) {
					where.append(" and q.user_id = ?");
				} else if ("assigneeid".equals(m.group(1))) {
					where.append(" and q.assignee_id = ?");
				} else {
					where.append(" and exists (select 1 from answer a where a.question_id = q.id and a.delete_flag = 0 and a.user_id = ?)");
				}
				args.add(unescape(m.group(2)));
			} else {
				throw new IllegalArgumentException("cannot read q from: " + q.substring(pos));
			}
			pos = m.end();
		}
	}

	private static Matcher at(Pattern pattern, String q, int pos) {
		Matcher m = pattern.matcher(q);
		m.region(pos, q.length());
		return m.lookingAt() ? m : null;
	}

	private static Timestamp time(String utc) {
		try {
			return Timestamp.from(Instant.parse(utc));
		} catch (RuntimeException e) {
			throw new IllegalArgumentException("cannot read time: " + utc);
		}
	}

	/** Drops the backslash of each escaped character. */
	private static String unescape(String s) {
		return s.replaceAll("\\\\(.)", "$1");
	}
}
