/*
 * Spring service for answer detail records that looks them up, creates them and updates them
 * through the detail DAO. An update writes only when the stored record's content differs from the
 * incoming one.
 */
package net.ralrivel.ask.services.impl;

import java.util.Map;

import net.ralrivel.ask.daos.IAnswerDetailDao;
import net.ralrivel.ask.models.AnswerDetail;
import net.ralrivel.ask.services.IAnswerDetailService;
import net.ralrivel.framework.util.ObjectEqualsHelper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AnswerDetailService implements IAnswerDetailService{
     @Autowired
     private IAnswerDetailDao detailDao;
    
	@Override
	public AnswerDetail findById(String id) {
		return detailDao.findUnique(id);
	}

	@Override
	public void update(AnswerDetail answerDetail) {
		// The stored row is loaded so ObjectEqualsHelper can compare it with the incoming object
		// on the content field only. An empty result map means nothing changed, and the DAO write
		// is skipped.
		AnswerDetail oldAnswerDetail=detailDao.findUnique(answerDetail.getId());
		Map<String, Object> changeValues = ObjectEqualsHelper.equals(answerDetail, oldAnswerDetail,new String[]{"content"});
		if(!changeValues.isEmpty())
		{
			// The id is added only after the emptiness check, so it acts as the update key without
			// making an unchanged record look changed.
			changeValues.put("id", answerDetail.getId());
			detailDao.update(answerDetail, changeValues);
		}
	}


	
	@Override
	public boolean create(AnswerDetail answerDetail) {
		return detailDao.create(answerDetail);
	}

}
