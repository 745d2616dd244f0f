/*
 * FAQ entries are persisted through keyed statements like the other DAOs. The detail search,
 * however, assembles its SQL text directly from a FaqSearchDto and runs it on the underlying
 * JdbcTemplate helper. When paging is requested, it first runs a count query and stores the total
 * on the same DTO, then runs the row query with the same filters plus ordering and a limit. close
 * turns a comma-separated id string into an array for a keyed update.
 */
package net.ralrivel.ask.daos.impl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.IFaqDao;
import net.ralrivel.ask.models.Faq;
import net.ralrivel.ask.models.dtos.FaqDto;
import net.ralrivel.ask.models.dtos.FaqSearchDto;
import net.ralrivel.ask.models.orms.FaqListRS;
import net.ralrivel.ask.models.orms.FaqRowMapper;
import net.ralrivel.ask.models.orms.custom.FaqRS;
import net.ralrivel.framework.dao.BizDao;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class FaqDao extends BizDao<Faq> implements IFaqDao {

	@Override
	public boolean create(Faq entity) {
		return this.getJdbcDao().insert("Faq_create", entity);
	}

	@Override
	public int update(Faq current, Map<String, Object> changeValues) {
		return this.getJdbcDao().update("Faq_update", changeValues);
	}

	@Override
	public boolean delete(String id) {
		return this.getJdbcDao().updateRaw("Faq_delete", new Object[]{id}) > 0;
	}

	@Override
	public Faq findUnique(String id) {
		return this.getJdbcDao().selectRawOne("Faq_findUnique", new FaqListRS(), new Object[]{id});
	}

	@Override
	public List<Faq> find(Map<String, Object> params) {
		return this.getJdbcDao().selectList("Faq_find", new FaqRowMapper(), params);
	}

	@Override
	public List<Faq> findAll() {
		return this.getJdbcDao().selectRawList("Faq_findAll", new FaqRowMapper());
	}

	public List<Faq> find(PaginateDTO page, Map<String, Object> params) {
		return this.getJdbcDao().selectPagedList("Faq_find", page, new FaqRowMapper(), params);
	}

	/** Escapes a value for use inside a single-quoted SQL literal. */
	private static String escapeSql(String value) {
		// Backslashes are doubled before quotes are doubled, so O'Neil becomes O''Neil and a\b
		// becomes a\\b; each text field findByDetail places inside a quoted literal passes through
		// here.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	@Override
	public List<FaqDto> findByDetail(FaqSearchDto faqSearchDto) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// the "To" date counts its whole day
		SimpleDateFormat endOfDay = new SimpleDateFormat("yyyy-MM-dd 23:59:59");
		if(faqSearchDto.isPage()){
			StringBuilder sbTotal = new StringBuilder();
			// Counting distinct a.id matters because the left join to faq_tag yields one row per
			// tag, so an FAQ with three tags would otherwise count three times.
			sbTotal.append("select count(distinct a.id) as totalCount from faq a left join faq_tag b on a.id=b.faq_id " 
			+ "left join user c on a.create_user=c.id where delete_flag=0");
			if(StringUtils.hasText(faqSearchDto.getIsClosed())){
				sbTotal.append(" and a.closed = '"+escapeSql(faqSearchDto.getIsClosed())+"'");
			}
			// A missing start falls back to a fixed early date and a missing end to the current
			// moment, so the between filter is always present and an open-ended search still
			// matches everything created so far.
			String startTime;
			if(faqSearchDto.getStartTime() == null){
				startTime = "1900-01-01";
			}
			else{
				startTime = format.format(faqSearchDto.getStartTime());
			}
			String endTime;
			if(faqSearchDto.getEndTime() == null){
				endTime = format.format(new Date());
			}
			else{
				endTime = endOfDay.format(faqSearchDto.getEndTime());
			}
			sbTotal.append(" and a.create_time between '"+startTime+"' and '"+endTime+"'");
			if(StringUtils.hasText(faqSearchDto.getQuestion())){
				sbTotal.append(" and a.question_txt like '%"+escapeSql(faqSearchDto.getQuestion())+"%'");
			}
			if(StringUtils.hasText(faqSearchDto.getCreateUser())){
				sbTotal.append(" and c.name = '"+escapeSql(faqSearchDto.getCreateUser())+"'");
			}
			if(StringUtils.hasText(faqSearchDto.getTag())){
				// A comma means several tags: after escaping, each comma becomes ',' so input
				// t1,t2 yields in ('t1','t2').
				if(faqSearchDto.getTag().indexOf(",") >= 0){
					String tags = escapeSql(faqSearchDto.getTag()).replace(",","','");
					sbTotal.append(" and b.tag_id in ('"+tags+"')");
				}
				else{
					sbTotal.append(" and b.tag_id = '"+escapeSql(faqSearchDto.getTag())+"'");
				}
			}
			String totalSql = sbTotal.toString();
			//调用查询的方法查询总条数
			int pageTotal = this.getJdbcDao().getJdbcTemplateDao().selectOneInt(totalSql);
			// The total is written back onto the caller's DTO rather than returned.
			faqSearchDto.setTotalCount(pageTotal);
		}
		
		// The row query has to repeat the count query's filters, otherwise totalCount and the
		// paged rows disagree; a change to one block needs the same change in the other.
		StringBuilder sb = new StringBuilder();
		sb.append("select distinct a.id,a.question,a.question_txt,a.answer,a.answer_txt,a.closed,a.create_user,c.name,a.create_time from faq a left join faq_tag b on a.id=b.faq_id " 
		+ "left join user c on a.create_user=c.id where a.delete_flag=0");
		if(StringUtils.hasText(faqSearchDto.getIsClosed())){
			sb.append(" and a.closed = '"+escapeSql(faqSearchDto.getIsClosed())+"'");
		}
		String startTime;
		if(faqSearchDto.getStartTime() == null){
			startTime = "1900-01-01";
		}
		else{
			startTime = format.format(faqSearchDto.getStartTime());
		}
		String endTime;
		if(faqSearchDto.getEndTime() == null){
			endTime = format.format(new Date());
		}
		else{
			endTime = endOfDay.format(faqSearchDto.getEndTime());
		}
		sb.append(" and a.create_time between '"+startTime+"' and '"+endTime+"'");
		if(StringUtils.hasText(faqSearchDto.getQuestion())){
			sb.append(" and a.question_txt like '%"+escapeSql(faqSearchDto.getQuestion())+"%'");
		}
		if(StringUtils.hasText(faqSearchDto.getCreateUser())){
			sb.append(" and c.name = '"+escapeSql(faqSearchDto.getCreateUser())+"'");
		}
		if(StringUtils.hasText(faqSearchDto.getTag())){
			if(faqSearchDto.getTag().indexOf(",") >= 0){
				String tags = escapeSql(faqSearchDto.getTag()).replace(",","','");
				sb.append(" and b.tag_id in ('"+tags+"')");
			}
			else{
				sb.append(" and b.tag_id = '"+escapeSql(faqSearchDto.getTag())+"'");
			}
		}
		// Newest first, which also fixes the order the limit clause slices.
		sb.append(" order by a.create_time desc");
		if(faqSearchDto.isPage()){
			// startIndex is treated as 1-based: startIndex 11 with pageSize 10 produces limit
			// 10,10, skipping ten rows and returning the next ten.
			sb.append(" limit "+(faqSearchDto.getStartIndex()-1)+","+faqSearchDto.getPageSize()+"");
		}
		String sql = sb.toString();
		return this.getJdbcDao().getJdbcTemplateDao().selectList(sql, new FaqRS());
	}
	
	@Override
	public boolean close(String ids){
		// Ids are split on commas with no trimming, so a,b becomes a two-element array passed
		// under idArr; the result is true when the update touched any row.
		String[] idArr = ids.split(",");
		Map<String, String[]> map = new HashMap<String, String[]>();
		map.put("idArr", idArr);
		return this.getJdbcDao().update("faq_close", map) > 0;
	}

}
