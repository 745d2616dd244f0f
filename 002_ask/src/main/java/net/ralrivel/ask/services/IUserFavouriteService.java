package net.ralrivel.ask.services;

import java.util.List;
import java.util.Map;

import net.ralrivel.ask.models.UserFavourite;
import net.ralrivel.ask.models.dtos.UserFavouriteDto;

public interface IUserFavouriteService {
	/**
	 * The lookup needs the user id as well as the question id.
	 */
	UserFavourite findByQuestionId(String questionId,String userId);

	boolean create(UserFavourite userFavourite);

	boolean delete(UserFavourite userFavourite);
	
	/**
	 * The filter is passed as a free-form map.
	 */
	List<UserFavouriteDto> search(Map<String, Object> parameterMap);
}
