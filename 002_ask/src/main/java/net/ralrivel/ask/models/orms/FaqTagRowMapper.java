/*
 * Maps each FAQ-to-tag link row to its own FaqTag, copying id, faq_id, tag_id and tag_type as
 * strings.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.FaqTag;

import org.springframework.jdbc.core.RowMapper;

public class FaqTagRowMapper implements RowMapper<FaqTag> {

	@Override
	public FaqTag mapRow(ResultSet rs, int rowNum) throws SQLException {
		FaqTag faqTag = new FaqTag();
		faqTag.setId(rs.getString("id"));
		faqTag.setFaqId(rs.getString("faq_id"));
		faqTag.setTagId(rs.getString("tag_id"));
		faqTag.setTagType(rs.getString("tag_type"));
		
		return faqTag;
	}

}
