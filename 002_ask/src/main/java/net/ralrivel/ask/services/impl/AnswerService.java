/*
 * Spring service for answers. Creating an answer writes two rows: an answer row, then a detail row
 * tied to it by the answer's id. Updates write only the fields that differ from the stored row.
 * Choosing a best answer marks the answer as selected and sets its question to resolved, through
 * the question service. Messages go out through the message service after a create succeeds and
 * after a best answer is recorded.
 */
package net.ralrivel.ask.services.impl;

import java.util.Date;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.IAnswerDao;
import net.ralrivel.ask.daos.IAnswerDetailDao;
import net.ralrivel.ask.enums.QuestionStatus;
import net.ralrivel.ask.models.Answer;
import net.ralrivel.ask.models.AnswerDetail;
import net.ralrivel.ask.models.Question;
import net.ralrivel.ask.models.dtos.AnswerDto;
import net.ralrivel.ask.proxy.client.venus.VenusMessageTypeEnum;
import net.ralrivel.ask.services.IAnswerService;
import net.ralrivel.ask.services.IMessageService;
import net.ralrivel.ask.services.IQuestionService;
import net.ralrivel.framework.util.ObjectEqualsHelper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AnswerService implements IAnswerService {
	@Autowired
	private IQuestionService questionService;

	@Autowired
	private IAnswerDao answerDao;
	@Autowired
	private IAnswerDetailDao answerDetailDao;

	@Autowired
	private IMessageService messageService;
	
	@Override
	public boolean create(AnswerDto answerDto) {
		Answer answer  = new Answer();
		answer.setAnswererType(answerDto.getAnswererType());
		answer.setQuestionId(answerDto.getQuestionId());
		answer.setUserId(answerDto.getUserId());
		answer.setCreateTime(new Date());
		answer.setModifyTime(new Date());
		// The answer row is written first, so the detail row below can take the id the answer
		// holds after creation.
		boolean isSuccess = answerDao.create(answer);
		if(isSuccess){
			AnswerDetail ad = new AnswerDetail();
			ad.setAnswerId(answer.getId());
			ad.setContent(answerDto.getContent());
			ad.setContentTxt(answerDto.getContentTxt());
			// isSuccess is overwritten with the detail result, so the method returns true only
			// when both rows were written.
			isSuccess = answerDetailDao.create(ad);
		}
		// The NewAnswer message is sent only when both writes succeeded, and it carries the answer
		// id.
		if(isSuccess){
			//发送消息
			messageService.sendMessage(VenusMessageTypeEnum.NewAnswer, answer.getId());
		}
		return isSuccess;
	}

	@Override
	public Answer findById(String id) {
		return answerDao.findUnique(id);
	}

	@Override
	public int update(Answer answer) {
		Answer oldAnswer = answerDao.findUnique(answer.getId());
		Map<String, Object> changeValues = ObjectEqualsHelper.equals(answer, oldAnswer,
				new String[]{"answererType", "deleteFlag", "selected", "status"});
		
		// Returns -1 when none of the four listed fields differ, which is distinct from the row
		// count the DAO returns.
		if(changeValues.isEmpty()){
			return -1;
		}else {
			changeValues.put("id", answer.getId());
			return answerDao.update(answer, changeValues);
		}
	}

	@Override
	public List<Answer> listInfo(){
		return answerDao.queryAnswerInfo();
	}

	@Override
	public boolean delete(String id){
		// Detail rows are removed before the answer row, using the same id for both calls.
		answerDetailDao.deleteByQuestionId(id);
		return answerDao.delete(id);
	}

	@Override
	public List<Answer> findByQuestionId(String questionId) {
		return answerDao.findByQuestionId(questionId);
	}

	@Override
	public int selectBestAnswer(String id) {
		Answer answer = this.findById(id);
		Question question = questionService.findById(answer.getQuestionId());
		// A closed or already resolved question leaves both records untouched and returns 0.
		if (question.isClosed() || QuestionStatus.RESOLVED.getValue() == question.getStatus()) {
			return 0;
		}
		answer.setSelected(true);
		// If the answer was already selected, the diff is empty and update returns -1. The
		// question is then not touched, no message is sent, and -1 is returned.
		int result = this.update(answer);
		if (result > 0) {
			question.setStatus(QuestionStatus.RESOLVED.getValue());
			result = questionService.update(question);
			if (result > 0) {
				//发送消息
				messageService.sendMessage(VenusMessageTypeEnum.BestAnswer, id);
			}
		}
		return result;
	}


}
