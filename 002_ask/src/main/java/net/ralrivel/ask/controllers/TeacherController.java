/*
 * Serves the teacher's question search at /teacher/search. Spring binds the request parameters
 * into a QuestionDto, and the question service returns the matching questions. Each question then
 * gets its hit count and answer count from the statistic service. The list and the dto's total
 * count go to the teacher/askList view.
 */
package net.ralrivel.ask.controllers;

import java.util.List;

import net.ralrivel.ask.common.base.BaseAskController;
import net.ralrivel.ask.enums.StatisticItem;
import net.ralrivel.ask.models.Question;
import net.ralrivel.ask.models.dtos.QuestionDto;
import net.ralrivel.ask.services.IQuestionService;
import net.ralrivel.ask.services.IStatisticService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/teacher")
public class TeacherController extends BaseAskController {

	@Autowired
	private IQuestionService questionService;

	@Autowired
	private IStatisticService statisticService;

	/**
	 * 全部提问/问题搜索
	 */
	@RequestMapping("/search")
	public String search(Model model, QuestionDto questionDto) {

		// Forces a page size of 20, whatever page size the request supplied.
		questionDto.setPageSize(20);
		List<Question> questions = questionService.findByConditions(questionDto);
		// The counts come from the statistic service, with two lookups per question, rather than
		// from the question rows themselves.
		for (Question q : questions) {
			q.setHits(statisticService.getNumber(StatisticItem.QUESTION_HITS, q.getId()));
			q.setNumAnswer(statisticService.getNumber(StatisticItem.QUESTION_NUM_ANSWER, q.getId()).intValue());
		}
		// total is the count of all matching questions, which findByConditions sets.
		model.addAttribute("total", questionDto.getTotalCount());
		model.addAttribute("questions", questions);
		
		return "teacher/askList";
	}

}
