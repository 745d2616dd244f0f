/*
 * Drives the question, answer, student-widget and image-upload pages end to end through the
 * MockMvc that WebTests builds from web.xml, with a fresh teacher and student logged in before
 * each test. Each test posts forms as the pages would, checks the redirect or view name, and reads
 * the model the controller left behind to see what was stored. The helpers chain together: ask
 * posts a question as the student and takes its id from the redirect, model and show fetch a page
 * and return its model, and perform asserts where a form post redirects. Remote ids are random, so
 * counts tied to these users start from zero in every test.
 */
package net.ralrivel.ask;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.ralrivel.ask.common.AskGlobaleConstant;
import net.ralrivel.ask.common.UserSessionBindingListener;
import net.ralrivel.ask.enums.AnswerStatus;
import net.ralrivel.ask.models.Answer;
import net.ralrivel.ask.models.Question;
import net.ralrivel.ask.models.dtos.QuestionDto;
import net.ralrivel.ask.models.dtos.StatisticTotalDto;
import net.ralrivel.ask.services.IQuestionService;
import net.ralrivel.framework.cache.ICache;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.ResultActions;

/**
 * Questions and answers from their pages, as a student and a teacher, through the filters of web.xml.
 */
public class QuestionWebTest extends WebTests {

	/**
	 * Kept because ask names the teacher as assignee by this remote id, and the first test
	 * compares the stored assignee's remote id with it.
	 */
	private String teacherRemoteId;
	/**
	 * Sessions returned by login; attaching one to a request makes that request run as its user,
	 * carrying the permission codes of the user's roles.
	 */
	private MockHttpSession teacher;
	private MockHttpSession student;

	/**
	 * Runs before every test, so each test gets a new pair of users that login creates locally on
	 * their first visit.
	 */
	@Before
	public void logIn() throws Exception {
		// A random UUID makes the remote id unique for each test run.
		teacherRemoteId = UUID.randomUUID() + "@campus.example";
		teacher = login(teacherRemoteId, "teacher");
		student = login(UUID.randomUUID() + "@campus.example", "student");
	}

	/** Asks as the student, as the ask page posts it, and returns the new question's id. */
	private String ask(String text) throws Exception {
		// Sends both the HTML content and its plain text; contextTagId holds comma-separated
		// type:value pairs (course c1 named Tides) and assigneeTagId names the teacher. A
		// successful ask answers with a redirect rather than a view, so the redirect URL is read
		// back.
		String url = mvc.perform(post("/question/add.htm").session(student).param("content", "<p>" + text + "</p>")
				.param("contentTxt", text).param("contextTagId", "courseId:c1,zhname:Tides")
				.param("assigneeTagId", "teacher:" + teacherRemoteId))
				.andReturn().getResponse().getRedirectedUrl();
		// The URL is the failure message, so a redirect anywhere else shows where the post went.
		assertTrue(url, url.startsWith("/question/show.htm?id="));
		// Takes everything after the first '=', so "/question/show.htm?id=abc" gives "abc"; this
		// holds only while id is the first and only query parameter.
		return url.substring(url.indexOf('=') + 1);
	}

	/**
	 * Checks status 200 and the exact view name before returning the model map, so a redirect or a
	 * different view fails the test here.
	 */
	private static Map<String, Object> model(ResultActions result, String view) throws Exception {
		return result.andExpect(status().isOk()).andExpect(view().name(view)).andReturn().getModelAndView().getModel();
	}

	/**
	 * The caller passes the expected view because a question page renders as question/show or,
	 * once resolved, question/showResolved.
	 */
	private static Map<String, Object> show(MockHttpSession user, String id, String view) throws Exception {
		return model(mvc.perform(get("/question/show.htm").session(user).param("id", id)), view);
	}

	/**
	 * Form posts in these pages report success by redirecting, so this requires a redirect to
	 * exactly the given URL.
	 */
	private static ResultActions perform(RequestBuilder request, String redirect) throws Exception {
		return mvc.perform(request).andExpect(redirectedUrl(redirect));
	}

