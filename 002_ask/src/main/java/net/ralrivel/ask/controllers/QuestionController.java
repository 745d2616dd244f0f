/*
 * Spring MVC controller for the question-and-answer pages: asking, supplementing, editing,
 * showing, searching, answering, closing and deleting questions, plus image upload for the editor.
 * Most handlers read or write through the injected services, then either return a view name, a
 * redirect, or a JSON map built by renderJson. The current user comes from getCurrentUser() and
 * drives ownership checks, "my" lists and the favourite toggle. Hit and answer counts are not
 * taken from the Question rows but overwritten from IStatisticService before rendering. The show
 * page caches resolved questions under the "qa" cache region, keyed by question id.
 */
package net.ralrivel.ask.controllers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import net.ralrivel.ask.common.base.BaseAskController;
import net.ralrivel.ask.common.util.CacheUtil;
import net.ralrivel.ask.enums.QuestionStatus;
import net.ralrivel.ask.enums.QuestionType;
import net.ralrivel.ask.enums.Roles;
import net.ralrivel.ask.enums.StatisticItem;
import net.ralrivel.ask.enums.UserFavouriteStatus;
import net.ralrivel.ask.models.Answer;
import net.ralrivel.ask.models.Question;
import net.ralrivel.ask.models.QuestionDetail;
import net.ralrivel.ask.models.QuestionTag;
import net.ralrivel.ask.models.User;
import net.ralrivel.ask.models.UserFavourite;
import net.ralrivel.ask.models.dtos.AnswerDto;
import net.ralrivel.ask.models.dtos.QuestionDto;
import net.ralrivel.ask.models.dtos.QuestionShowDto;
import net.ralrivel.ask.proxy.client.search.SolrClient;
import net.ralrivel.ask.proxy.client.search.SolrResponse;
import net.ralrivel.ask.proxy.client.search.SolrResultItem;
import net.ralrivel.ask.proxy.client.venus.VenusHttpClient;
import net.ralrivel.ask.services.IAnswerService;
import net.ralrivel.ask.services.IFaqService;
import net.ralrivel.ask.services.IQuestionDetailService;
import net.ralrivel.ask.services.IQuestionService;
import net.ralrivel.ask.services.IQuestionTagService;
import net.ralrivel.ask.services.IStatisticService;
import net.ralrivel.ask.services.IUserFavouriteService;
import net.ralrivel.ask.services.IUserService;
import net.ralrivel.framework.properties.ApplicationSetting;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.ModelAndView;

/**
 * 问题控制类.
 */
@Controller
@RequestMapping("/question")
public class QuestionController extends BaseAskController {

    /**
     * Question Service.
     */
    @Autowired
    private IQuestionService questionService;

    /**
     * Used by search to turn a user name into an id, and by userQuestions to load the profile
     * shown above the list.
     */
    @Autowired
    private IUserService userService;

    /**
     * Persists QuestionDetail rows: supplementary text added after asking, and the description
     * that edit changes.
     */
    @Autowired
    private IQuestionDetailService detailService;

    /**
     * Answer Service.
     */
    @Autowired
    private IAnswerService answerService;

    /**
     * StatisticService.
     */
    @Autowired
    private IStatisticService statisticService;
    /**
     * ServletContext.
     */
    @Autowired
    private ServletContext servletContext;
    /**
     * Reads and writes question-to-tag links, used for the tag shown on the show page, the
     * change-tag dialog and FAQ creation.
     */
    @Autowired
    private IQuestionTagService questionTagService;
    /**
     * Looked up on the show page to decide whether to offer adding or cancelling a favourite.
     */
    @Autowired
    private IUserFavouriteService userFavouriteService;
    /**
     * Receives an FAQ entry built from a question's first detail and a new answer when createFaq
     * is set.
     */
    @Autowired
    private IFaqService faqService;

    /**
     * 问题系统的入口
     * 
     * @param request
     *            request
     * @return url
     */
    @RequestMapping(method = RequestMethod.GET)
    public String entrance(HttpServletRequest request) {

        // Course parameters are taken from the raw request rather than bound arguments, so missing
        // ones are null.
        String courseId = request.getParameter("courseId");
        String courseVersionId = request.getParameter("courseVersionId");
        // Only when both values are blank is the plain index used; if either one is present, both
        // are appended exactly as received, so a missing one is written into the URL as its string
        // form.
        if (!StringUtils.isNotBlank(courseId) && !StringUtils
                .isNotBlank(courseVersionId)) {
            return "redirect:/question/index.htm";
        } else {
            return "redirect:/question/index.htm?courseId=" + courseId
                    + "&courseVersionId=" + courseVersionId;

        }
    }

