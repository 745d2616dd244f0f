/*
 * Handles the student side of the question-and-answer pages: rendering views, searching questions,
 * creating, editing, deleting and adding to questions, posting answers and follow-ups, choosing a
 * best answer and uploading images. View handlers first call AccessUtils.setAccess and return a
 * static .htm view when it answers true. JSON handlers make the same call but ignore its result.
 * Search takes either a database query or a Solr full-text path. It then overwrites hit and answer
 * counts from IStatisticService and builds an index-aligned list of AppendDto flags for the view.
 * Some text parameters are re-read from ISO-8859-1 as UTF-8 before use.
 */
package net.ralrivel.ask.controllers;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.ralrivel.ask.common.base.BaseAskController;
import net.ralrivel.ask.common.util.AccessUtils;
import net.ralrivel.ask.enums.QuestionStatus;
import net.ralrivel.ask.enums.QuestionType;
import net.ralrivel.ask.enums.StatisticItem;
import net.ralrivel.ask.models.Answer;
import net.ralrivel.ask.models.AnswerDetail;
import net.ralrivel.ask.models.Question;
import net.ralrivel.ask.models.QuestionDetail;
import net.ralrivel.ask.models.UserFavourite;
import net.ralrivel.ask.models.dtos.AnswerDto;
import net.ralrivel.ask.models.dtos.AppendDto;
import net.ralrivel.ask.models.dtos.QuestionDto;
import net.ralrivel.ask.models.dtos.ShowAskDto;
import net.ralrivel.ask.models.dtos.UserRoleDto;
import net.ralrivel.ask.proxy.client.search.SolrClient;
import net.ralrivel.ask.proxy.client.search.SolrResponse;
import net.ralrivel.ask.proxy.client.search.SolrResultItem;
import net.ralrivel.ask.services.IAnswerDetailService;
import net.ralrivel.ask.services.IAnswerService;
import net.ralrivel.ask.services.IQuestionDetailService;
import net.ralrivel.ask.services.IQuestionService;
import net.ralrivel.ask.services.IStatisticService;
import net.ralrivel.ask.services.IUserFavouriteService;
import net.ralrivel.framework.properties.ApplicationSetting;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.ModelAndView;



@Controller
@RequestMapping("/student")
public class StudentController extends BaseAskController {

	@Autowired
	private IQuestionService questionService;
	
	@Autowired
	private IQuestionDetailService detailService;
	
	@Autowired
	private IStatisticService statisticService;
	
	@Autowired
	private IAnswerService answerService;
	
	@Autowired
	private IAnswerDetailService answerDetailService;
	
	@Autowired
	private ServletContext servletContext;

	@Autowired
	private IUserFavouriteService userFavouriteService;
	
	
	@RequestMapping("/showAsk")
	public String showAsk(HttpServletResponse hp, HttpServletRequest hr, Model model, ShowAskDto sad) {
		if(AccessUtils.setAccess(hp, hr)){
			return "student/showAsk.htm";
		}
		
		log.info("sad.getTag_ids():"+sad.getTag_ids());
		// Tag ids are both URL-decoded and re-read as UTF-8 by trimEncoding, while the content
		// text is only re-read by reReadAsUtf8, not URL-decoded.
		sad.setTag_ids(trimEncoding(sad.getTag_ids()));
		log.info("sad.getTag_ids2():"+sad.getTag_ids());
		
		sad.setContentTxt(reReadAsUtf8(sad.getContentTxt()));
		model.addAttribute("sad",sad);
		return "student/showAsk";
	}
	
	@RequestMapping("/showList")
	public String showList(HttpServletResponse hp, HttpServletRequest hr, Model model) {
		if(AccessUtils.setAccess(hp, hr)){
			return "student/showList.htm";
		}
		return "student/showList";
	}
	
