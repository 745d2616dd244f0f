package net.ralrivel.ask.daos;

import java.util.List;

import net.ralrivel.ask.models.Faq;
import net.ralrivel.ask.models.dtos.FaqDto;
import net.ralrivel.ask.models.dtos.FaqSearchDto;
import net.ralrivel.framework.dao.IBizDao;

/**
 * FAQ access. Searches return FaqDto rows, and close reports success as a boolean.
 */
public interface IFaqDao extends IBizDao<Faq> {

	/**
	 * 条件查询faq
	 * @param faqSearchDto Dto模型
	 * @return 返回Faq条件查询
	 */
	List<FaqDto> findByDetail(FaqSearchDto faqSearchDto);
	
	/**
	 * 关闭faq
	 * @param faqId
	 */
	boolean close(String faqId);

}
