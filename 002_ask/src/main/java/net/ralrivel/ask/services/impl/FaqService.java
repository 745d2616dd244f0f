/*
 * Spring service for FAQ entries and their tags. An FAQ is created either from an existing
 * question and answer, copying the first detail of each plus the question's tags, or directly from
 * text with tags given in one of three forms. Tags are stored as separate FaqTag rows keyed by the
 * FAQ id, so every path creates the FAQ first and adds tags only after that create succeeds. The
 * creating or modifying user always comes from UserPermissionContext.
 */
package net.ralrivel.ask.services.impl;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.common.UserPermissionContext;
import net.ralrivel.ask.daos.IAnswerDao;
import net.ralrivel.ask.daos.IFaqDao;
import net.ralrivel.ask.daos.IFaqTagDao;
import net.ralrivel.ask.daos.IQuestionDao;
import net.ralrivel.ask.daos.IQuestionTagDao;
import net.ralrivel.ask.models.Answer;
import net.ralrivel.ask.models.AnswerDetail;
import net.ralrivel.ask.models.Faq;
import net.ralrivel.ask.models.FaqTag;
import net.ralrivel.ask.models.Question;
import net.ralrivel.ask.models.QuestionDetail;
import net.ralrivel.ask.models.QuestionTag;
import net.ralrivel.ask.models.dtos.FaqDto;
import net.ralrivel.ask.models.dtos.FaqSearchDto;
import net.ralrivel.ask.services.IFaqService;
import net.ralrivel.framework.util.ObjectEqualsHelper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class FaqService implements IFaqService {
	@Autowired
	private IFaqDao faqDao;
	@Autowired
	private IQuestionDao questionDao;
	@Autowired
	private IAnswerDao answerDao;
	@Autowired
	private IQuestionTagDao questionTagDao;
	@Autowired
	private IFaqTagDao faqTagDao;

    
	@Override
	public List<FaqDto> findFaqs(FaqSearchDto faqSearchDto) {
		return faqDao.findByDetail(faqSearchDto);
	}

	@Override
	public boolean createByQuestion(String qId, String aId) {
		// Both records must exist, and each must have at least one detail. Only the first detail
		// of each is copied, and an empty detail list throws.
		Question question = questionDao.findUnique(qId);
		Answer answer = answerDao.findUnique(aId);
		Map<String,Object> map=new HashMap<String,Object>();
		map.put("questionId", qId);
		List<QuestionTag> questionTags=questionTagDao.find(map);
		Faq faq = new Faq();
		QuestionDetail questionDetail = question.getQuestionDetails().get(0);
		AnswerDetail answerDetail = answer.getAnswerDetails().get(0);
		faq.setQuestion(questionDetail.getContent());
		faq.setQuestionTxt(questionDetail.getContentTxt());
		faq.setAnswer(answerDetail.getContent());
		faq.setAnswerTxt(answerDetail.getContentTxt());
		faq.setCreateTime(new Date());
		// The creator is the user in the current permission context, not the question's author.
		faq.setCreateUser(UserPermissionContext.getUserPermission().getUserRole().getUserId());
		boolean b = faqDao.create(faq);
		if (b) {
			// The question's tags are copied only after the FAQ row exists, because each FaqTag
			// needs the FAQ id.
			this.addFaqTag(questionTags,faq);
		}
		return b;
	}
	@Override
	public Faq findUnique(String id) {
		return faqDao.findUnique(id);
	}

	@Override
	public boolean updateFaq(String id,String question ,String answer,String questionTxt,String answerTxt,String tags) {
		// Builds a fresh Faq holding only the editable fields. The diff is limited to those six
		// fields, so unset fields such as createUser are never written.
		Faq faq =new Faq();
		faq.setId(id);
		faq.setQuestion(question);
		faq.setQuestionTxt(questionTxt);
		faq.setAnswer(answer);
		faq.setAnswerTxt(answerTxt);
		faq.setModifyUser(UserPermissionContext.getUserPermission().getUserRole().getUserId());
		faq.setModifyTime(new Date());
		Faq old =faqDao.findUnique(id);
		Map<String, Object> changeValues = ObjectEqualsHelper.equals(faq, old,
				new String[]{"question","questionTxt","answer","answerTxt","modifyUser","modifyTime"});
		if(!changeValues.isEmpty())
		{
			changeValues.put("id", id);
			faqDao.update(faq, changeValues);
		}
		// Blank tags leave the existing tags in place. Otherwise all tags for the FAQ are deleted
		// and rebuilt from the list.
		if (StringUtils.hasText(tags)) {
			String[] tagArr = tags.split(",");
			faqTagDao.deleteByFaqId(id);
			addFaqTag(faq,tagArr);
		}
		// Returns true whatever the update or tag writes did.
		return true;
	}

	@Override
	public boolean addFaq(String question, String answer, String questionTxt,
			String answerTxt, String tags) {
		boolean b = false;
		Faq faq =new Faq();
		faq.setQuestion(question);
		faq.setAnswer(answer);
		faq.setQuestionTxt(questionTxt);
		faq.setAnswerTxt(answerTxt);
		faq.setCreateUser(UserPermissionContext.getUserPermission().getUserRole().getUserId());
		faq.setCreateTime(new Date());
		b=faqDao.create(faq);
		if (b && StringUtils.hasText(tags)) {
			String[] tagArr = tags.split(",");
			// Clears any tag rows already held under the new id before adding the parsed ones.
			faqTagDao.deleteByFaqId(faq.getId());
			addFaqTag(faq,tagArr);
		}
		return b;
	}
	// each tag is written as "tagType:tagId"
	private void addFaqTag(Faq faq, String[] tagArray) {
		// Entries that do not split into exactly two non-blank parts are skipped. For example,
		// "topic:42" gives type topic and id 42, while "topic", ":42" and "a:b:c" are ignored.
		if (tagArray == null || tagArray.length <= 0) {
			return;
		}
		for (String tag : tagArray) {
			String[] ta = tag.split(":");
			if (ta.length != 2
					|| !StringUtils.hasText(ta[0])
					|| !StringUtils.hasText(ta[1])) {
				continue;
			}
			FaqTag ft = new FaqTag();
			ft.setFaqId(faq.getId());
			ft.setTagId(ta[1]);
			ft.setTagType(ta[0]);
			faqTagDao.create(ft);
		}
	}
	
	/**
	 * Copies the type and id of each question tag onto the FAQ; null or empty lists add nothing.
	 */
	private void addFaqTag(List<QuestionTag> questionTags,Faq faq) {
		if (questionTags == null || questionTags.size() <= 0) {
			return;
		}
		for (QuestionTag tag : questionTags) {
			FaqTag ft = new FaqTag();
			ft.setFaqId(faq.getId());
			ft.setTagId(tag.getTagId());
			ft.setTagType(tag.getTagType());
			faqTagDao.create(ft);
		}
		
	}
	
	@Override
	public boolean addFaq(String question, String answer, String questionTxt,
			String answerTxt, String[] tagArr) {
		boolean b = false;		
		Faq faq =new Faq();
		faq.setQuestion(question);
		faq.setQuestionTxt(questionTxt);
		faq.setAnswer(answer);
		faq.setAnswerTxt(answerTxt);
		faq.setCreateUser(UserPermissionContext.getUserPermission().getUserRole().getUserId());
		faq.setCreateTime(new Date());
		b=faqDao.create(faq);
		// Unlike the String overload, this one does not clear existing tags first, and tagArr must
		// not be null.
		if (b&&tagArr.length>0) {			
			this.addFaqTag(faq,tagArr);
		}
		return b;
	}

	@Override
	public boolean close(String ids) {
		boolean b = false;
		if (StringUtils.hasText(ids)) {
			// A blank id string skips the DAO and returns false.
			b = faqDao.close(ids);
		}
		return b;
	}

	@Override
	public boolean changeTag(String id, String tags) {
		boolean b = false;
		if (StringUtils.hasText(id)) {
			Faq faq = faqDao.findUnique(id);
			// Returns true only when the FAQ exists and non-blank tags were given. In that case
			// the old tags are replaced, even if every new entry is malformed.
			if (faq != null && StringUtils.hasText(tags)) {
				String[] tagArr = tags.split(",");
				faqTagDao.deleteByFaqId(id);
				this.addFaqTag(faq,tagArr);
				b = true;
			}
		}
		return b;
	}

	@Override
	public boolean addFaq(String question, String answer, String questionTxt,
			String answerTxt, List<QuestionTag> listQTag) {
		boolean b = false;
		Faq faq =new Faq();
		faq.setQuestion(question);
		faq.setQuestionTxt(questionTxt);
		faq.setAnswer(answer);
		faq.setAnswerTxt(answerTxt);
		faq.setCreateUser(UserPermissionContext.getUserPermission().getUserRole().getUserId());
		faq.setCreateTime(new Date());
		b=faqDao.create(faq);
		// Tags are written only for a non-empty list, after clearing any rows already under the
		// new FAQ id.
		if (b && listQTag != null && listQTag .size()>0 ) {
			faqTagDao.deleteByFaqId(faq.getId());
			this.addFaqTag(listQTag,faq);
		}
		return b;
	}
}