    /**
     * 问题系统的首页
     * 
     * @param model
     *            model
     * @param courseId
     *            课程ID
     * @param courseVersionId
     *            课程版本ID
     * @return 问题系统的首页
     */
    @RequestMapping("/index")
    public String index(Model model, String courseId, String courseVersionId) {
        // Course ids are passed through to the index view unchanged; index itself does no lookup
        // on them.
        model.addAttribute("courseId", courseId);
        model.addAttribute("courseVersionId", courseVersionId);
        // The overall total from the statistic service is shown on the index page.
        model.addAttribute("total",
                statisticService.getTotal());
        model.addAttribute("currentUser",getCurrentUser());
        return "question/index";
    }

    /**
     * 图片上传返回用结果类
     */
    private class UploadResult {
        /** 原始文件名. */
        private String original;
        /** 上传后路径. */
        private String url;
        /** 文件标题. */
        private String title;
        /** 文件写入状态. */
        private String state;

        /**
         * 获取原始文件名.
         * 
         * @return original, 原始文件名
         */
        public String getOriginal() {
            // UploadResult is only a holder: uploadImage fills it and then copies its four fields
            // into the JSON map.
            return original;
        }

        /**
         * 设置原始文件名.
         * 
         * @param original,
         *            原始文件名
         */
        public void setOriginal(String original) {
            this.original = original;
        }

        /**
         * 获取上传后路径.
         * 
         * @return url, 上传后路径
         */
        public String getUrl() {
            return url;
        }

        /**
         * 设置上传后路径.
         * 
         * @param url,
         *            上传后路径
         */
        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * 获取文件标题.
         * 
         * @return title, 文件标题
         */
        public String getTitle() {
            return title;
        }

        /**
         * 设置文件标题.
         * 
         * @param title,
         *            文件标题
         */
        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * 获取文件写入状态.
         * 
         * @return state, 文件写入状态
         */
        public String getState() {
            return state;
        }

        /**
         * 设置文件写入状态.
         * 
         * @param state,
         *            文件写入状态
         */
        public void setState(String state) {
            this.state = state;
        }

    }

