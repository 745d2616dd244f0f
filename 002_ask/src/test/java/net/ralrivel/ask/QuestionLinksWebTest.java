/*
 * Before each test a new student posts a question and a new teacher replies, and the question and
 * answer ids are kept in fields. The tests then work on favourites, votes and a FAQ draft built
 * from that pair. Fresh random logins per test keep the favourites and votes of other tests or
 * runs out of the counts. Unlike the helper of the same name in FaqWebTest, modelOf here does not
 * check the status.
 */
package net.ralrivel.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.ralrivel.ask.enums.UserFavouriteStatus;
import net.ralrivel.ask.models.UserVote;
import net.ralrivel.ask.models.dtos.UserFavouriteDto;
import net.ralrivel.ask.models.dtos.VoteNumDto;
import net.ralrivel.ask.services.IAnswerService;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.ui.ModelMap;

/**
 * What the question pages link to, through the filters of web.xml: favourites, votes, and a FAQ made of a
 * question and its answer. A student asks, a teacher answers.
 */
public class QuestionLinksWebTest extends WebTests {

	private MockHttpSession student;
	private MockHttpSession teacher;
	private String questionId;
	private String answerId;

	@Before
	public void askAndAnswer() throws Exception {
		student = login("links-" + UUID.randomUUID() + "@campus.example", "student");
		teacher = login("links-" + UUID.randomUUID() + "@campus.example", "teacher");
		// The add action redirects to the question's show page, whose URL carries the new id.
		String show = mvc.perform(post("/question/add.htm").session(student).param("content", "<p>why is ice slippery</p>")
				.param("contentTxt", "why is ice slippery").param("contextTagId", "zhname:Physics"))
				.andReturn().getResponse().getRedirectedUrl();
		// Takes everything after the first "id=": for a redirect such as /question/show.htm?id=q1
		// this gives q1, so the id must be the URL's last parameter.
		questionId = show.substring(show.indexOf("id=") + 3);
		mvc.perform(post("/question/reply.htm").session(teacher).param("questionId", questionId)
				.param("content", "<p>a film of water</p>").param("contentTxt", "a film of water"));
		// The reply just posted is the question's only answer, so get(0) finds it.
		answerId = bean(IAnswerService.class).findByQuestionId(questionId).get(0).getId();
	}

	@Test
	public void aStudentAddsListsCancelsAndDeletesFavourites() throws Exception {
		// Before the add, the show page offers andFavourite; after it, the page offers
		// cancelFavourite.
		mvc.perform(get("/question/show.htm").session(student).param("id", questionId))
				.andExpect(model().attribute("favourite", UserFavouriteStatus.andFavourite));
		mvc.perform(post("/userFavourite/add.json").session(student).param("id", questionId))
				.andExpect(model().attribute("favouriteStatus", "created"));
		mvc.perform(get("/question/show.htm").session(student).param("id", questionId))
				.andExpect(model().attribute("favourite", UserFavouriteStatus.cancelFavourite));
		List<UserFavouriteDto> favourites = favourites();
		assertEquals(1, favourites.size());
		assertEquals(questionId, favourites.get(0).getQuestion().getId());
		assertEquals("why is ice slippery", favourites.get(0).getQuestion().getTitle());
		// The favourite list marks the question as unanswered until the asker picks an answer.
		assertFalse(favourites.get(0).getSelected());

		// once the asker picks the answer, the favourite shows the question as answered
		mvc.perform(get("/answer/selected.htm").session(student).param("id", answerId));
		assertTrue(favourites().get(0).getSelected());

		// Cancel and delete both empty the list: cancel through the json endpoint, and delete
		// through the htm page that redirects back to main after the favourite is added again.
		mvc.perform(post("/userFavourite/cancel.json").session(student).param("id", questionId))
				.andExpect(model().attribute("favouriteStatus", "canceled"));
		assertEquals(0, favourites().size());
		mvc.perform(post("/userFavourite/add.json").session(student).param("id", questionId));
		mvc.perform(get("/userFavourite/delete.htm").session(student).param("id", questionId))
				.andExpect(redirectedUrl("/userFavourite/main.htm"));
		assertEquals(0, favourites().size());

		// The main page still opens with no favourites and carries categoryViews.
		mvc.perform(get("/userFavourite/main.htm").session(student))
				.andExpect(view().name("userFavourite/main")).andExpect(model().attributeExists("categoryViews"));
	}