	@Test
	public void aQuestionIsAskedWithItsTagsThenSupplementedAndEditedAndCounted() throws Exception {
		// the ask page in a layout of the question pages, and only of those
		mvc.perform(get("/question/add.htm").session(student).param("layout", "main")).andExpect(view().name("question/main"));
		// A layout value that climbs out of the question folder with "../" is not used as the
		// view; the page falls back to its own question/add.
		mvc.perform(get("/question/add.htm").session(student).param("layout", "../faq/index")).andExpect(view().name("question/add"));
		String id = ask("how do tides work");
		Map<String, Object> shown = show(student, id, "question/show");
		Question question = (Question) shown.get("question");
		// No title parameter is sent, so the stored title comes from the posted text.
		assertEquals("how do tides work", question.getTitle());
		assertEquals(teacherRemoteId, question.getAssignee().getRemoteId());
		// The tag name comes from the zhname pair of contextTagId.
		assertEquals("Tides", shown.get("tagName"));
		// True because the student viewing the page is the one who asked.
		assertEquals(true, shown.get("isMyQuestion"));

		// Supplementing appends a detail and returns to the question page.
		perform(post("/question/supplement.htm").session(student).param("id", id)
				.param("content", "<p>and the waves?</p>").param("contentTxt", "and the waves?"), "/question/show.htm?id=" + id);
		// Editing rewrites the first detail, chosen by detailId, and redirects to the list
		// /question.htm instead of the question.
		perform(post("/question/edit.htm").session(student).param("id", id)
				.param("detailId", question.getQuestionDetails().get(0).getId())
				.param("content", "<p>how do tides rise</p>").param("contentTxt", "how do tides rise"), "/question.htm");

		question = (Question) show(student, id, "question/show").get("question");
		// The title follows the edited text, and the details keep their order: the edited original
		// first, the supplement second.
		assertEquals("how do tides rise", question.getTitle());
		assertEquals(2, question.getQuestionDetails().size());
		assertEquals("<p>how do tides rise</p>", question.getQuestionDetails().get(0).getContent());
		assertEquals("<p>and the waves?</p>", question.getQuestionDetails().get(1).getContent());
		// another student can neither edit nor delete it
		MockHttpSession other = login(UUID.randomUUID() + "@campus.example", "student");
		// A stranger's edit and delete are refused with the 401 view, not a redirect; the next
		// check confirms the title did not change.
		mvc.perform(post("/question/edit.htm").session(other).param("id", id).param("detailId", question.getQuestionDetails().get(0).getId())
				.param("content", "<p>mine now</p>").param("contentTxt", "mine now")).andExpect(view().name("401"));
		mvc.perform(get("/question/delete.htm").session(other).param("id", id)).andExpect(view().name("401"));
		assertEquals("how do tides rise", ((Question) show(student, id, "question/show").get("question")).getTitle());
		// the database search finds the edited question by its new words, past the 50 characters of its title
		String word = UUID.randomUUID().toString().replace("-", "");
		// The plain text has 55 characters before the random word, so the word falls outside the
		// title and only a match on the detail text finds it.
		perform(post("/question/edit.htm").session(student).param("id", id)
				.param("detailId", question.getQuestionDetails().get(0).getId())
				.param("content", "<p>how do " + word + " rise</p>").param("contentTxt", "how do tides rise, and why twice a day in most places? " + word), "/question.htm");
		// The word is 32 random hex characters, so exactly one question, this one, can match.
		assertEquals(1, ((QuestionDto) model(mvc.perform(get("/question/search.htm").session(teacher).param("content", word)),
				"question/questionListFrag").get("questionDto")).getTotalCount());

		// the app totals stay cached for minutes (memcached is shared): count them afresh
		((ICache<String, ?>) rootContext().getBean("cacheService")).remove("ask_test_getTotal_total_app");
		// The key removed just before carries the "ask_test" prefix that WebTests sets, so the
		// index page recomputes the totals instead of reading old ones.
		StatisticTotalDto total = (StatisticTotalDto) model(mvc.perform(get("/question/index.htm").session(student)),
				"question/index").get("total");
		// The app-wide total includes at least this question.
		assertTrue(total.getTotalQuestion() > 0);
		// The student was created for this test and asked once.
		assertEquals(1, total.getUserTotalQuestion());
	}