    /**
     * Upload image for question or answer.
     * 
     * @param imgFile
     *            imgFile
     * @param picTitle
     *            picTitle
     * @return json
     */
    @RequestMapping("/uploadImage")
    public ModelAndView uploadImage(
            @RequestParam("imgFile") MultipartFile imgFile,
            @RequestParam("pictitle") String picTitle) {
        // The three settings below must exist; questionImageMaxSize is parsed with Long.valueOf,
        // so a missing or non-numeric value throws NumberFormatException before any file is
        // touched.
        log.trace("now uploading img({})...", picTitle);
        UploadResult result = new UploadResult();
        String filePathString = ApplicationSetting
                .getString("questionImagePath");
        String fileTypeString = ApplicationSetting
                .getString("questionImageType");
        result.setTitle(picTitle);

        // Compared against MultipartFile.getSize(), so the configured limit is in bytes.
        long fileMaxSize = Long.valueOf(ApplicationSetting
                .getString("questionImageMaxSize"));
        // Allowed types are one comma-separated string; each entry is compared against an
        // extension that includes its leading dot, so entries must be written as ".jpg", not
        // "jpg".
        List<String> fileTypeList = Arrays.asList(fileTypeString.split(","));

        // 设置文件上传
        // 第一级目录按月分文件夹.
        Date date = new Date();
        // Files are grouped into one sub-folder per year-month under the configured image path.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        // 文件名
        String fileName = UUID.randomUUID().toString().replace("-", "");
        // 文件上传路径
        String fileSavePath = filePathString + "/" + format.format(date);
        // The save path is relative to the web application root, and the same relative path is
        // returned to the client as the image URL.
        File imagePath = new File(servletContext.getRealPath(fileSavePath));
        // 目录不存在则新建
        if (!imagePath.exists()) {
            // The month folder is created before the empty-file check, so it may exist even when
            // nothing is saved.
            imagePath.mkdirs();
        }

        // Checks run in order: non-empty, extension, then size; the first failure sets a text
        // state and the URL stays null.
        if (!imgFile.isEmpty()) {
            result.setOriginal(imgFile.getOriginalFilename());

            // 检查文件类型.
            int dotIndex = imgFile.getOriginalFilename().lastIndexOf(".");
            // Extension keeps the dot and the original case, e.g. "Photo.PNG" gives ".PNG"; with
            // no dot it is the empty string.
            String fileExtString = dotIndex < 0 ? "" : imgFile.getOriginalFilename().substring(
                    dotIndex);

            // Lower-cased only for the comparison; the stored file still ends in ".PNG" for the
            // example above.
            if (fileTypeList.contains(fileExtString.toLowerCase().toString())) {
                if (fileMaxSize < imgFile.getSize()) {
                    result.setState("文件太大无法上传！");
                    log.warn("Fail to upload: file size too big.");
                } else {
                    try {
                        // Stored name is the 32-hex-character UUID (dashes removed) plus the
                        // original extension, so two uploads with the same original name never
                        // collide.
                        imgFile.transferTo(new File(imagePath, fileName
                                + fileExtString));
                        String url = new StringBuffer(fileSavePath)
                                .append("/").append(fileName).append(fileExtString)
                                .toString();
                        result.setUrl(url);
                        // "SUCCESS" is the only state value not in Chinese, and it is the one the
                        // client can test for.
                        result.setState("SUCCESS");
                        log.info("Success upload img:{}", url);
                    } catch (IllegalStateException e) {
                        result.setState("上传失败！");
                        log.error("Fail to upload by IllegalStateException.");
                        e.printStackTrace();
                    } catch (IOException e) {
                        result.setState("上传失败！");
                        log.error("Fail to upload by IOException.");
                        e.printStackTrace();
                    }

                }
            } else {
                result.setState("文件类型错误！");
                log.warn("Wrong img file type.");
            }
        } else {
            result.setState("无上传文件！");
            log.warn("No file to upload.");
        }
        // All four keys are always written, with null values for the fields a failed upload left
        // unset.
        ModelMap map = new ModelMap();

        map.addAttribute("original", result.getOriginal());
        map.addAttribute("url", result.getUrl());
        map.addAttribute("title", result.getTitle());
        map.addAttribute("state", result.getState());

        return renderJson(map);
    }

    /** 疑问处理页面 */
    @RequestMapping(value = "/main", method = RequestMethod.GET)
    public String main(Model model) {
        model.addAttribute("currentUser",getCurrentUser());
        return "question/main";
    }
    /**
     * 待我处理的疑问列表
     * 
     * @param model
     *            model
     * @return 待我处理的疑问列表
     */
    @RequestMapping(value = "/todo", method = RequestMethod.GET)
    public String todo(Model model) {
        model.addAttribute("answererId", getCurrentUser().getUserId());
        model.addAttribute("currentUser",getCurrentUser());
        return "question/todo";
    }