	@RequestMapping("/showDetail")
	public String showDetail(HttpServletResponse hp, HttpServletRequest hr, Model model, QuestionDto qd,@RequestParam(value="dstatus", required = false) Integer dstatus) {
		if(AccessUtils.setAccess(hp, hr)){
			return "student/showDetail.htm";
		}
		            
		Question question = questionService.findById(qd.getDetailId());		
		// Hits are read before the increase below, so the page shows the count without this visit.
		question.setHits(statisticService.getNumber(StatisticItem.QUESTION_HITS, question.getId()));
		
		List<Answer> answers = answerService.findByQuestionId(qd.getDetailId());
		model.addAttribute("question", question);
		model.addAttribute("answers", answers);
		
		UserRoleDto urd= getCurrentUser();
		model.addAttribute("currentUser", urd);
		
		statisticService.increase(StatisticItem.QUESTION_HITS, question);
		// For an unresolved question, dstatus stays 1 only when 1 was passed, and otherwise
		// becomes 0. Any other status forces 2; for example, a resolved question requested with
		// dstatus=1 is shown with 2.
		if(question.getStatus() == QuestionStatus.UNRESOLVED.getValue())
		{
			if(dstatus != null && dstatus.intValue()== 1)
				dstatus = 1;
			else
				dstatus = 0;
		}
		else
			dstatus = 2;
		model.addAttribute("dstatus", dstatus);
		
		if(AccessUtils.setAccess(hp, hr)){
				return "student/showDetail.htm";
		}
		return "student/showDetail";
	}
	
	
	
	@RequestMapping("/toAsk")
	public String toAsk(	HttpServletResponse hp, HttpServletRequest hr,Model model,QuestionDto qd) {
		if(AccessUtils.setAccess(hp, hr)){
			return "student/toAsk.htm";
		}	
		log.info(qd.getContentTxt());
		model.addAttribute("questionDto",qd);
		return "student/toAsk";
	}
	
	@RequestMapping("/toFAQ")
	public String toFAQ(HttpServletResponse hp, HttpServletRequest hr,Model model,QuestionDto qd, String answerId, String questionId ) {
		
		if(AccessUtils.setAccess(hp, hr)){
			return "student/toFAQ.htm";
		}
		Answer as =  answerService.findById(answerId);
		Question qs = questionService.findById(questionId);
		model.addAttribute("answer",as);		
		model.addAttribute("question",qs);
		model.addAttribute("questionDto",qd);
		return "student/toAskFAQ";
	}
	@RequestMapping("/search")
	public String search(	HttpServletResponse hp, HttpServletRequest hr,@RequestParam(value="substatus", required = false) Integer substatus, Model model,QuestionDto qd)
	{
		if(AccessUtils.setAccess(hp, hr)){
			return "student/search.htm";
		}		
		
		// The page size is fixed at 5 on both the database and the Solr paths.
		qd.setPageSize(5);
		// conditions feed searchQuestionAll and solrDto feeds Solr, and both are built from the
		// same filters so either path can run.
		Map<String, Object> conditions = new HashMap<String, Object>();
		conditions.put("substatus", substatus);
		
		QuestionDto solrDto = new QuestionDto();	 
		solrDto.setContent(trimEncoding(qd.getContentTxt()));
		solrDto.setPageSize(5);
		
		if (StringUtils.isNotBlank(qd.getTagId())) {
			conditions.put("tagId", qd.getTagId());
			solrDto.setTagId(qd.getTagId());
		}
		
		QuestionStatus questionStatus = QuestionStatus.parse(qd.getStatus());
		// Only UNRESOLVED becomes a status filter. Any other parsed status, or one that fails to
		// parse, leaves both searches unfiltered by status.
		if (questionStatus != null && questionStatus.getValue()==QuestionStatus.UNRESOLVED.getValue()) {
			conditions.put("status", questionStatus.getValue());
			solrDto.setStatus(qd.getStatus());
		}
		
		// With a non-negative status, substatus chooses the user filter. A value of 1 filters by
		// assignee, and 3 filters by asker in both searches. A value of 4 puts userId into
		// conditions but answererId into Solr. A value of 2 or anything else adds no user filter,
		// and nothing is added when userId is null.
		if (qd.getStatus()>=0) {
			if (substatus != null && substatus == 1) {
				if (qd.getUserId() != null) {
					conditions.put("assigneeId", qd.getUserId());
					solrDto.setAssigneeId(qd.getUserId());
				}
			} else if (substatus == null || substatus != 2) {
				if (substatus != null && substatus == 3) {
					if (qd.getUserId() != null) {
						conditions.put("userId", qd.getUserId());
						solrDto.setUserId(qd.getUserId());
					}
				} else if (substatus != null && substatus == 4) {
					if (qd.getUserId() != null) {
						conditions.put("userId", qd.getUserId());
						solrDto.setAnswererId(qd.getUserId());
					}
				}
			}
		}
		
		List<Question> questions = null;
		
		// Blank search text uses the database query. Otherwise Solr runs, and its total count is
		// copied from solrDto into qd for paging.
		if (StringUtils.isBlank(solrDto.getContent())) {
			questions = questionService.searchQuestionAll(qd,conditions);
		}else{
			questions = textSearchQuestion(solrDto);
			qd.setTotalCount(solrDto.getTotalCount());
		}
		    
		if(questions != null &&  questions.size() > 0)
			for (Question q : questions) {
				// Stored hit and answer counts are replaced with the live numbers from the
				// statistics service for every returned question.
				q.setHits(statisticService.getNumber(StatisticItem.QUESTION_HITS, q.getId()));
				q.setNumAnswer(statisticService.getNumber(StatisticItem.QUESTION_NUM_ANSWER, q.getId()).intValue());
			}
		
		List<AppendDto> aps = buildAppendList(questions,qd);
		model.addAttribute("substatus",  substatus);
		model.addAttribute("status", qd.getStatus());
		model.addAttribute("ap",aps);		
		model.addAttribute("questions", questions);
		model.addAttribute("c_user_id",qd.getUserId());
		model.addAttribute("qd",qd);
		return "student/askList";
	}
	
