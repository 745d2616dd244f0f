/*
 * Exercises the FAQ controller through MockMvc as a logged-in teacher. Three FAQs that share a
 * random word are saved, then found again through the search page's paging and filters, edited,
 * re-tagged, partly closed and shown. The helpers chain up: params adds name-value pairs, modelOf
 * performs the request and requires HTTP 200, faqs casts a named model list, and search combines
 * them. Searches are keyed by the random word, so FAQs of other tests or runs are not counted.
 */
package net.ralrivel.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import net.ralrivel.ask.daos.IStatisticDao;
import net.ralrivel.ask.enums.StatisticItem;
import net.ralrivel.ask.models.Faq;
import net.ralrivel.ask.models.FaqTag;
import net.ralrivel.ask.models.dtos.FaqDto;
import net.ralrivel.ask.models.dtos.FaqSearchDto;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.ui.ModelMap;

/**
 * The FAQ pages through the filters of web.xml: a teacher adds, searches, edits, re-tags, closes and shows FAQ.
 */
public class FaqWebTest extends WebTests {

	/**
	 * One day in milliseconds, 86,400,000; the 24L keeps the product in long arithmetic.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	@Test
	public void aTeacherAddsSearchesEditsRetagsClosesAndShowsFaqs() throws Exception {
		MockHttpSession teacher = login("faq-" + UUID.randomUUID() + "@campus.example", "teacher");
		String word = UUID.randomUUID().toString();
		for (int i = 1; i <= 3; i++) {
			// FAQ i gets the question text word + " " + i and a tag made from word + i.
			mvc.perform(post("/faq/save.json").session(teacher).param("question", "<p>" + word + " " + i + "</p>")
					.param("questionTxt", word + " " + i).param("answer", "<p>answer " + i + "</p>").param("answerTxt", "answer " + i)
					.param("tags", "zhname:" + word + i)).andExpect(model().attribute("result", true));
		}

		// 2 a page
		ModelMap page2 = modelOf(params(post("/faq/search.htm").session(teacher), "question", word, "pageSize", "2", "pageNo", "2"));
		assertEquals(3, ((FaqSearchDto) page2.get("page")).getTotalCount());
		assertEquals(1, faqs(page2, "faqlist").size());
		FaqDto faq = faqs(page2, "faqlist").get(0);
		String id = faq.getId();
		// Recovers i from the question text: a UUID string has 36 characters, so substring(37)
		// skips the word and the space, leaving "1", "2" or "3".
		String n = faq.getQuestionTxt().substring(word.length() + 1);
		String creator = faq.getCreateUser();
		SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd");
		// Starting from yesterday, the word, the tag word + n and the creator together match only
		// this one FAQ.
		List<FaqDto> found = search(teacher, "question", word, "tag", word + n, "createUser", creator,
				"startTime", day.format(new Date(System.currentTimeMillis() - DAY)));
		assertEquals(1, found.size());
		assertEquals(id, found.get(0).getId());
		String today = day.format(new Date());
		// Start and end both set to today still find all three, so the end date covers the whole
		// day.
		assertEquals(3, search(teacher, "question", word, "startTime", today, "endTime", today).size());
		assertEquals(0, search(teacher, "question", word, "createUser", "nobody").size());
		// A start date of tomorrow leaves nothing.
		assertEquals(0, search(teacher, "question", word, "startTime", day.format(new Date(System.currentTimeMillis() + DAY))).size());

		ModelMap edit = modelOf(get("/faq/edit.htm").session(teacher).param("id", id));
		assertEquals("answer " + n, ((Faq) edit.get("faq")).getAnswerTxt());
		// The test expects the tag id to be the text after the zhname: prefix it was saved with.
		assertEquals(word + n, ((FaqTag) edit.get("faqtag")).getTagId());
		// Saved with empty tags; the new tag is set only by changeTagSave below.
		mvc.perform(post("/faq/edit.htm").session(teacher).param("id", id).param("question", "<p>" + word + " " + n + "</p>")
				.param("questionTxt", word + " " + n).param("answer", "<p>better</p>").param("answerTxt", "better").param("tags", ""))
				.andExpect(model().attribute("result", true));
		mvc.perform(get("/faq/changeTag.htm").session(teacher).param("id", id))
				.andExpect(view().name("faq/changeTag")).andExpect(model().attribute("faqId", id));
		mvc.perform(post("/faq/changeTagSave.json").session(teacher).param("id", id).param("tags", "zhname:retagged-" + word))
				.andExpect(model().attribute("result", true));
		assertEquals(id, search(teacher, "tag", "retagged-" + word).get(0).getId());

		// closed FAQ leave the search page, the manage page still finds them
		String other = search(teacher, "question", word + " " + (n.equals("1") ? 2 : 1)).get(0).getId();
		mvc.perform(post("/faq/close.json").session(teacher).param("ids", id + "," + other)).andExpect(model().attribute("result", true));
		// Closing two of the three leaves one on the search page, while the manage query finds the
		// two closed ones with isClosed=1 and all three without it.
		assertEquals(1, search(teacher, "question", word).size());
		assertEquals(2, faqs(modelOf(params(post("/faq/query.json").session(teacher), "question", word, "isClosed", "1")), "Rows").size());
		assertEquals(3, faqs(modelOf(params(post("/faq/query.json").session(teacher), "question", word)), "Rows").size());

		// each show counts a hit (the page shows the count cached by the lists above)
		modelOf(get("/faq/show.htm").session(teacher).param("id", id));
		ModelMap show = modelOf(get("/faq/show.htm").session(teacher).param("id", id));
		// The two shows above count two hits in the statistic store.
		assertEquals(2L, (long) bean(IStatisticDao.class).getNumber(StatisticItem.FAQ_HITS, id));
		assertNotNull(show.get("faqHits"));
		assertEquals(creator, show.get("createUserName"));
		assertEquals("<p>better</p>", ((Faq) show.get("faq")).getAnswer());
		assertEquals("retagged-" + word, ((FaqTag) show.get("faqtag")).getTagId());
	}

	@Test
	public void theFaqPagesOpen() throws Exception {
		MockHttpSession teacher = login("faq-" + UUID.randomUUID() + "@campus.example", "teacher");
		for (String page : new String[] {"/faq.htm", "/faq/add.htm", "/faq/manage.htm"}) {
			mvc.perform(get(page).session(teacher)).andExpect(status().isOk()).andExpect(model().attributeExists("currentUser"));
		}
	}

	private static MockHttpServletRequestBuilder params(MockHttpServletRequestBuilder request, String... namesAndValues) {
		// Takes arguments as name, value pairs; an odd count makes namesAndValues[i + 1] throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			request.param(namesAndValues[i], namesAndValues[i + 1]);
		}
		return request;
	}

	private static ModelMap modelOf(RequestBuilder request) throws Exception {
		return mvc.perform(request).andExpect(status().isOk()).andReturn().getModelAndView().getModelMap();
	}

	@SuppressWarnings("unchecked")
	private static List<FaqDto> faqs(ModelMap model, String name) {
		return (List<FaqDto>) model.get(name);
	}

	/** The FAQ list of the search page. */
	private static List<FaqDto> search(MockHttpSession session, String... params) throws Exception {
		return faqs(modelOf(params(post("/faq/search.htm").session(session), params)), "faqlist");
	}
}
