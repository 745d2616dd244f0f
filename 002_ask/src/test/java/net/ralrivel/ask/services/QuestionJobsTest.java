/*
 * Runs the question, answer, FAQ, favourite, vote and statistic services directly, in the order
 * the controllers call them, on the test database; BaseTests rolls back each test. Before each
 * test two users are created and the asker is put in UserPermissionContext as the current user,
 * which the services read for the creator. ask builds a QuestionDto the way the question page
 * fills one, and most tests start from it. After each test the context is cleaned.
 */
package net.ralrivel.ask.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.ralrivel.ask.WebTests;
import net.ralrivel.ask.common.UserPermissionContext;
import net.ralrivel.ask.enums.AnswerStatus;
import net.ralrivel.ask.enums.StatisticItem;
import net.ralrivel.ask.models.Answer;
import net.ralrivel.ask.models.Question;
import net.ralrivel.ask.models.QuestionTag;
import net.ralrivel.ask.models.User;
import net.ralrivel.ask.models.UserFavourite;
import net.ralrivel.ask.models.UserVote;
import net.ralrivel.ask.models.dtos.AnswerDto;
import net.ralrivel.ask.models.dtos.FaqDto;
import net.ralrivel.ask.models.dtos.FaqSearchDto;
import net.ralrivel.ask.models.dtos.QuestionDto;
import net.ralrivel.ask.models.dtos.UserFavouriteDto;
import net.ralrivel.ask.models.dtos.UserPermissionDto;
import net.ralrivel.ask.models.dtos.UserRoleDto;
import net.ralrivel.ask.proxy.client.search.SolrClient;
import net.ralrivel.framework.test.BaseTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The question, answer, FAQ, favourite, vote and statistic jobs, through the services as the
 * controllers call them, on the test database (each test rolls back).
 */
public class QuestionJobsTest extends BaseTests {

	static {
		// Uses the same "ask_test" cache key prefix as the web tests, so values cached here stay
		// apart from the app's.
		WebTests.useTestCachePrefix();
	}

	@Autowired
	private IUserService userService;
	@Autowired
	private IQuestionService questionService;
	@Autowired
	private IQuestionTagService questionTagService;
	@Autowired
	private IAnswerService answerService;
	@Autowired
	private IFaqService faqService;
	@Autowired
	private IUserFavouriteService userFavouriteService;
	@Autowired
	private IUserVoteService userVoteService;
	@Autowired
	private IStatisticService statisticService;

	private User asker;
	private User teacher;

	/**
	 * The asker becomes the current user, so every question, FAQ and favourite created in a test
	 * records the asker as its creator.
	 */
	@Before
	public void logIn() {
		asker = newUser("asker");
		teacher = newUser("teacher");
		UserRoleDto role = new UserRoleDto();
		role.setUserId(asker.getId());
		role.setUser(asker);
		UserPermissionDto permission = new UserPermissionDto();
		permission.setUserRole(role);
		UserPermissionContext.init(permission);
	}

	@After
	public void logOut() {
		// Clears the current user so the next test starts with its own.
		UserPermissionContext.clean();
	}

	private User newUser(String name) {
		User user = new User();
		// A random suffix keeps names unique, and the remote id is derived from the name, which
		// keeps it unique too.
		user.setName(name + "-" + UUID.randomUUID());
		user.setRemoteId(user.getName() + "@campus.example");
		userService.create(user);
		return user;
	}

	/** Asks as the question page posts it: content, course tags and the teacher as assignee. */
	private Question ask(String text) {
		QuestionDto dto = new QuestionDto();
		dto.setTitle(text);
		dto.setContent("<p>" + text + "</p>");
		dto.setContentTxt(text);
		// Two type:id pairs become two tags of the question, courseId c1 and activityId a1.
		dto.setContextTagId("courseId:c1,activityId:a1");
		// The teacher is named by remote id, and the service resolves that to the local user.
		dto.setAssigneeTagId("teacher:" + teacher.getRemoteId());
		return questionService.createWithContextAndTag(dto);
	}

