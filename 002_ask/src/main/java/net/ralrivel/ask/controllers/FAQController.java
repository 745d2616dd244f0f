/*
 * Serves the FAQ pages under /faq. Page handlers fill a Spring Model and return a view name, while
 * the data-changing POST handlers call the FAQ service and send its boolean outcome back as JSON
 * under "result" through renderJson. Listings come from faqService.findFaqs driven by a
 * FaqSearchDto, and each row's hit count is then filled in from the statistic service under
 * StatisticItem.FAQ_HITS. The show page increments that same counter before reading it. Most page
 * handlers also add the current user from getCurrentUser so the views can render it.
 */
package net.ralrivel.ask.controllers;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.ask.common.base.BaseAskController;
import net.ralrivel.ask.enums.StatisticItem;
import net.ralrivel.ask.models.Answer;
import net.ralrivel.ask.models.Faq;
import net.ralrivel.ask.models.FaqTag;
import net.ralrivel.ask.models.Question;
import net.ralrivel.ask.models.QuestionTag;
import net.ralrivel.ask.models.dtos.FaqDto;
import net.ralrivel.ask.models.dtos.FaqSearchDto;
import net.ralrivel.ask.services.IAnswerService;
import net.ralrivel.ask.services.IFaqService;
import net.ralrivel.ask.services.IFaqTagService;
import net.ralrivel.ask.services.IQuestionService;
import net.ralrivel.ask.services.IQuestionTagService;
import net.ralrivel.ask.services.IStatisticService;
import net.ralrivel.ask.services.IUserService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.ui.ModelMap;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/faq")
public class FAQController extends BaseAskController
{
    @Autowired
    private IFaqService faqService;
    
    @Autowired
    private IQuestionService questionService;
    
    @Autowired
    private IAnswerService answerService;
    
    @Autowired
    private IQuestionTagService questionTagService;
    
    @Autowired
    private IFaqTagService faqTagService;
    
    @Autowired
    private IStatisticService statisticService;
    
    @Autowired
    private IUserService userService;
    
    /** 
     * 首页
     */
    @RequestMapping(method = RequestMethod.GET)
    public String index(Model model)
    {
        model.addAttribute("currentUser", getCurrentUser());
        return "faq/index";
    }
    
    @RequestMapping(value = "/search", method = RequestMethod.POST)
    public String search(FaqSearchDto faqSearchDto, Model model)
    {
        List<FaqDto> faqList = new ArrayList<FaqDto>();

        // Requests a single page of results. The same DTO is then put on the model as "page", so
        // the view reads the paging fields from the object that was handed to findFaqs.
        faqSearchDto.setPage(true);

        // Limits this search to FAQs whose closed flag is "0". The query handler below does not
        // set this flag, so it filters only on what the incoming DTO carries.
        faqSearchDto.setIsClosed("0");

        faqList = faqService.findFaqs(faqSearchDto);
        
        // Hit counts are not part of the findFaqs result, so each row costs one statistic lookup;
        // a page of 20 rows makes 20 extra calls.
        for(FaqDto faqDto:faqList)
        {
            faqDto.setHitNumber(this.statisticService.getNumber(StatisticItem.FAQ_HITS, faqDto.getId()));
        }

        model.addAttribute("faqlist", faqList);

        model.addAttribute("page", faqSearchDto);
        
        model.addAttribute("currentUser", getCurrentUser());

        return "faq/faqlistfield";
    }
    
    @RequestMapping("createbyquestion")
    public ModelAndView createByQuestion(String qId, String aId)
    {
        ModelAndView mav = new ModelAndView();
        // Both ids need text. Otherwise the pop-up opens empty, with only the view name and the
        // current user set.
        if (StringUtils.hasText(qId) && StringUtils.hasText(aId))
        {
            Question question = questionService.findById(qId);
            Answer answer = answerService.findById(aId);
            // Only the first detail entry of the question and of the answer is shown, so each
            // detail list needs at least one entry.
            String qContent = question.getQuestionDetails().get(0).getContent();
            String aContent = answer.getAnswerDetails().get(0).getContent();
            QuestionTag questionTag = questionTagService.findOneQuestionId(qId);;
            mav.addObject("questionContent", qContent);
            mav.addObject("answerContent", aContent);
            // A question without a tag yields "" rather than null, so the view always receives a
            // "tag" attribute.
            mav.addObject("tag", (questionTag == null ? "" : questionTag.getTagId()));
        }
        mav.setViewName("faq/addPop");
        mav.addObject("currentUser", getCurrentUser());
        return mav;
    }
    
