/*
 * FAQ–tag link data access: the link strings for one FAQ, bulk removal by FAQ id, and a
 * single-link lookup from a parameter map.
 */
package net.ralrivel.ask.daos;

import java.util.List;
import java.util.Map;

import net.ralrivel.ask.models.FaqTag;
import net.ralrivel.framework.dao.IBizDao;

public interface IFaqTagDao extends IBizDao<FaqTag> {
	/**
	 * 根据FAQ的id查询对应的FAQ与TAG的关系信息
	 * @param faqId FAQ的id
	 * @return FAQ与TAG的关联信息，不存在则为空
	 */
	  List<String> findByFaqId(String faqId);
	  int deleteByFaqId(String faqId);
	  FaqTag findOne(Map<String, Object> params);

}