    /**
     * 搜索问题.
     * 
     * @param model
     *            model
     * @param questionDto
     *            questionDto
     * @return 搜索问题
     */
    @RequestMapping("/search")
    public String search(Model model, QuestionDto questionDto) {

        // 每页显示20条问题
        questionDto.setPageSize(20);

        // 去掉URL编码中的%(如：中—>%e4%b8%ad)
        questionDto.setContent(trimEncoding(questionDto.getContent()));
        // Both free-text filters are re-decoded first; blank input becomes "" so the isNotBlank
        // checks below treat it as absent.
        questionDto.setUserName(trimEncoding(questionDto.getUserName()));

        List<Question> questions = null;

        // Solr full-text search is used only when it is enabled and content text was given;
        // otherwise the database condition query runs, which also handles the myStudents filter.
        if (SolrClient.isSolrEnabled()
                && StringUtils.isNotBlank(questionDto.getContent())) {
            if (StringUtils.isNotBlank(questionDto.getUserName())) {
                // In the Solr branch an unknown user name leaves questions null, so the page gets
                // no results and no search is made.
                User user = userService.findByName(questionDto.getUserName());
                if (user != null) {
                    questionDto.setUserId(user.getId());
                    questions = textSearchQuestion(questionDto);
                }
            } else {
                questions = textSearchQuestion(questionDto);
            }
        } else {
            if (StringUtils.isNotBlank(questionDto.getUserName())) {

                User user = userService.findByName(questionDto.getUserName());
                // 未找到用户，应该设置用户ID为-1
                questionDto.setUserId(user == null ? "-1" : user.getId());
            }
            // myStudents arrives as a string, so "1" is the only value that turns on the
            // students-of-teacher filter.
            if (StringUtils.isNotBlank(questionDto.getMyStudents())
                    && questionDto.getMyStudents().equals("1")) { //注意myStudents是String类型的
                // Student names come from the external Venus service for the current user, then
                // are mapped to local user ids.
                HashSet<String> set = VenusHttpClient
                        .getStudentsOfTeacher(getCurrentUser().getUser());
                if (!set.isEmpty()) {
                    // Names with no local user are simply absent from the returned list, so ids
                    // can be shorter than the name set.
                    List<User> users = userService.findUsersByNames(new ArrayList<String>(set));
                    String[] ids = new String[users.size()];
                    for (int i=0;i<users.size();i++){
                        ids[i]=users.get(i).getId();
                    }
                    questionDto.setUserIds(ids);
                    questions = questionService.findByConditions(questionDto);
                } else {
                    // A teacher with no students gets an empty list without querying the database.
                    questions = new ArrayList<Question>();
                }
            } else {
                questions = questionService.findByConditions(questionDto);
            }
        }

        // 更新question对象的点击数和回复数
        if (questions != null && questions.size() > 0) {
            for (Question q : questions) {
                // Hits and answer counts on each question are replaced by the statistic service
                // values, one lookup per question per counter.
                q.setHits(statisticService.getNumber(
                        StatisticItem.QUESTION_HITS, q.getId()));
                q.setNumAnswer(statisticService.getNumber(
                        StatisticItem.QUESTION_NUM_ANSWER, q.getId()).intValue());
            }
        }

        // questionList.jsp页面相关对象保存
        model.addAttribute("questions", questions);
        model.addAttribute("currentUser",getCurrentUser());
        if (StringUtils.isNotBlank(questionDto.getAssigneeId())) {
            model.addAttribute("assigneeId", questionDto.getAssigneeId());
        }
        
        // currentUser is set twice in this method; the second write replaces the first with the
        // same value.
        model.addAttribute("currentUser",getCurrentUser());
        return "question/questionListFrag";
    }

    /**
     * 用solr进行文本搜索，根据id循环从数据库中获取问题.
     * 
     * @param questionDto
     *            questionDto
     * @return 问题list
     */
    private List<Question> textSearchQuestion(QuestionDto questionDto) {

        // 从Solr服务器获取数据
        SolrResponse solrResponse = SolrClient.doTextSearch(questionDto);

        // 无数据的场合
        if (solrResponse == null || solrResponse.getNumFound() == 0) {
            // No hits returns null, not an empty list; callers and the view must accept a null
            // questions list.
            questionDto.setTotalCount(0);
            return null;
        }

        // 总记录条数
        questionDto.setTotalCount(solrResponse.getNumFound());
        List<SolrResultItem> searchResultList = solrResponse.getDocs();

        // Only ids are taken from Solr; question data is loaded fresh from the database by those
        // ids.
        List<String> ids = new ArrayList<String>();
        for (SolrResultItem item : searchResultList) {
            ids.add(item.getId());
        }

        // 去数据库获取数据
        return questionService.findByIds(ids);
    }

    /**
     * 添加问题页面.
     * 
     * @param model
     *            model
     * @param layout
     *            layout
     * @return view
     */
    @RequestMapping(value = "/add", method = RequestMethod.GET)
    public String add(Model model, String layout) {
        model.addAttribute("currentUser",getCurrentUser());
        // layout只能是question目录下的页面名
        if (StringUtils.isNotEmpty(layout) && StringUtils.containsNone(layout, "/\\")) {
            // loadPage tells the chosen layout to embed the add form.
            model.addAttribute("loadPage", "add");
            model.addAttribute("currentUser",getCurrentUser());
            return "question/" + layout;
        }
        return "question/add";
    }

