/*
 * Counts statistic items and reads them back, with a cache in front of some reads. Both increase
 * overloads return 0 without calling the DAO when the item or id is missing; otherwise they return
 * the DAO's result. getNumber reads hits, question-info and total items from the cache first, then
 * from the DAO, caching non-null results with the number TTL, while other items always go to the
 * DAO. getTotal builds the app-wide totals only on a cache miss, then adds per-user counts from
 * the DAO when a user id is given; the no-argument form takes that id from the current permission
 * context.
 */
package net.ralrivel.ask.services.impl;

import net.ralrivel.ask.common.UserPermissionContext;
import net.ralrivel.ask.common.util.CacheUtil;
import net.ralrivel.ask.daos.IStatisticDao;
import net.ralrivel.ask.enums.StatisticItem;
import net.ralrivel.ask.models.dtos.StatisticTotalDto;
import net.ralrivel.ask.services.IStatisticService;
import net.ralrivel.framework.domain.BaseEntity;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StatisticService implements IStatisticService {

	
	private static final Logger log = LoggerFactory.getLogger(StatisticService.class);
	
	@Autowired
	private IStatisticDao statisticDao;
	
	@Override
	public int increase(StatisticItem item, String id) {
		// A 0 from here means nothing was counted, so callers cannot tell a guarded-out call from
		// a DAO result of 0.
		if(StringUtils.isEmpty(id)){
			return 0;
		}
		if(item == null){
			return 0;
		}
		return statisticDao.increase(item,id);
	}

	@Override
	public int increase(StatisticItem item, BaseEntity entity) {
		// The entity is checked before getId is called, so a null entity returns 0 instead of
		// throwing.
		if(entity == null){
			return 0;
		}
		if(StringUtils.isEmpty(entity.getId())){
			return 0;
		}
		if(item == null){
			return 0;
		}
		return statisticDao.increase(item,entity.getId());
	}

	@Override
	public Long getNumber(StatisticItem item, String id) {
		if(item == null){
			return null;
		}
		Long number = null;
		/*
		 * 加缓存：
		 * 点击数、问题信息和总数先读缓存，缓存中没有时查库，结果放缓存；
		 * 其他统计项直接查库
		 */
		if(item.isHits() || item.isQuestionInfo() || item.isTotal()){
			// The cache key is the item text plus the id, so the same item for different ids is
			// cached separately; a null id is passed as is.
			number = CacheUtil.get(item.getText(), id);
			log.trace("read cache. {}:{}", item.getText(), number);
			if(number == null){
				number = statisticDao.getNumber(item, id);
				// Null DAO results are not cached, so a missing value is queried again on every
				// call.
				if(number != null){
					CacheUtil.put(CacheUtil.getNumberTtl(), number, item.getText(), id);
				}
			}
			return number;
		}else{
			// These items always go to the DAO, so their values are never stale.
			return statisticDao.getNumber(item, id);
		}
	}

	@Override
	public StatisticTotalDto getTotal() {
		// The permission and its role are dereferenced without checks, so this call needs a
		// current user permission with a role.
		String userId = UserPermissionContext.getUserPermission().getUserRole().getUserId();
		return this.getTotal(userId);
	}

	@Override
	public StatisticTotalDto getTotal(String userId) {
		// The app-wide totals live under the key ("total", "app"). When absent, they are counted
		// and cached with the number TTL.
		StatisticTotalDto d = CacheUtil.get("total", "app");
		log.trace("read cache. app total:{}", d);
		if(d == null){
			//app
			d = new StatisticTotalDto();
			d.setTotalQuestion(statisticDao.getNumber(StatisticItem.TOTAL_QUESTION, null));
			d.setTotalAnswer(statisticDao.getNumber(StatisticItem.TOTAL_ANSWER, null));
			d.setTotalSelectedAnswer(statisticDao.getNumber(StatisticItem.TOTAL_SELECTED_ANSWER, null));
			d.setTotalResolvedQuestion(statisticDao.getNumber(StatisticItem.TOTAL_RESOLVED_QUESTION, null));
			// Only the app-wide fields are set before the object is cached.
			CacheUtil.put(CacheUtil.getNumberTtl(), d, "total", "app");
		}
		
		//user
		if(!StringUtils.isEmpty(userId)){
			// The user fields are filled from the DAO only when a user id is given; with an empty
			// id they keep whatever the object already holds.
			d.setUserTotalQuestion(statisticDao.getNumber(StatisticItem.USER_NUM_QUESTION, userId));
			d.setUserTotalAnswer(statisticDao.getNumber(StatisticItem.USER_NUM_ANSWER, userId));
			d.setUserTotalSelectedAnswer(statisticDao.getNumber(StatisticItem.USER_NUM_SELECTED_ANSWER, userId));
		}
		return d;
	}

}