    /**
     * Returns one AppendDto per question in the same order, so the view can pair them by index. A
     * null entry still gets an empty AppendDto to keep the positions aligned. Each non-null
     * question also gets its detail list attached here, which the view relies on.
     */
    private List<AppendDto> buildAppendList(List<Question> qs,QuestionDto qd){
    	List<AppendDto> appends = new ArrayList<AppendDto>();
    	if(qs==null)
    		return appends;
    	for(int i=0;i<qs.size();i++){
    		Question q = qs.get(i);
    		AppendDto ad= new AppendDto();	    	
    		if(q!=null){
    			// A title containing "<img" marks the entry as having an image.
    			if(q.getTitle() !=null && q.getTitle().contains("<img"))
    				ad.setHasImg(true);
    			// The favourite flag is only looked up when the request carries a userId; without
    			// one, every entry stays not-favourited.
    			if(qd.getUserId()!=null){
	    			UserFavourite uf = userFavouriteService.findByQuestionId(q.getId(), qd.getUserId());
	    			if(uf!=null)
	    				ad.setHasFav(true);
    			}
    			List<QuestionDetail> details = detailService.findListByQuestionId(q.getId());
    			q.setQuestionDetails(details);
    		}
    		appends.add(ad);
    	}
    	
    	return appends;
    }
	private List<Question> textSearchQuestion(QuestionDto questionDto) {

		SolrResponse solrResponse = SolrClient.doTextSearch(questionDto);
		// The Solr hit count is stored on the dto before anything else, so search can copy it even
		// when nothing is found.
		questionDto.setTotalCount(solrResponse.getNumFound());
		// Zero hits returns null rather than an empty list; search and buildAppendList both treat
		// null as no results.
		if (solrResponse.getNumFound() == 0) {
			return null;
		}

		List<SolrResultItem> searchResultList = solrResponse.getDocs();
		List<String> ids = new ArrayList<String>();
		for (SolrResultItem item : searchResultList) {
			ids.add(item.getId());
		}

		// Question ids are collected from the Solr documents and the questions are loaded in one
		// findByIds call.
		return questionService.findByIds(ids);
	}
	   	
	@RequestMapping("/add")
	public ModelAndView create(HttpServletResponse hp, HttpServletRequest hr, 
		QuestionDto qd,
		@RequestParam(required = false) String actionFlag
	) {
		log.trace("now save new question...");
		log.debug("tag:{}", qd.getContextTagId());
		log.debug("teacher:{}", qd.getAssigneeTagId());
		
		if(AccessUtils.setAccess(hp, hr)){}
		
		log.info(qd.getContent());
		log.info(qd.getUserId());
		// The stored title is cut from the plain-text content by cutTitleFromContent, while the
		// full content goes to the question detail.
		qd.setTitle(cutTitleFromContent(qd.getContentTxt()));
		Question question = questionService.createWithContextAndTag(qd);

		log.info("Done add. user:{}, question:{}",getCurrentUser(), question.getId());
		
		return renderJson(null);
	}
	
	@RequestMapping("/selected")
	public ModelAndView selected(HttpServletResponse hp, HttpServletRequest hr, String id) {
		
		if(AccessUtils.setAccess(hp, hr)){}
		
		answerService.selectBestAnswer(id);
		
		return renderJson(null);
	}
	
