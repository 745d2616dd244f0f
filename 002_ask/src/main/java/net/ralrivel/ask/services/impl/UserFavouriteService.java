/*
 * Stores and lists the questions users mark as favourites. Lookup, create and delete pass straight
 * through to the favourite DAO. search turns each stored favourite into a DTO by fetching its
 * question, the question's author, the favouriting user and the question's answers, so it makes
 * several DAO calls for each favourite found.
 */
package net.ralrivel.ask.services.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.common.base.BaseAskService;
import net.ralrivel.ask.daos.IAnswerDao;
import net.ralrivel.ask.daos.IQuestionDao;
import net.ralrivel.ask.daos.IUserDao;
import net.ralrivel.ask.daos.IUserFavouriteDao;
import net.ralrivel.ask.models.Answer;
import net.ralrivel.ask.models.Question;
import net.ralrivel.ask.models.User;
import net.ralrivel.ask.models.UserFavourite;
import net.ralrivel.ask.models.dtos.UserFavouriteDto;
import net.ralrivel.ask.services.IUserFavouriteService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserFavouriteService extends BaseAskService implements IUserFavouriteService {
	
	@Autowired
	private IUserFavouriteDao userFavouriteDao;
	
	@Autowired
	private IQuestionDao questionDao;
	
	@Autowired
	private IAnswerDao answerDao;
	
	@Autowired
	private IUserDao userDao;
	
	@Override
	public UserFavourite findByQuestionId(String questionId, String userId) {
		Map<String, Object> params = new HashMap<String,Object>();
		params.put("questionId", questionId);
		params.put("userId", userId);
		return userFavouriteDao.findByQuestionId(params);
	}

	@Override
	public boolean create(UserFavourite uf) {
		return userFavouriteDao.create(uf);
	}
	
	@Override
	public boolean delete(UserFavourite uf) {
		// Only the id is used, so uf must be non-null and have its id set.
		return userFavouriteDao.delete(uf.getId());
	}

	@Override
	public List<UserFavouriteDto> search(Map<String, Object> params) {
	    
	    List<UserFavouriteDto> ufdList=new ArrayList<UserFavouriteDto>();
	    
	    List<UserFavourite> ufList = userFavouriteDao.find(params);
	    
	    UserFavouriteDto ufd=null;
	    Question question=null;
	    User createUser=null;//创建人
	    User fUser=null;//收藏人
	    
	    // One map is reused in the loop, and its "id" entry is overwritten on each pass, so each
	    // query carries only the current question id.
	    Map<String, Object> param =new HashMap<String,Object>();
	    
	    for (UserFavourite uf : ufList) {
	        
	        param.put("id",uf.getQuestionId());
	        
	        // Only the first match is used, and an empty result throws, so each favourite must
	        // point to an existing question.
	        question=questionDao.find(param).get(0);
	        
	         createUser =userDao.findUnique(question.getUserId());
	         
	         fUser = userDao.findUnique(uf.getUserId());
	         
	        ufd=new UserFavouriteDto();
	        ufd.setId(uf.getId());
	        ufd.setfCreateTime(uf.getCreateTime());
	        ufd.setQuestion(question);
	        ufd.setCreateUser(createUser);
	        ufd.setfUser(fUser);
	        // The selected flag is true when one of the question's answers is the selected one.
	        boolean selected = false;
	        for (Answer answer : answerDao.findByQuestionId(question.getId())) {
	            // The flag is the OR over all answers: for answers false, true, false it ends
	            // true, and with no answers it stays false.
	            selected = selected || answer.isSelected();
	        }
	        ufd.setSelected(selected);
	        
	        ufdList.add(ufd);
        }
		return ufdList;
	}

}