    /**
     * 提交保存问题.
     * 
     * @param questionDto
     *            questionDto
     * @param actionFlag
     *            actionFlag
     * @return view
     */
    @RequestMapping(value = "/add", method = RequestMethod.POST)
    public String create(QuestionDto questionDto,
            @RequestParam(required = false) String actionFlag) {
        log.trace("now save new question...");

        log.debug("tag:{}",questionDto.getContextTagId());
        log.debug("teacher:{}",questionDto.getAssigneeTagId());
        // The title is derived from the plain-text content rather than submitted separately.
        questionDto.setTitle(cutTitleFromContent(questionDto.getContentTxt()));
        // The service creates the question together with its context tag and assignee tag from the
        // DTO, and returns the saved question whose id is used for the redirect.
        Question question = questionService.createWithContextAndTag(questionDto);
        // 记录日志
        log.info("Done add. user:{}, question:{}", getCurrentUser(),
                question.getId());
        return "redirect:/question/show.htm?id=" + question.getId();
    }

    private String cutTitleFromContent(String content) {
        // Titles keep the first 50 characters and add "...." only when longer, e.g. a 60-character
        // text becomes a 54-character title; content must not be null.
        return content.length() > 50 ? content.substring(0, 50)+"....":content;
    }

    /**
     * 补充提问.
     * 
     * @param id
     *            问题ID
     * @param content
     *            补充的内容
     * @param contentTxt
     *            内容中的文本
     * @param model
     *            model
     * @return url
     */
    @RequestMapping(value = "/supplement", method = RequestMethod.POST)
    public String supplement(String id, String content, String contentTxt,
            Model model) {
        // Empty content saves nothing but still redirects back to the question.
        if (!StringUtils.isEmpty(content)) {
            QuestionDetail detail = new QuestionDetail();
            detail.setQuestionId(id);
            detail.setContent(content);
            detail.setContentTxt(contentTxt);
            // Supplements are stored as details of type SUPPLEMENTARY, next to the original
            // description.
            detail.setType(QuestionType.SUPPLEMENTARY.getValue());
            detail.setCreateTime(new Date());
            detailService.create(detail);
        }
        return "redirect:/question/show.htm?id=" + id;
    }

    /**
     * 补充提问.
     * 
     * @param questionId
     *            问题ID
     * @param model
     *            model
     * @return 补充提问界面
     */
    @RequestMapping(value = "/supplement", method = RequestMethod.GET)
    public String showSupplement(String questionId, Model model) {
        // The form posts back to the POST supplement handler with this id.
        model.addAttribute("questionId", questionId);
        return "question/supplement";
    }

    /**
     * 编辑提问
     * 
     * @param id
     *            提问ID
     * @return
     */
    @RequestMapping(value = "/edit", method = RequestMethod.GET)
    public String edit(String id, Model model) {
        Question question = questionService.findById(id);
        // The edit page returns the "404" view name rather than an HTTP status.
        if (question == null) {// 未找到问题.
            log.warn("Not found question:{}", id);
            return "404";
        }

        // 默认显示第一条问题描述.
        if (!question.getQuestionDetails().isEmpty()) {
            // Only the first detail is edited; its id must come back as detailId so update can
            // find it.
            QuestionDetail detail = question.getQuestionDetails().get(0);
            model.addAttribute("detail", detail);
        }

        model.addAttribute("question", question);
        return "question/edit";
    }

    /**
     * 更新编辑后的提问
     * 
     * @param questionDto
     *            问题的DTO
     * @return url
     */
    @RequestMapping(value = "/edit", method = RequestMethod.POST)
    public String update(QuestionDto questionDto) {
        log.trace("now save edit:{}...", questionDto.getId());

        // Editing is refused once any answer exists; this check runs before the ownership check.
        if (!answerService.findByQuestionId(questionDto.getId()).isEmpty()) {
            log.warn(
                    "Deny edit. There aleady answers of this question now:{}",
                    questionDto.getId());
            return "401";
        }

        // 更新问题.
        Question question = questionService.findById(questionDto.getId());
        // Only the asker may edit; the question is assumed to exist at this point.
        if (!question.getUserId().equals(getCurrentUser().getUserId())) {
            log.warn("Deny edit. Not the asker of the question:{}", questionDto.getId());
            return "401";
        }
        // Title is rebuilt from the new plain text so it always matches the first 50 characters of
        // the description.
        question.setTitle(cutTitleFromContent(questionDto.getContentTxt()));
        questionService.update(question);

        // 更新问题描述.
        QuestionDetail detail = detailService.findById(questionDto
                .getDetailId());
        detail.setContent(questionDto.getContent());
        detail.setContentTxt(questionDto.getContentTxt());
        detailService.update(detail);

        // 记录日志.
        log.info("Done edit. user:{}, question:{}", getCurrentUser(),
                questionDto.getId());
        return "redirect:/question.htm";
    }

