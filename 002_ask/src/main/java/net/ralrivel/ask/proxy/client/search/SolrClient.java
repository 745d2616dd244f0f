/*
 * Turns the filters of a QuestionDto into a Solr query string, sends it as a GET through a
 * configured URL template, and maps the JSON reply to SolrResponse. doTextSearch joins a keyword
 * clause with optional AND clauses, escaping free text with escapeQueryChars and quoted values
 * with escapePhrase, while GetUTCdatetimeAsString formats the time range bounds. Every failure
 * reaches the caller as null.
 */
package net.ralrivel.ask.proxy.client.search;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import net.ralrivel.ask.common.util.JsonMapper;
import net.ralrivel.ask.models.dtos.QuestionDto;
import net.ralrivel.framework.properties.ApplicationSetting;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

/**
 * 调用solr服务
 */
public class SolrClient {
	private static final Logger log = LoggerFactory.getLogger(SolrClient.class);
	
	public static String P_SOLR_SWITCH_ON = "solr.switch.on";
	/**
	 * Setting key for the URL template, which receives four URI variables in order: query, field
	 * list, start offset and row count.
	 */
	public static String P_SERVER_URL_TEMPLATE = "solr.server.url.template";

	/**
	 * 进行文本查询
	 * @param dto 查询条件
	 * @return 查询结果，出错时返回null
	 */
	@SuppressWarnings("deprecation")
	public static SolrResponse doTextSearch(QuestionDto dto) {
		String serverUrlTemplate = ApplicationSetting.getString(P_SERVER_URL_TEMPLATE);
		// With no template there is no request to build, so the search ends with null here.
		if (StringUtils.isBlank(serverUrlTemplate)) {
			log.error("Can not load solr config.");
			return null;
		}
		
		HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON); 
        HttpEntity<String> entity = new HttpEntity<String>(headers);
        StringBuffer qb=new StringBuffer();
       
        //在标题、内容和补充说明中用OR检索关键词
        String queryString=StringUtils.trim(dto.getContent());
        log.info("queryString:{}",queryString);
         // Text is escaped into one term and ORed over three fields; empty text falls back to
         // ask_content:*, so every later clause can start with AND.
         if(StringUtils.isNotBlank(queryString)){
             String term = escapeQueryChars(queryString);
             qb.append("(ask_title:").append(term).append(" OR ask_content:").append(term).append(" OR ask_adcontent:").append(term).append(") ");
        } else {
            qb.append("ask_content:* ");
        }
         
        //起止时间范围
        if (dto.getStartTime() != null) {
            qb.append(" AND ask_createtime:[").append(GetUTCdatetimeAsString(dto.getStartTime())).append(" TO ").
               append(dto.getEndTime() == null ? "*" : GetUTCdatetimeAsString(dto.getEndTime())).append("]");
        }
        
        //问题状态
        if (dto.getStatus() != null && dto.getStatus()>=0) {
            qb.append(" AND ask_qstatus:").append(dto.getStatus());
        }
        
        //所属标签 (如果是多个标签，则用"\" OR ask_tagids:\""连接)
        String tagId = dto.getTagId();
        // After escaping, each comma becomes a closing quote, OR and a new phrase, so a,b yields
        // AND (ask_tagids:"a" OR ask_tagids:"b"); a comma at index 0 splits nothing.
        if (StringUtils.isNotBlank(tagId)) {
        	tagId = escapePhrase(tagId);
        	if(tagId.indexOf(",") > 0){
        		tagId = tagId.replace(",", "\" OR ask_tagids:\"");
        	}
            qb.append(" AND (ask_tagids:\"").append(tagId).append("\")");
        }
        
        //提问者
        if (StringUtils.isNotBlank(dto.getUserId())) {
            qb.append(" AND ask_userid:\"").append(escapePhrase(dto.getUserId())).append("\"");
        }
        
        //受邀答题者
        if (StringUtils.isNotBlank(dto.getAssigneeId())) {
            qb.append(" AND ask_assigneeid:\"").append(escapePhrase(dto.getAssigneeId())).append("\"");
        }
        
        //回答者
        if (StringUtils.isNotBlank(dto.getAnswererId())) {
            qb.append(" AND ask_answererid:\"").append(escapePhrase(dto.getAnswererId())).append("\"");
        }
        
        //查询条件及返回字段
        String q = qb.toString();
        log.debug("q={}",q);
        String fl = "id,ask_content,ask_adcontent";
        
        //分页信息(默认1页，20条记录)
        int pageNo = dto.getPageNo();
        if(pageNo==0){
            pageNo=1;
        }
        int pageSize = dto.getPageSize();
        if(pageSize==0){
            pageSize=20;
        }
        
        // Send the request
        try {
            // Any exception is logged and becomes null, whether it comes from the call, from the
            // mapping, or from a body without a response object failing at getNumFound.
            ResponseEntity<String> response
                = new RestTemplate().exchange(serverUrlTemplate, HttpMethod.GET, entity, String.class, q, fl, (pageNo-1)*pageSize, pageSize);
            
            log.debug("Got response. statusCode:{}, body:{}", response.getStatusCode().getReasonPhrase(), response.getBody());
            JsonMapper jm = new JsonMapper();
            SolrRawResponse raw = jm.fromJson(response.getBody(), SolrRawResponse.class);
            
            log.info("numFound={}", raw.getResponse().getNumFound());
            return raw.getResponse();
            
        } catch (Exception e) {
            log.error("Fail in calling solr/reading response. Exception:{}", e.getMessage());
            return null;
        }
	}
	
	/**
     * 将给定的时间转换为UTC时间 【检索使用】
     * @param date
     * @return
     */
    public static String GetUTCdatetimeAsString(Date date) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe, and the
        // UTC zone makes the literal Z true, e.g. 08:30 in UTC+8 prints 00:30:00Z.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    /**
     * Backslashes every listed query-syntax character and any whitespace so the text stays one
     * term: "a b?" becomes a\ b\?.
     */
    private static String escapeQueryChars(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if ("\\+-!():^[]\"{}~*?|&/".indexOf(c) >= 0 || Character.isWhitespace(c)) {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the backslashes added for quotes are
     * not doubled again; a"b becomes a\"b.
     */
    private static String escapePhrase(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
	
    /**
     * 查询Solr服务器是否开启
     */
    public static boolean isSolrEnabled() {
        // True is passed as the default, so Solr counts as on unless it is configured off.
        boolean isOn = ApplicationSetting.getBoolean(P_SOLR_SWITCH_ON, true);
        if (!isOn) {
            log.info("Solr is off. check the configuration to turn on it when Solr is ready.");
        }
        return isOn;
    }
    
	/**
	 * 测试
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		QuestionDto dto = new QuestionDto();
		dto.setContent("*");
		dto.setTagId("1521612c4bf040d1aca9078402ee1a9d,511b1fd9b8294f47953d17e961eb620f,40e24fe1c06f4a5baae7bd485d65a0e2");
		doTextSearch(dto);
	}
	
}