	/**
	 * Covers the casts of the model's "answers" entry to List<Answer>.
	 */
	@SuppressWarnings("unchecked")
	@Test
	public void theTeacherAnswersTheStudentAsksAgainAndPicksTheBestAnswer() throws Exception {
		String id = ask("why is the sky blue");
		String shown = "/question/show.htm?id=" + id;
		// The teacher answers by questionId and is sent back to the question page.
		perform(post("/question/reply.htm").session(teacher).param("questionId", id)
				.param("content", "<p>scattering</p>").param("contentTxt", "scattering"), shown);
		// The teacher's reply is the only answer, so it is first in the list.
		Answer answer = ((List<Answer>) show(student, id, "question/show").get("answers")).get(0);
		// answered questions can no longer be edited
		mvc.perform(post("/question/edit.htm").session(student).param("id", id)).andExpect(view().name("401"));

		// Type 1 is sent by the student asking again; type 2 below is sent by the teacher
		// answering again.
		mvc.perform(get("/answer/reask.htm").session(student).param("questionId", id).param("answerId", answer.getId())
				.param("type", "1")).andExpect(view().name("answer/reAsk"));
		// The follow-up question is stored as a new detail of the same answer.
		perform(post("/answer/reask.htm").session(student).param("questionId", id).param("answerId", answer.getId())
				.param("type", "1").param("content", "<p>why not violet?</p>").param("contentTxt", "why not violet?"), shown);
		answer = ((List<Answer>) show(student, id, "question/show").get("answers")).get(0);
		// The status moves to REASK, and the follow-up sits at index 1, after the original answer
		// at index 0.
		assertEquals(AnswerStatus.REASK.getValue(), answer.getStatus());
		assertEquals("<p>why not violet?</p>", answer.getAnswerDetails().get(1).getContent());
		// the teacher answers again
		perform(post("/answer/reask.htm").session(teacher).param("questionId", id).param("answerId", answer.getId())
				.param("type", "2").param("content", "<p>it is</p>").param("contentTxt", "it is"), shown);
		answer = ((List<Answer>) show(student, id, "question/show").get("answers")).get(0);
		// After the teacher's second answer the status is REANSWER, and the answer holds three
		// details: answer, follow-up, second answer.
		assertEquals(AnswerStatus.REANSWER.getValue(), answer.getStatus());
		assertEquals(3, answer.getAnswerDetails().size());

		// Selecting the answer redirects back, and from then on the question renders as
		// question/showResolved.
		perform(get("/answer/selected.htm").session(student).param("id", answer.getId()), shown);
		Map<String, Object> resolved = show(student, id, "question/showResolved");
		assertEquals(true, resolved.get("isResolved"));
		assertTrue(((List<Answer>) resolved.get("answers")).get(0).isSelected());
	}

	@Test
	public void theDatabaseSearchPagesAndTheTeachersListCountsAllItFinds() throws Exception {
		String word = UUID.randomUUID().toString().replace("-", "");
		// 21 questions is one more than the 20 per page seen below, so page 2 holds exactly one.
		for (int i = 0; i < 21; i++) {
			ask(word + " " + i);
		}
		// page 1 twice: the second reads the counts back from the cache
		for (int pageNo : new int[] { 1, 1, 2 }) {
			// Pages are passes 1, 1 and 2; the repeat of page 1 must give the same counts when
			// they come from the cache.
			Map<String, Object> page = model(mvc.perform(get("/question/search.htm").session(teacher)
					.param("content", word).param("pageNo", String.valueOf(pageNo))), "question/questionListFrag");
			@SuppressWarnings("unchecked")
			List<Question> questions = (List<Question>) page.get("questions");
			// 21 results split as 20 on page 1 and 1 on page 2.
			assertEquals(pageNo == 1 ? 20 : 1, questions.size());
			// Nobody has opened these questions, so their hit counts are zero.
			assertEquals(Long.valueOf(0), questions.get(0).getHits());
			// The total is 21 on every pass, the cached one included.
			assertEquals(21, ((QuestionDto) page.get("questionDto")).getTotalCount());
		}

		// a % that starts no escape is searched as typed
		assertEquals(0, ((QuestionDto) model(mvc.perform(get("/question/search.htm").session(teacher).param("content", word + "100%")),
				"question/questionListFrag").get("questionDto")).getTotalCount());
		// the administrators' query without a time range
		assertEquals(21, ((List<?>) mvc.perform(get("/question/query.json").session(login(UUID.randomUUID() + "@campus.example", "admin"))
				.param("title", word)).andExpect(status().isOk()).andReturn().getModelAndView().getModel().get("Rows")).size());

		// The teacher's list runs the same word search over the same 21 questions.
		Map<String, Object> list = model(mvc.perform(get("/teacher/search.htm").session(teacher).param("content", word)),
				"teacher/askList");
		// The total counts all 21 matches while the list holds only the first 20.
		assertEquals(21, list.get("total"));
		assertEquals(20, ((List<?>) list.get("questions")).size());
	}