    @RequestMapping(value = "/edit", method = RequestMethod.GET)
    public String edit(String id, Model model)
    {
        Faq faq = faqService.findUnique(id);
        FaqTag faqtag = faqTagService.findNameByFaqId(id);

        // A missing FAQ is stored as an empty string, so the "faq" attribute is present even for
        // an unknown id.
        model.addAttribute("faq", (faq == null ? "" : faq));
        model.addAttribute("faqtag", faqtag);
        model.addAttribute("currentUser", getCurrentUser());

        return "faq/edit";
    }
    /**
     * Same path as the GET edit, told apart by method. All six request values go unchanged to
     * updateFaq, and its boolean is returned as JSON.
     */
    @RequestMapping(value = "/edit", method = RequestMethod.POST)
    public ModelAndView edit(String id, String question,String answer,String questionTxt, String answerTxt, String tags)
    {

        boolean b = false;
            
        b = faqService.updateFaq(id,question,answer,questionTxt, answerTxt, tags);
            

        ModelMap map = new ModelMap();
        map.addAttribute("result", b);
  
        return renderJson(map);
    }

    @RequestMapping("/show")
    public String show(String id, Model model)
    {
        Faq faq = faqService.findUnique(id);
        
        // The counter is increased before it is read below, so the shown count includes this view;
        // a stored 4 is displayed as 5. The increase runs even when no FAQ matches the id.
        this.statisticService.increase(StatisticItem.FAQ_HITS, id);
        
        FaqTag faqtag = faqTagService.findNameByFaqId(id);
        
        Long faqHits = this.statisticService.getNumber(StatisticItem.FAQ_HITS, id);
        
        // The creator's name is looked up only when the FAQ exists; otherwise the view gets "".
        String createUserName = faq == null ? "" : this.userService.findById(faq.getCreateUser()).getName();

        // Unlike the other page handlers, show does not add "currentUser" to the model.
        model.addAttribute("faq", (faq == null ? "" : faq));
        model.addAttribute("faqtag", faqtag);
        model.addAttribute("faqHits", faqHits);
        model.addAttribute("createUserName", createUserName);

        return "faq/show";
    }

    @RequestMapping(value = "/add", method = RequestMethod.GET)
    public String add(String id, Model model)
    {
        model.addAttribute("currentUser", getCurrentUser());
        return "faq/add";
    }

    @RequestMapping("/manage")
    public String manage(String id, Model model)
    {
        model.addAttribute("currentUser", getCurrentUser());
        return "faq/manage";
    }

    @RequestMapping(value = "/save", method = RequestMethod.POST)
    public ModelAndView save(String question, String answer, String questionTxt, String answerTxt,String tags)
    {
        boolean b = false;
            
        b = faqService.addFaq(question, answer, questionTxt, answerTxt, tags);

        ModelMap map = new ModelMap();
        map.addAttribute("result", b);
        return renderJson(map);
    }

    @RequestMapping("/close")
    public ModelAndView close(String ids)
    {

        boolean b = false;
        // The ids string goes to the service unparsed, so its format is whatever close expects.
        b = faqService.close(ids);
        
        ModelMap map = new ModelMap();
        map.addAttribute("result", b);  
        
        return renderJson(map);
    }
    
    @RequestMapping(value = "/query", method = RequestMethod.POST)
    public ModelAndView query(FaqSearchDto faqSearchDto)
    {
        List<FaqDto> faqList = new ArrayList<FaqDto>();

        // Paging is switched off, so every match is returned. The closed flag is not forced here,
        // unlike in search.
        faqSearchDto.setPage(false);

        
        faqList = faqService.findFaqs(faqSearchDto);
        
        for(FaqDto faqDto:faqList)
        {
            faqDto.setHitNumber(this.statisticService.getNumber(StatisticItem.FAQ_HITS, faqDto.getId()));
        }

        ModelMap map = new ModelMap();
        // The list goes out under the key "Rows" instead of "result", which differs from the other
        // JSON handlers in this class.
        map.addAttribute("Rows", faqList);
        
        return renderJson(map);
    }
    
    @RequestMapping(value = "/changeTag", method = RequestMethod.GET)
    public String changeTag(String id, Model model)
    {
        // GET counterpart of changeTagSave. It passes the FAQ id on as "faqId" so the form can
        // post it back together with the new tag string.
        FaqTag faqtag = faqTagService.findNameByFaqId(id);

        model.addAttribute("faqtag", faqtag);
        model.addAttribute("faqId", id);
        model.addAttribute("currentUser", getCurrentUser());

        return "faq/changeTag";
    }
    
    /**
     * 修改标签
     * @param id 问题ID
     * @param tags 标签串
     */
    @RequestMapping(value = "/changeTagSave", method = RequestMethod.POST)
    public ModelAndView changeTag(String id,String tags)
    {
        boolean b = false;
        b = faqService.changeTag(id, tags);

        ModelMap map = new ModelMap();
        map.addAttribute("result", b);
        
        return renderJson(map);
    }
}