	@RequestMapping("/edit")
	public ModelAndView update(HttpServletResponse hp, HttpServletRequest hr, QuestionDto questionDto) {
		
		if(AccessUtils.setAccess(hp, hr)){}
		
		log.trace("now save edit:{}...", questionDto.getId());
		
		// Editing is refused once any answer exists. A refusal returns the same null JSON body as
		// a successful edit.
		if (!answerService.findByQuestionId(questionDto.getId()).isEmpty()) {
			log.warn("Deny edit. There aleady answers of this question now:{}", questionDto.getId());
		} else {
			Question question = questionService.findById(questionDto.getId());
			// Ownership is checked only after the answer check passes, and a non-owner's edit is
			// dropped.
			if (!isMine(question)) {
				log.warn("Deny edit. Not the asker of the question:{}", questionDto.getId());
				return renderJson(null);
			}
			
			log.info(questionDto.getContent());
			// Only the title changes on the Question itself; the rich and plain content are
			// written to its QuestionDetail below.
			question.setTitle(cutTitleFromContent(questionDto.getContentTxt()));
			
			questionService.update(question);
			
			// the detail of the question checked above (the page sends its id as detailId too)
			QuestionDetail detail = detailService.findByQuestionId(question.getId());
			detail.setContent(questionDto.getContent());
			detail.setContentTxt(questionDto.getContentTxt());
			detailService.update(detail);
			
			log.info("Done edit. user:{}, question:{}",getCurrentUser(), questionDto.getId());
		}
		return renderJson(null);
	}
	
	private String cutTitleFromContent(String content) {

		// Content longer than 180 characters is cut to its first 180 and followed by four dots,
		// giving 184 characters. For example, 200 characters become 184, while 180 or fewer pass
		// through unchanged.
		return content.length() > 180 ? (content.substring(0, 180)+ "....") : content;
	}
	
	@RequestMapping("/append")
	public ModelAndView append(HttpServletResponse hp, HttpServletRequest hr, 
			String id, String content, String contentTxt,
		Model model) {
		
		if(AccessUtils.setAccess(hp, hr)){}
		
		// Empty content does nothing. Otherwise a SUPPLEMENTARY detail is created for the question
		// id with the current time.
		if (!StringUtils.isEmpty(content)) {
			QuestionDetail detail = new QuestionDetail();
			detail.setQuestionId(id);
			detail.setContent(content);
			detail.setContentTxt(contentTxt);
			detail.setType(QuestionType.SUPPLEMENTARY.getValue());
			detail.setCreateTime(new Date());
			detailService.create(detail);
		}
		
		return renderJson(null);
	}
	
	@RequestMapping("/delete")
	public ModelAndView del(
		HttpServletResponse hp, HttpServletRequest hr, String id
	) {
		if(AccessUtils.setAccess(hp, hr)){}
		// isMine is false for a missing question, so deleting an unknown id is refused and logged
		// like a non-owner's attempt.
		if (isMine(questionService.findById(id))) {
			questionService.delete(id);
		} else {
			log.warn("Deny delete. Not the asker of the question:{}", id);
		}
		
		return renderJson(null);
	}

	/** 当前用户是否为提问者 */
	private boolean isMine(Question question) {
		// A null question counts as not owned; ownership is a plain equals on user ids.
		return question != null && question.getUserId().equals(getCurrentUser().getUserId());
	}
	
	
	@RequestMapping("/reply")
	public ModelAndView reply(HttpServletResponse hp, HttpServletRequest hr, AnswerDto answerDto) {
		if(AccessUtils.setAccess(hp, hr)){}
		
		answerService.create(answerDto);
		
		return renderJson(null);
	}
	
	@RequestMapping("/reask")
	public ModelAndView reask(HttpServletResponse hp, HttpServletRequest hr, 
			String questionId, String answerId, int type, String content, String contentTxt,
		Model model) {
		
		if(AccessUtils.setAccess(hp, hr)){}
		
		// Empty content does nothing. Otherwise the follow-up detail is created first, and the
		// answer's status is then set to the same type, so the answer's status follows its latest
		// follow-up.
		if (!StringUtils.isEmpty(content)) {
			AnswerDetail detail = new AnswerDetail();
			detail.setAnswerId(answerId);
			detail.setContent(content);
			detail.setContentTxt(contentTxt);
			detail.setCreateTime(new Date());
			detail.setType(type);
			
			answerDetailService.create(detail);
			
			Answer answer = answerService.findById(answerId);
			answer.setStatus(type);
			
			answerService.update(answer);
		}
		
		return renderJson(null);
	}
	
	
	// Re-reads an ISO-8859-1 decoded parameter as UTF-8, then URL-decodes it as UTF-8
    private String trimEncoding(String originString) {

		String newString = null;

		if (originString == null) {
			return null;
		}

		// If either the re-read or the URL decode throws, newString is still null, so null is both
		// logged and returned.
		try {
			String utf8String = new String(originString
					.getBytes("iso8859_1"), "utf-8");
			newString = URLDecoder.decode(utf8String,
					"utf-8");

		} catch (Exception e) {
			log.error("queryString phrase fail:{}", newString);
		}

		log.info("queryString:{}", newString);
		return newString;
	}
    