    /**
     * 问题及回复列表
     * 
     * @param id
     *            id
     * @param model
     *            model
     * @return view
     */
    @RequestMapping("/show")
    public String show(String id, Model model) {
        Question question = null;
        // 查看缓存
        QuestionShowDto dto = CacheUtil.get("qa", id);

        if (dto == null) {
            question = questionService.findById(id);
            if (question == null) {
                // 未找到问题
                log.warn("Not found question:{}", id);
                return "404";
            }

            // 不在缓存中的.
            dto = new QuestionShowDto();
            dto.setQuestion(question);
            dto.setAnswers(answerService.findByQuestionId(id));
            dto.setNameTag(questionTagService.findOneQuestionId(question
                    .getId()));
            // 只缓存已解决的问题.
            if (question.getStatus() == QuestionStatus.RESOLVED.getValue()) {
                // Key array holds just the id, matching the get call above.
                CacheUtil.put(dto, "qa", new Serializable[]{id});
            }
        } else {
            log.trace("got qa show from cache:{}", id);
            question = dto.getQuestion();
        }

        // 设置点击数
        question.setHits(statisticService.getNumber(
                StatisticItem.QUESTION_HITS, question.getId()));

        model.addAttribute("question", question);
        model.addAttribute("answers", dto.getAnswers());
        model.addAttribute("currentUser",getCurrentUser());
        if (dto.getNameTag() != null) {
            // Only the tag id is passed to the view, under the name tagName.
            model.addAttribute("tagName", dto.getNameTag().getTagId());
        }
        // 查询是否被收藏
        UserFavourite uf = userFavouriteService.findByQuestionId(id,
                getCurrentUser().getUserId());
        // The favourite attribute tells the view which action to offer: add when no record exists,
        // cancel when one does.
        if (uf == null) {// 还没收藏，添加收藏
            model.addAttribute("favourite", UserFavouriteStatus.andFavourite);
        } else {// 已经收藏，取消收藏
            model.addAttribute("favourite",
                    UserFavouriteStatus.cancelFavourite);
        }
        // 统计
        statisticService.increase(StatisticItem.QUESTION_HITS, question);
        // 记录日志
        log.info("Show question. user:{}, question:{}", getCurrentUser(), id);
        model.addAttribute("isResolved", QuestionStatus.RESOLVED.getValue() == question.getStatus());
        model.addAttribute("isMyQuestion", question.getUserId().equals(getCurrentUser().getUserId()));
        // Resolved questions use a separate view; everything else uses the normal show page.
        if (QuestionStatus.RESOLVED.getValue() == question.getStatus()){
            return "question/showResolved";
        }
        return "question/show";

    }

    /**
     * 问题及回复列表,用于管理页面.
     * 
     * @param id
     *            id
     * @param model
     *            model
     * @return view
     */
    @RequestMapping("/manageShow")
    public String manageShow(String id, Model model) {

        // Unlike show, this admin view reads straight from the services with no cache and no hit
        // counting.
        Question question = questionService.findById(id);
        List<Answer> answers = answerService.findByQuestionId(id);

        model.addAttribute("question", question);
        model.addAttribute("answers", answers);

        return "question/manageShow";
    }

    /**
     * 转移提问页面
     * 
     * @param id
     *            提问ID
     * @param model
     *            model
     * @return 转移提问页面
     */
    @RequestMapping(value = "/changeTag", method = RequestMethod.GET)
    public String changeTag(String id, Model model) {
        // Current tags are loaded so the dialog can show the existing assignment.
        model.addAttribute("questionTags", questionTagService.findTagByQuestionId(id));
        model.addAttribute("questionId", id);
        model.addAttribute("currentUser",getCurrentUser());
        return "question/changeTag";
    }

    /**
     * 转移提问
     * 
     * @param tagIds
     *            标签集合
     * @param id
     *            提问ID
     * @return ModelAndView
     */
    @RequestMapping(value = "/changeTag", method = RequestMethod.POST)
    public ModelAndView changeTagSave(String tagIds, String id) {
        boolean result = false;
        // tagIds is passed through as one string; the service parses it and reports success as a
        // boolean.
        result = questionTagService.createQuestionTagId(id, tagIds);

        ModelMap map = new ModelMap();
        map.addAttribute("result", result);
        return renderJson(map);
    }

