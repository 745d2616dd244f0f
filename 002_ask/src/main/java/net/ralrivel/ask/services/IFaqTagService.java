/*
 * Declares reading the tag strings of an FAQ and reading one FaqTag by FAQ id.
 */
package net.ralrivel.ask.services;

import java.util.List;

import net.ralrivel.ask.models.FaqTag;

public interface IFaqTagService {
	List<String> findByFaqId(String faqId);

	FaqTag findNameByFaqId(String faqId);
}