	@Test
	public void aQuestionIsCreatedAndReadWithItsUsersDetailsAndTags() {
		Question read = questionService.findById(ask("how do tides work").getId());

		assertEquals("how do tides work", read.getTitle());
		// The question's user is the asker from the context, and its assignee is the teacher
		// resolved from the assignee tag.
		assertEquals(asker.getName(), read.getUser().getName());
		assertEquals(teacher.getName(), read.getAssignee().getName());
		assertEquals(1, read.getQuestionDetails().size());
		assertEquals("<p>how do tides work</p>", read.getQuestionDetails().get(0).getContent());
		assertEquals("how do tides work", read.getQuestionDetails().get(0).getContentTxt());
		Map<String, String> tags = new HashMap<String, String>();
		// Tags are keyed by type so each can be checked by type.
		for (QuestionTag tag : questionTagService.findTagByQuestionId(read.getId())) {
			tags.put(tag.getTagType(), tag.getTagId());
		}
		assertEquals("c1", tags.get("courseId"));
		assertEquals("a1", tags.get("activityId"));
	}

	@Test
	public void findByConditionsPagesAndSetsTheTotal() {
		for (int i = 0; i < 3; i++) {
			ask("question " + i);
		}
		QuestionDto conditions = new QuestionDto();
		conditions.setUserId(asker.getId());
		// With 3 questions and page size 2, page 1 holds 2 and page 2 holds the remaining 1.
		conditions.setPageSize(2);
		Set<String> titles = new HashSet<String>();
		for (int pageNo = 1; pageNo <= 2; pageNo++) {
			conditions.setPageNo(pageNo);
			List<Question> page = questionService.findByConditions(conditions);
			assertEquals(pageNo == 1 ? 2 : 1, page.size());
			for (Question question : page) {
				titles.add(question.getTitle());
				// Each question in a page comes with its details loaded, first detail holding the
				// HTML content.
				assertEquals("<p>" + question.getTitle() + "</p>", question.getQuestionDetails().get(0).getContent());
			}
		}

		// findByConditions writes the total count back into the conditions object, here 3.
		assertEquals(3, conditions.getTotalCount());
		assertEquals(3, titles.size());
	}

	@Test
	public void theAnswersOfAQuestionComeWithTheirUsers() {
		Question question = ask("why is the sky blue");
		AnswerDto dto = new AnswerDto();
		dto.setQuestionId(question.getId());
		dto.setUserId(teacher.getId());
		dto.setContent("<p>scattering</p>");
		dto.setContentTxt("scattering");
		answerService.create(dto);

		List<Answer> answers = answerService.findByQuestionId(question.getId());

		assertEquals(1, answers.size());
		assertEquals(teacher.getName(), answers.get(0).getUser().getName());
		assertEquals("<p>scattering</p>", answers.get(0).getAnswerDetails().get(0).getContent());
		// The first selection changes at least one row; selecting the same answer again changes
		// none and returns 0.
		assertTrue(answerService.selectBestAnswer(answers.get(0).getId()) > 0);
		assertEquals(0, answerService.selectBestAnswer(answers.get(0).getId()));
	}

	@Test
	public void aSearchByAnswerStatusAloneKeepsTheQuestionsWithAnAnswerInThatStatus() {
		Question reasked = null;
		// The loop leaves reasked pointing at the second question, "reasked".
		for (String text : new String[] { "answered", "reasked" }) {
			Question question = ask(text);
			AnswerDto dto = new AnswerDto();
			dto.setQuestionId(question.getId());
			dto.setUserId(teacher.getId());
			dto.setContent("<p>because</p>");
			dto.setContentTxt("because");
			answerService.create(dto);
			reasked = question;
		}
		Answer answer = answerService.findByQuestionId(reasked.getId()).get(0);
		// Only the second question's answer is set to REASK; the first keeps its status.
		answer.setStatus(AnswerStatus.REASK.getValue());
		answerService.update(answer);
		Map<String, Object> conditions = new HashMap<String, Object>();
		conditions.put("userId", asker.getId());
		// The status goes into the map as a string.
		conditions.put("answerStatus", String.valueOf(AnswerStatus.REASK.getValue()));

		// An empty QuestionDto plus the condition map returns only the asker's question whose
		// answer is in REASK.
		List<Question> found = questionService.searchQuestions(new QuestionDto(), conditions);

		assertEquals(1, found.size());
		assertEquals(reasked.getId(), found.get(0).getId());
	}

