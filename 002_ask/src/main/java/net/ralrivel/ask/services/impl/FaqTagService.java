package net.ralrivel.ask.services.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.common.AskGlobaleConstant;
import net.ralrivel.ask.daos.IFaqTagDao;
import net.ralrivel.ask.models.FaqTag;
import net.ralrivel.ask.services.IFaqTagService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * faqTag的接口实现
 */
@Service
public class FaqTagService implements IFaqTagService {
	@Autowired
	private IFaqTagDao faqTagDao;
	@Override
	public List<String> findByFaqId(String id) {
		return null;
	}
	@Override
	public FaqTag findNameByFaqId(String id) {
		// Narrows the FAQ's tags to those whose type matches the name type constant, and returns
		// the single match from findOne.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("faqId", id);
		map.put("tagType", AskGlobaleConstant.TAG_NAME_TYPE_STR);
		return faqTagDao.findOne(map);
	}

}