	@Test
	public void theStudentWidgetAsksAndListsTheStudentsQuestions() throws Exception {
		// The widget answers with Access-Control-Allow-Origin "*", so pages from any origin may
		// call it.
		mvc.perform(post("/student/add.json").session(student).param("content", "<p>what is a widget</p>")
				.param("contentTxt", "what is a widget").param("contextTagId", "courseId:c2"))
				.andExpect(status().isOk()).andExpect(header().string("Access-Control-Allow-Origin", "*"));
		// The local user id is read from the binding listener that login stored in the session.
		String userId = ((UserSessionBindingListener) student.getAttribute(AskGlobaleConstant.LOGIN_USER_SESSION_KEY))
				.getUserRole().getUserId();

		// Filtering by this user with status 1 and substatus 3 lists the one question just posted.
		Map<String, Object> list = model(mvc.perform(get("/student/search.htm").session(student).param("userId", userId)
				.param("status", "1").param("substatus", "3")), "student/askList");
		@SuppressWarnings("unchecked")
		List<Question> questions = (List<Question>) list.get("questions");
		assertEquals(1, questions.size());
		assertEquals("what is a widget", questions.get(0).getTitle());
		// The model echoes the user id back as c_user_id.
		assertEquals(userId, list.get("c_user_id"));

		// The question's id is sent as detailId here.
		Map<String, Object> detail = model(mvc.perform(get("/student/showDetail.htm").session(student)
				.param("detailId", questions.get(0).getId())), "student/showDetail");
		// The freshly asked question shows a dstatus of 0.
		assertEquals(0, detail.get("dstatus"));
		// A search with a status but no userId still renders the list view.
		model(mvc.perform(get("/student/search.htm").session(student).param("status", "1")), "student/askList");

		// only the asker edits and deletes it
		String id = questions.get(0).getId();
		// The other student goes first: if the asker went first the question would already be
		// gone, and the refused edit and delete could not be checked.
		for (MockHttpSession user : new MockHttpSession[] { login(UUID.randomUUID() + "@campus.example", "student"), student }) {
			mvc.perform(post("/student/edit.json").session(user).param("id", id).param("detailId", id)
					.param("content", "<p>what is a gadget</p>").param("contentTxt", "what is a gadget"));
			// The title is read from the service directly, so the check does not depend on any
			// page.
			assertEquals(user == student ? "what is a gadget" : "what is a widget", bean(IQuestionService.class).findById(id).getTitle());
			mvc.perform(post("/student/delete.json").session(user).param("id", id));
			// After the asker's delete findById returns null, while after the stranger's it still
			// finds the question.
			assertEquals(user == student, bean(IQuestionService.class).findById(id) == null);
		}
	}

	@Test
	public void anImageOfAnAllowedTypeIsStoredAndAnotherTypeIsRefused() throws Exception {
		// Four bytes are enough, since acceptance here depends on the file name and not on the
		// content.
		byte[] image = { (byte) 0x89, 'P', 'N', 'G' };
		// Both upload URLs must store and refuse alike.
		for (String uri : new String[] { "/question/uploadImage.htm", "/student/uploadImage.htm" }) {
			Map<String, Object> stored = upload(uri, "tide.PNG", image);
			assertEquals("SUCCESS", stored.get("state"));
			String url = (String) stored.get("url");
			// The file is saved under upload/images/ and keeps the upper-case extension of its
			// name.
			assertTrue(url, url.startsWith("upload/images/") && url.endsWith(".PNG"));
			// The stored URL is relative to src/main/webapp, the folder the MockServletContext
			// serves.
			File file = new File("src/main/webapp", url);
			try {
				assertArrayEquals(image, Files.readAllBytes(file.toPath()));
			} finally {
				// Deleting in finally leaves no file behind even when the byte comparison fails.
				file.delete();
			}

			// Same bytes and same content type; only the name's extension differs, and that alone
			// gets the upload refused.
			Map<String, Object> refused = upload(uri, "tide.exe", image);
			assertNull(refused.get("url"));
			// The refusal message comes back in "state", with no "url".
			assertEquals("文件类型错误！", refused.get("state"));
		}
	}

	/**
	 * Sends the file as multipart field imgFile with a pictitle parameter, as the student, and
	 * returns the model, whose "state" and "url" report the result.
	 */
	private Map<String, Object> upload(String uri, String name, byte[] content) throws Exception {
		return mvc.perform(fileUpload(uri).file(new MockMultipartFile("imgFile", name, "image/png", content))
				.param("pictitle", "tide").session(student)).andExpect(status().isOk()).andReturn().getModelAndView().getModel();
	}
}