    /**
     * 显示用户的所有问题.
     * 
     * @param userId
     *            userId
     * @param status
     *            status
     * @param closed
     *            closed
     * @param model
     *            model
     * @return view
     */
    @RequestMapping("/user/{id}")
    public ModelAndView userQuestions(@PathVariable("id") String userId,
            @RequestParam(value = "status", required = false) Integer status,
            @RequestParam(value = "closed", required = false) Boolean closed,
            Model model) {

        model.addAttribute("user", userService.findById(userId));

        // Only given filters go into the condition map; a missing status or closed matches every
        // value.
        Map<String, Object> conditions = new HashMap<String, Object>();
        conditions.put("userId", userId);
        if (status != null) {
            conditions.put("status", status);
        }
        if (closed != null) {
            conditions.put("closed", closed);
        }
        model.addAttribute("questions", questionService.find(conditions));
        return renderView("question/userQuestions");
    }

    /**
     * 删除问题
     * 
     * @param id
     *            问题ID
     * @return url
     */
    @RequestMapping("/delete")
    public String del(String id) {
        // 提问者删除自己的问题，管理员可删除任何问题
        Question question = questionService.findById(id);
        // Denied when the question does not exist, or when the current user is neither the asker
        // nor an ADMIN.
        if (question == null || !(question.getUserId().equals(getCurrentUser().getUserId())
                || getCurrentUser().getRolesList().contains(Roles.ADMIN))) {
            log.warn("Deny delete. Not the asker of the question:{}", id);
            return "401";
        }
        questionService.delete(id);
        log.info("delete question:{}", id);
        // After deleting, the user is sent back to the question entry page.
        return "redirect:/question.htm";
    }

    /**
     * 删除多个问题
     * 
     * @param ids
     *            问题ID（多个使用逗号分隔）
     * @return json
     */
    @RequestMapping("/del")
    public ModelAndView delids(String ids) {
        // ids is a comma-separated list; the returned count decides the result, so "true" means at
        // least one row was removed, not all.
        int i = questionService.deleteByIds(ids);

        if (i > 0) {
            log.info("delete question:{}s", ids);
        } else {
            log.warn("Fail to delete questions:{}", ids);
        }

        ModelMap map = new ModelMap();
        map.addAttribute("result", i > 0 ? "true" : "false");

        return renderJson(map);
    }

    /**
     * 回复问题
     * 
     * @return ModelAndView
     */
    @RequestMapping(value = "/reply", method = RequestMethod.POST)
    public ModelAndView reply(AnswerDto answerDto, boolean createFaq) {
        // The answerer is always the current user, overriding any userId sent in the form.
        answerDto.setUserId(getCurrentUser().getUserId());
        answerService.create(answerDto);
        // Creating an FAQ pairs the question's first detail with this answer and copies its tags;
        // the question must have at least one detail, or get(0) throws.
        if (createFaq) {
            Question q =questionService.findById(answerDto.getQuestionId());
            List<QuestionTag> listQTag =questionTagService.findTagByQuestionId(q.getId());
            faqService.addFaq(q.getQuestionDetails().get(0).getContent(),
                    answerDto.getContent(), q.getQuestionDetails().get(0).getContentTxt(),
                    answerDto.getContentTxt(),listQTag);
        }
        // Redirects back to the question page; a resolved, cached question still shows the cached
        // answer list.
        return redirect("/question/show.htm?id=" + answerDto.getQuestionId());
    }

    /**
     * 快速回复问题
     * 
     * @return ModelAndView
     */
    @RequestMapping(value = "/replyQuick", method = RequestMethod.POST)
    public ModelAndView replyQuick(AnswerDto answerDto, boolean createFaq) {
        // Same steps as reply, but the result is JSON for the quick-answer form instead of a
        // redirect.
        answerDto.setUserId(getCurrentUser().getUserId());
        answerService.create(answerDto);
        if (createFaq) {
            Question q =questionService.findById(answerDto.getQuestionId());
            List<QuestionTag> listQTag =questionTagService.findTagByQuestionId(q.getId());
            faqService.addFaq(q.getQuestionDetails().get(0).getContent(),
                    answerDto.getContent(), q.getQuestionDetails().get(0).getContentTxt(),
                    answerDto.getContentTxt(),listQTag);
        }
        ModelMap map = new ModelMap();
        // The result is always "success"; a failure inside the service calls surfaces as an
        // exception instead.
        map.addAttribute("result", "success");

        return renderJson(map);
    }