	@Test
	public void aSolrSearchFromAStartTimeOnRunsWithoutAnEndTime() {
		QuestionDto dto = new QuestionDto();
		dto.setContent("tides");
		// A start time of the epoch with no end time; the test passes if the search throws
		// nothing.
		dto.setStartTime(new Date(0));
		SolrClient.doTextSearch(dto);
	}

	@Test
	public void faqSearchFindsByTextTagAndCreatorAndCounts() {
		String word = UUID.randomUUID().toString();
		// Both FAQs contain the word, but only the first is tagged c9, so the search by text, tag
		// and creator finds just one.
		faqService.addFaq("<p>" + word + "</p>", "<p>answer</p>", "what is " + word, "answer", "courseId:c9");
		faqService.addFaq("<p>other</p>", "<p>answer</p>", "other " + word, "answer", "courseId:c8");
		FaqSearchDto search = new FaqSearchDto();
		// Paging on makes findFaqs fill in the total count.
		search.setPage(true);
		search.setIsClosed("0");
		search.setQuestion(word);
		search.setTag("c9");
		// The creator is the asker, set as the current user in logIn.
		search.setCreateUser(asker.getName());

		List<FaqDto> faqs = faqService.findFaqs(search);

		assertEquals(1, search.getTotalCount());
		assertEquals(1, faqs.size());
		assertEquals("what is " + word, faqs.get(0).getQuestionTxt());
		assertEquals(asker.getName(), faqs.get(0).getCreateUser());
		assertEquals(asker.getId(), faqs.get(0).getCreateUserId());
	}

	@Test
	public void theFavouritesOfAUserComeWithQuestionAndUsers() {
		Question question = ask("a favourite question");
		UserFavourite favourite = new UserFavourite();
		favourite.setUserId(teacher.getId());
		favourite.setQuestionId(question.getId());
		favourite.setCreateTime(new Date());
		userFavouriteService.create(favourite);

		// Favourites are searched by the user who marked them, the teacher here.
		List<UserFavouriteDto> found = userFavouriteService.search(
				Collections.<String, Object> singletonMap("userId", teacher.getId()));

		assertEquals(1, found.size());
		assertEquals(question.getId(), found.get(0).getQuestion().getId());
		// The favourite carries the question's creator (the asker) and the user who marked it (the
		// teacher).
		assertEquals(asker.getName(), found.get(0).getCreateUser().getName());
		assertEquals(teacher.getName(), found.get(0).getfUser().getName());
		assertFalse(found.get(0).getSelected());
		// Looking up by question and user returns this same favourite.
		assertEquals(favourite.getId(), userFavouriteService.findByQuestionId(question.getId(), teacher.getId()).getId());
	}

	@Test
	public void votesAreCountedByScore() {
		String target = UUID.randomUUID().toString();
		// Three random voters give scores 1, 1 and 2, so the counts come out as {1: 2, 2: 1}.
		for (int score : new int[] { 1, 1, 2 }) {
			UserVote vote = new UserVote();
			vote.setUserId(UUID.randomUUID().toString());
			vote.setTargetId(target);
			vote.setScore(score);
			userVoteService.vote(vote);
		}

		Map<Integer, Long> counts = userVoteService.getVoteNum(target).getScoreNum();

		assertEquals(new HashSet<Integer>(java.util.Arrays.asList(1, 2)), counts.keySet());
		assertEquals(Long.valueOf(2), counts.get(1));
		assertEquals(Long.valueOf(1), counts.get(2));
	}

	@Test
	public void increasingAStatisticCreatesAndThenCountsIt() {
		String target = UUID.randomUUID().toString();
		// The first increase creates the counter and the second adds to it, giving 2.
		statisticService.increase(StatisticItem.QUESTION_HITS, target);
		statisticService.increase(StatisticItem.QUESTION_HITS, target);

		assertEquals(Long.valueOf(2), statisticService.getNumber(StatisticItem.QUESTION_HITS, target));
	}
}