	@Test
	public void aFavouriteLeavesTheListWhenItsAskerDeletesTheQuestion() throws Exception {
		MockHttpSession other = login("links-" + UUID.randomUUID() + "@campus.example", "student");
		mvc.perform(post("/userFavourite/add.json").session(other).param("id", questionId))
				.andExpect(model().attribute("favouriteStatus", "created"));
		// Once the asker deletes the question, the other student's favourite of it no longer
		// shows.
		mvc.perform(get("/question/delete.htm").session(student).param("id", questionId)).andExpect(redirectedUrl("/question.htm"));
		assertEquals(0, ((List<?>) modelOf(get("/userFavourite/search.htm").session(other)).get("userFavourite")).size());
	}

	@Test
	public void studentsVoteForAndAgainstAnAnswer() throws Exception {
		MockHttpSession other = login("links-" + UUID.randomUUID() + "@campus.example", "student");
		// Each vote with a score answers result 1. The third request, with no score, answers 0 and
		// leaves the -1 vote in place, as the counts below show.
		mvc.perform(post("/api/vote.json").session(student).param("id", answerId).param("score", "1")).andExpect(model().attribute("result", 1));
		mvc.perform(post("/api/vote.json").session(other).param("id", answerId).param("score", "-1")).andExpect(model().attribute("result", 1));
		mvc.perform(post("/api/vote.json").session(other).param("id", answerId)).andExpect(model().attribute("result", 0));

		// Expected counts per score: one vote of +1 from the student and one of -1 from the other
		// student.
		Map<Integer, Long> byScore = new HashMap<Integer, Long>();
		byScore.put(1, 1L);
		byScore.put(-1, 1L);
		assertEquals(byScore, ((VoteNumDto) modelOf(post("/api/getVoteNum.json").session(teacher).param("id", answerId)).get("vote")).getScoreNum());
		assertEquals(Integer.valueOf(1), ((UserVote) modelOf(post("/api/getUserVote.json").session(student).param("id", answerId)).get("vote")).getScore());
		assertEquals(Integer.valueOf(-1), ((UserVote) modelOf(post("/api/getUserVote.json").session(other).param("id", answerId)).get("vote")).getScore());
		// isVoted is per user and id: the student voted on the answer, so it reports true and 1,
		// but never on the question id, so false and 0.
		mvc.perform(post("/api/isVoted.json").session(student).param("id", answerId))
				.andExpect(model().attribute("voted", true)).andExpect(model().attribute("result", 1));
		mvc.perform(post("/api/isVoted.json").session(student).param("id", questionId))
				.andExpect(model().attribute("voted", false)).andExpect(model().attribute("result", 0));
	}

	@Test
	public void aTeacherOpensAFaqMadeOfTheQuestionAndItsAnswer() throws Exception {
		// The draft takes the question's and the answer's HTML content, and the tag name after the
		// zhname: prefix used when asking.
		ModelMap faq = modelOf(get("/faq/createbyquestion.htm").session(teacher).param("qId", questionId).param("aId", answerId));
		assertEquals("<p>why is ice slippery</p>", faq.get("questionContent"));
		assertEquals("<p>a film of water</p>", faq.get("answerContent"));
		assertEquals("Physics", faq.get("tag"));
	}

	@SuppressWarnings("unchecked")
	private List<UserFavouriteDto> favourites() throws Exception {
		return (List<UserFavouriteDto>) modelOf(get("/userFavourite/search.htm").session(student)).get("userFavourite");
	}

	private static ModelMap modelOf(RequestBuilder request) throws Exception {
		return mvc.perform(request).andReturn().getModelAndView().getModelMap();
	}
}
