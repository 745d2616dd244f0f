/*
 * Returns a FaqTag for the first row linking a FAQ to a tag, or null when no row matches; only the
 * four link columns are read.
 */
package net.ralrivel.ask.models.orms;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.ralrivel.ask.models.FaqTag;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class FaqTagListRS implements ResultSetExtractor<FaqTag> {

	@Override
	public FaqTag extractData(ResultSet rs) throws SQLException,
			DataAccessException {
		FaqTag faqTag = null;
		if(rs.next()){
			faqTag = new FaqTag();
			faqTag.setId(rs.getString("id"));
			faqTag.setFaqId(rs.getString("faq_id"));
			faqTag.setTagId(rs.getString("tag_id"));
			faqTag.setTagType(rs.getString("tag_type"));
		}
		return faqTag;
	}

}