    private String reReadAsUtf8(String originString) {

		String newString = null;

		if (originString == null) {
			return null;
		}

		try {
			// Makes the same ISO-8859-1-to-UTF-8 re-read as trimEncoding, without URL decoding; a
			// failure returns null.
			newString = new String(originString.getBytes("iso8859_1"), "utf-8");
			log.info("--:"+newString);

		} catch (Exception e) {
			log.error("queryString phrase fail:{}", newString);
		}

		log.info("queryString:{}", newString);
		return newString;
	}
    
    
	@RequestMapping("/uploadImage")
	public ModelAndView uploadImage(HttpServletResponse hp, HttpServletRequest hr,
			@RequestParam("imgFile") MultipartFile imgFile,@RequestParam("pictitle") String picTitle) {
		
		if(AccessUtils.setAccess(hp, hr)){}
		
		UploadResult result = new UploadResult();
		
		// Three settings drive the upload: the web-relative folder, a comma-separated list of
		// allowed extensions, and a maximum size compared against getSize in bytes.
		String filePathString = ApplicationSetting.getString("questionImagePath");
		String fileTypeString = ApplicationSetting.getString("questionImageType");
		result.setTitle(picTitle);
		long fileMaxSize = Long.valueOf(ApplicationSetting.getString("questionImageMaxSize"));
		// Types are compared with the extension including its leading dot, in lower case, so
		// "photo.PNG" is checked as ".png". Configured entries therefore need the dot and lower
		// case to match.
		List<String> fileTypeList = Arrays.asList(fileTypeString.split(","));
		Date date= new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM"); 
		
		String fileName = UUID.randomUUID().toString().replace("-", "");
		// Files go into a per-month folder such as path/yyyy-MM under a UUID name with its hyphens
		// removed. The folder is created before the file is checked, even when no file was sent.
		String fileSavePath = filePathString+"/"+format.format(date);
		
		File imagePath = new File(servletContext.getRealPath(fileSavePath));
		
		if(!imagePath.exists()){
			imagePath.mkdirs();
		}
		
		if(! imgFile.isEmpty()){
			
			result.setOriginal(imgFile.getOriginalFilename());
			
			int extIndex = imgFile.getOriginalFilename().lastIndexOf(".");
			// A name without a dot gives an empty extension, which passes only if the type list
			// contains an empty entry.
			String fileExtString = extIndex < 0 ? "" : imgFile.getOriginalFilename().substring(extIndex);
			
			if(fileTypeList.contains(fileExtString.toLowerCase().toString())){
				
				// A size exactly equal to the maximum is accepted; only larger files are rejected.
				if(fileMaxSize < imgFile.getSize()){
					result.setState("文件太大无法上传！");
				}else{
					try {
						imgFile.transferTo(new File(imagePath, fileName+fileExtString));
						// The returned url is the same web-relative folder used with getRealPath
						// plus the saved file name.
						result.setUrl(fileSavePath+"/" + fileName+fileExtString);
						result.setState("SUCCESS");
					} catch (IllegalStateException e) {
						result.setState("上传失败！");
						e.printStackTrace();
					} catch (IOException e) {
						result.setState("上传失败！");
						e.printStackTrace();
					}
				}
			}else{
				result.setState("文件类型错误！");
			}
			
			
		}else{
			result.setState("无上传文件！");
		}
		
		ModelMap map = new ModelMap();
		// All four fields are always sent; any field left unset, such as url after a failure, goes
		// out as null.
		map.addAttribute("original", result.getOriginal());
		map.addAttribute("url", result.getUrl());
		map.addAttribute("title", result.getTitle());
		map.addAttribute("state", result.getState());
		return renderJson(map);
		
	}
	
	/**
	 * Collects the upload outcome before it is copied into the response map. state holds "SUCCESS"
	 * or one of the error messages set above.
	 */
	private class UploadResult {
		private String original;
		private String url;
		private String title;
		private String state;
		public String getOriginal() {
			return original;
		}
		public void setOriginal(String original) {
			this.original = original;
		}
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getState() {
			return state;
		}
		public void setState(String state) {
			this.state = state;
		}
		
		
	}
}
