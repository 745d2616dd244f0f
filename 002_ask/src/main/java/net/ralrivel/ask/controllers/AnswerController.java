/*
 * Serves the answer pages: listing, add and edit forms, deletion, best-answer selection and
 * follow-up questions. Each handler delegates to the answer, answer-detail, question and user
 * services, then either renders a view with a model map or redirects. Edits to an answer detail
 * are applied only when the parent question is not resolved and the answer has not been selected.
 * A follow-up saves a new detail and then copies its type onto the parent answer's status.
 */
package net.ralrivel.ask.controllers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.common.base.BaseAskController;
import net.ralrivel.ask.enums.QuestionStatus;
import net.ralrivel.ask.models.Answer;
import net.ralrivel.ask.models.AnswerDetail;
import net.ralrivel.ask.models.Question;
import net.ralrivel.ask.models.User;
import net.ralrivel.ask.models.dtos.AnswerDto;
import net.ralrivel.ask.services.IAnswerDetailService;
import net.ralrivel.ask.services.IAnswerService;
import net.ralrivel.ask.services.IQuestionService;
import net.ralrivel.ask.services.IUserService;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

/**
 * 回复控制器层
 */
@Controller
@RequestMapping("/answer")
public class AnswerController extends BaseAskController {

    @Autowired
    private IQuestionService questionService;

    @Autowired
    private IUserService userService;

    @Autowired
    private IAnswerService answerService;

    @Autowired
    private IAnswerDetailService answerDetailService;

    /**
     * 最新回复动态
     *
     * @return
     */
    @RequestMapping(method = RequestMethod.GET)
    public ModelAndView index() {
        // Feeds the answer/index view with whatever listInfo returns for the recent-answer feed.
        List<Answer> answers = answerService.listInfo();
        Map<String, Object> model = new HashMap<String, Object>();
        model.put("answers", answers);
        return renderView("answer/index", model);
    }

    /**
     * 添加获取问题和用户集合
     *
     * @return
     */
    @RequestMapping(value = "/add", method = RequestMethod.GET)
    public ModelAndView add() {
        Map<String, Object> model = new HashMap<String, Object>();
        // The add form needs every user and every question so the author and target can be chosen.
        List<User> users = userService.findAll(); //用户集合
        model.put("users", users);
        List<Question> questions = questionService.findAll(); //问题集合
        model.put("questions", questions);
        return renderView("answer/add", model);
    }


    /**
     * 添加
     *
     * @param answerDto
     * @return
     */
    @RequestMapping(value = "/add", method = RequestMethod.POST)
    public ModelAndView create(AnswerDto answerDto) {
        // The service builds and stores the answer from the DTO; the browser is then redirected to
        // the list.
        answerService.create(answerDto);
        return redirect("/answer.htm");
    }

    /**
     * 编辑回复内容
     *
     * @return
     */
    @RequestMapping("/edit/{id}")
    public ModelAndView edit(@PathVariable("id") String id) {
        Answer answer = answerService.findById(id);
        Map<String, Object> model = new HashMap<String, Object>();
        model.put("answer", answer);
        return renderView("answer/edit", model);
    }

    /**
     * 编辑回复内容
     *
     * @param answer
     * @return
     */
    @RequestMapping(value = "/edit", method = RequestMethod.POST)
    public ModelAndView edit(Answer answer) {
        answerService.update(answer);
        return redirect("answer.htm");
    }


    /**
     * 问题补充的回复的更改
     *
     * @param id
     * @return
     */
    @RequestMapping("/edit/detail/{id}")
    public ModelAndView editDetail(@PathVariable("id") String id) {
        // Detail editing renders a view kept under question/detail, not answer.
        AnswerDetail detail = answerDetailService.findById(id);
        Map<String, Object> model = new HashMap<String, Object>();
        model.put("detail", detail);
        return renderView("question/detail/edit", model);
    }

    @RequestMapping(value = "/edit/detail", method = RequestMethod.POST)
    public ModelAndView editDetail(AnswerDetail detail) {
        // Looks up the detail's answer and then the answer's question to decide whether the edit
        // is still allowed.
        Answer answer = answerService.findById(detail.getAnswerId());
        Question question = questionService.findById(answer.getQuestionId());
        // If the question is resolved or the answer was selected, the update is skipped without
        // notice and the same redirect follows.
        if (question.getStatus() != QuestionStatus.RESOLVED.getValue()) {  //问题未被解决才能更改
            //回复未被采纳为最佳答案才能更改
            if (!answer.isSelected()) {
                answerDetailService.update(detail);
            }
        }
        return redirect("/question.htm");
    }

    /**
     * 删除问题回复
     *
     * @param id
     * @return
     */
    @RequestMapping("/del/{id}")
    public ModelAndView delete(@PathVariable("id") String id) {
        answerService.delete(id);
        return redirect("/answer.htm");
    }

    /**
     * 采纳最佳答案
     *
     * @param id
     * @return
     */
    @RequestMapping("/selected")
    public ModelAndView selected(String id) {
        // Selection runs first; the answer is then reloaded only to get its question id for the
        // redirect.
        answerService.selectBestAnswer(id);
        Answer answer = answerService.findById(id);
        return redirect("/question/show.htm?id=" + answer.getQuestionId());
    }


    /**
     * 追问页面
     *
     * @param questionId
     * @param answerId
     * @param model
     * @return
     */
    @RequestMapping(value = "/reask", method = RequestMethod.GET)
    public String reask(String questionId, String answerId, int type, Model model) {
        // Passes the ids and type through to the form so the POST can send them back.
        model.addAttribute("questionId", questionId);
        model.addAttribute("answerId", answerId);
        model.addAttribute("type", type);
        return "answer/reAsk";
    }

    /**
     * 追问
     *
     * @param model
     * @return
     */
    @RequestMapping(value = "/reask", method = RequestMethod.POST)
    public String reask(String questionId, String answerId, int type, String content, String contentTxt, Model model) {
        // Empty content stores nothing but still redirects to the question page.
        if (!StringUtils.isEmpty(content)) {
            AnswerDetail answerDetail = new AnswerDetail();
            answerDetail.setAnswerId(answerId);
            answerDetail.setContent(content);
            answerDetail.setContentTxt(contentTxt);
            // Creation time is set from the server clock, not taken from the request.
            answerDetail.setCreateTime(new Date());
            answerDetail.setType(type);
            answerDetailService.create(answerDetail);

            // The same type value becomes the parent answer's status, so the answer reflects its
            // latest follow-up kind.
            Answer answer = answerService.findById(answerId);
            answer.setStatus(type);
            answerService.update(answer);
        }
        return "redirect:/question/show.htm?id=" + questionId;
    }

}
