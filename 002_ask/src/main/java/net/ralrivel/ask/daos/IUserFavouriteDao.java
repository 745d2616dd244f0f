package net.ralrivel.ask.daos;

import java.util.Map;

import net.ralrivel.ask.models.UserFavourite;
import net.ralrivel.framework.dao.IBizDao;

/**
 * findByQuestionId returns null when the user has no favourite for that question. create and
 * delete report success as a boolean.
 */
public interface IUserFavouriteDao extends IBizDao<UserFavourite> {
	
	/**
	 * 根据问题Id与用户Id查找用户问题收藏对象
	 * @param params 指定参数 questionId：问题id ， userId：用户id
	 * @return 返回查找到的用户问题收藏对象，若查询不到，返回null。
	 */
	public UserFavourite findByQuestionId(Map<String, Object> params);
	
	
	 /** 问题收藏 
     * @param userFavourite     实体对象
     */
	boolean create(UserFavourite userFavourite);

	 /** 取消收藏
     * @param id     主键id
     */
	@Override
	boolean delete(String id);
}
