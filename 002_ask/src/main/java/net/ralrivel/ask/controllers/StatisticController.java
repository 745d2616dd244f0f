/*
 * Exposes voting endpoints under /api. They let the current user cast a score on a target id, read
 * a target's vote totals, and fetch or check the user's own vote. Each handler turns its outcome
 * into a code through WebServiceReturnCode.getCodeByBoolean and returns it as result through
 * renderJson. The voter is always taken from getCurrentUser, never from request parameters.
 */
package net.ralrivel.ask.controllers;

import net.ralrivel.ask.common.base.BaseAskController;
import net.ralrivel.ask.enums.WebServiceReturnCode;
import net.ralrivel.ask.models.UserVote;
import net.ralrivel.ask.models.dtos.VoteNumDto;
import net.ralrivel.ask.services.IUserVoteService;

import org.hsqldb.lib.StringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;


@Controller
@RequestMapping("/api")
public class StatisticController extends BaseAskController {

	@Autowired
	private IUserVoteService userVoteService;
	
	
	@RequestMapping("/vote")
	public ModelAndView vote(String id, Integer score) {

		boolean result = false;
		
		// A vote is attempted only when id is non-empty and score is present. Otherwise result
		// stays false and the failure code is returned without calling the service or logging.
		if (!(StringUtil.isEmpty(id) || score == null)){
			
			UserVote vote = new UserVote();
			vote.setUserId(getCurrentUser().getUserId());
			vote.setTargetId(id);
			vote.setScore(score);
			
			result = userVoteService.vote(vote);

			log.debug("vote. userId:{}, targetId:{}, score:{}", vote.getUserId(), vote.getTargetId(), vote.getScore());
		}
		

		ModelMap map = new ModelMap();
		map.addAttribute("result", WebServiceReturnCode.getCodeByBoolean(result)); 
		return renderJson(map);
	}

	@RequestMapping("/getVoteNum")
	public ModelAndView getVoteNum(String id) {
		
		VoteNumDto vote = null;
		
		// An empty id skips the lookup, so vote stays null and the failure code is returned.
		if (!StringUtil.isEmpty(id)) {
			vote = userVoteService.getVoteNum(id);
		}
		
		ModelMap map = new ModelMap();
		map.addAttribute("result", WebServiceReturnCode.getCodeByBoolean(vote != null));
		
		// The vote object is added only when found, so clients must check result before reading
		// vote.
		if (vote != null) {
			map.addAttribute("vote", vote);
		}
		
		return renderJson(map);
	}
	
	@RequestMapping("/getUserVote")
	public ModelAndView getUserVote(String id) {
		
		UserVote vote = null;
		
		if (!StringUtil.isEmpty(id)) {
			// The lookup is keyed on both the current user and the target id, so it finds only
			// this user's own vote.
			vote = userVoteService.getUserVote(getCurrentUser().getUserId(), id);
		}
		
		ModelMap map = new ModelMap();
		map.addAttribute("result", WebServiceReturnCode.getCodeByBoolean(vote != null));
		
		if (vote != null) {
			map.addAttribute("vote", vote);
		}
		
		return renderJson(map);
	}
	
	/**
	 * Makes the same lookup as getUserVote, but exposes only a voted flag. A missing vote gives
	 * the failure code together with voted false.
	 */
	@RequestMapping("/isVoted")
	public ModelAndView isVoted(String id) {
		
		UserVote vote = null;
		
		if (!StringUtil.isEmpty(id)) {
			vote = userVoteService.getUserVote(getCurrentUser().getUserId(), id);
		}
		
		ModelMap map = new ModelMap();
		map.addAttribute("result", WebServiceReturnCode.getCodeByBoolean(vote != null));
		map.addAttribute("voted", vote != null);
		
		return renderJson(map);
	}
}