    /**
     * 关闭问题(一个或多个)
     * 
     * @param ids
     *            问题ID（多个使用逗号分隔）
     * @return json
     */
    @RequestMapping(value = "/close", method = RequestMethod.GET)
    public ModelAndView close(String ids) {
        // Same contract as delids: a count above zero gives "true", even if only some ids were
        // closed.
        int i = questionService.closeByQuestionIds(ids);

        if (i > 0) {
            log.info("close question:{}s", ids);
        } else {
            log.warn("Fail to close questions:{}", ids);
        }

        ModelMap map = new ModelMap();
        map.addAttribute("result", i > 0 ? "true" : "false");

        return renderJson(map);
    }

    /**
     * 问题管理
     * 
     * @param model
     *            model
     * @return view
     */
    @RequestMapping("/manage")
    public String manage(Model model) {
        // Maps each status value to its display text so the manage page can build its filter
        // options from the enum.
        Map<Integer, String> status = new HashMap<Integer, String>();
        for (QuestionStatus questionStatus : QuestionStatus.values()) {
            status.put(questionStatus.getValue(), questionStatus.getText());
        }
        model.addAttribute("status", status);
        model.addAttribute("currentUser",getCurrentUser());
        return "question/manage";
    }

    /**
     * 获得新的string
     * 
     * @param originString
     *            originString
     * @return 新的string
     */
    private String trimEncoding(String originString) {
        // Blank input, including null, gives "" so callers never get null from this path.
        if (StringUtils.isBlank(originString)) {
            return "";
        }
        String newString = null;
        try {
            // The parameter is first rebuilt from its ISO-8859-1 bytes as UTF-8, then URL-decoded;
            // this handles both raw UTF-8 sent in the URL and percent-encoded text.
            newString = URLDecoder.decode(new String(originString
                    .getBytes("iso8859_1"), "utf-8"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            // On this exception newString stays null, so null is returned.
            log.error(
                    "string trim fail. (origin string:{}), UnsupportedEncodingException:{}",
                    originString, e.getMessage());
        } catch (IllegalArgumentException e) {
            // 如"%"后非两位十六进制数: 按原文查询
            log.warn("string not url-encoded:{}", originString);
            // For example "50%off" cannot be decoded and is searched as written.
            newString = originString;
        }
        log.debug("new string:{}", newString);
        return newString;
    }

    /** 我的问答 */
    @RequestMapping(value = "/myAsk", method = RequestMethod.GET)
    public String myAsk(Model model) {
        // userId tells the myAsk view whose questions to list.
        model.addAttribute("userId", getCurrentUser().getUserId());
        model.addAttribute("currentUser",getCurrentUser());
        return "question/myAsk";
    }

    /** 我的回答 */
    @RequestMapping(value = "/myAnswer", method = RequestMethod.GET)
    public String myAnswer(Model model) {
        // answererId tells the myAnswer view whose answered questions to list.
        model.addAttribute("answererId", getCurrentUser().getUserId());
        model.addAttribute("currentUser",getCurrentUser());
        return "question/myAnswer";
    }

    /**
     * 管理问题列表时查询用
     * 
     * @param title
     * @param user
     * @param tagId
     * @param status
     * @return
     */
    @RequestMapping("/query")
    public ModelAndView query(String title, String user, String tagId,
                              String status, Long begin, Long end ,String isClose) {

        // -1 means no status filter; a non-numeric status throws NumberFormatException.
        int s = -1;// 初始化状态。
        if (StringUtils.isNotEmpty(status)) {
            s = Integer.valueOf(status);// 类型转化
        }

        // 毫秒时间戳转为日期
        Date beginTime = begin == null ? null : new Date(begin);
        Date endTime = end == null ? null : new Date(end);

        List<Map<String, Object>> list =null;
            list = questionService
                    .findUserQuestionList(title, user, tagId, s, beginTime, endTime,isClose);
        ModelMap map = new ModelMap();
        // Rows is the key the grid reads; a null list is sent as "" instead of null.
        map.addAttribute("Rows", list == null ? "" : list);
        return renderJson(map);
    }

    /**
     * Renders the quick-answer form for one question, which posts to replyQuick.
     */
    @RequestMapping("/quickanswer")
    public String quickAnswer(String questionId, Model model) {
        model.addAttribute("questionId", questionId);
        return "question/quickanswer";
    }
}
