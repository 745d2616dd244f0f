package net.ralrivel.framework.service;

import net.ralrivel.framework.cache.ICache;
import net.ralrivel.framework.domain.BaseEntity;

/**
 * 基本存储及缓存服务
 *
 * @param <T>
 * T 代表实体类
 */

public interface IBaseCacheService<T extends BaseEntity> {
	
	/**
	 * 获取domain类型
	 */
	public Class<T> getDomainType();
	
	/**
	 * 获取cache
	 * @return
	 */
	public ICache<String, Object> getCache();
	
	/**
	 * 保存数据至cache和仓库中
	 * 
	 * @param parameter
	 *            要保存的数据对象
	 * @return
	 */
	public boolean create(T parameter);
	
	/**
	 * 修改数据
	 * 
	 * @param current
	 *            要保存的数据对象
	 * @param old
	 * @return 更新成功的记录条数
	 */
	public int update(T current, T old);
	
	/**
	 * 从暂存仓(缓存)库中查数据
	 * @param id
	 * @return
	 */
	public T findUnique(String id);
	
	/**
	 * 从仓库中（数据库）中查询数据
	 * 
	 * @param id 数据标识
	 * @return
	 */
	public T findUniqueFromRepository(String id);
	
	/**
	 * 初始化缓存服务
	 */
	public void initCache();
}
