package net.ralrivel.framework.service;

import net.ralrivel.framework.cache.ICache;
import net.ralrivel.framework.dao.BaseJdbcDao;
import net.ralrivel.framework.domain.BaseEntity;
import net.ralrivel.framework.exception.CacheException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 自动缓存数据的Service 
 *
 * @param <T>
 * create 时判断数据存储是否成功，成功了之后再将其put到缓存中
 * update 时判断数据存储是否成功，成功了之后再将其put到缓存中
 * <br/>
 */

public abstract class AbstractCacheService<T extends BaseEntity> implements InitializingBean,
		IBaseCacheService<T> {
	/**
	 *日志
	 */
	private static final Logger logger = LoggerFactory
			.getLogger(BaseJdbcDao.class);
	/**
	 *缓存
	 */
	private ICache<String, Object> cacheService;
	
	/**
	 * 获取缓存key
	 * 
	 * @param id
	 * @return
	 */
	public String getCacheKey(String id) {
		// The key is prefixed with the entity class name so entity types can share one cache
		// without id clashes, e.g. "com.example.User:42".
		return getDomainType().getName() + ":" + id;
	}
	
	/**
	 * 新建数据
	 * 
	 * @param parameter
	 *            要保存的数据对象
	 * @return
	 */
	@Override
	public boolean create(T parameter) {
		// The id is read from parameter after this call, so it must be set before create or by
		// createToRepository.
		boolean result = createToRepository(parameter);
		// 保存到仓库成功，则从仓库重新读取数据并更新到缓存
		if(result) {
			// The record is re-read from the repository rather than caching parameter itself, so
			// the cache holds the stored state.
			this.cacheService.put(this.getCacheKey(parameter.getId()), this.findUniqueFromRepository(parameter.getId()));
		}
		return result;
	}
	
	/**
	 * 保存数据到仓库（数据库）
	 * 
	 * @param parameter
	 *            要保存的数据对象
	 * @return
	 */
	protected abstract boolean createToRepository(T parameter);

	/**
	 * 根据id获取对象
	 * @param id
	 * @return
	 */
	@Override
	@SuppressWarnings("unchecked")
	public T findUnique(String id) {
		// 从缓存中获取
		T result = (T) this.cacheService.get(this.getCacheKey(id));
		// On a cache miss the repository is queried.
		if(result==null){
			// 从仓库（数据库）中获取
			result = this.findUniqueFromRepository(id);
			// Null results are not cached, so an unknown id goes to the repository on every call.
			if(null != result){
				// 更新数据到缓存
				this.cacheService.put(this.getCacheKey(result.getId()), result);
			}
		}
		return result;
	}
	
	/**
	 * 修改数据
	 * 
	 * @param current
	 *            要保存的数据对象
	 * @param old
	 * @return 更新成功的记录条数
	 * 
	 */
	@Override
	public int update(T current, T old){
		// The cache is refreshed only when at least one row was updated.
		int result = updateToRepository(current, old);
		// 更新到仓库成功，则更新数据到缓存
		if(result > 0){
			// The record is re-read by current's id. If the re-read returns null, the cache is
			// left as it was.
			T newObj = this.findUniqueFromRepository(current.getId());
			if(newObj != null) {
				this.cacheService.put(this.getCacheKey(newObj.getId()), newObj);
			}
		}
		return result;
	}
	
	/**
	 * 修改数据到仓库（数据库）
	 * @param current
	 * @param old
	 * @return 更新成功的记录条数
	 */
	protected abstract int updateToRepository(T current, T old);

	/**
	 * 实现 InitializingBean接口方法 检验cacheService是否注入成功，调用initCache方法
	 */
	@Override
	public void afterPropertiesSet() throws Exception {
		// 检验cache是否为null，为null时抛出异常
		if (this.cacheService == null) {
			// This fails bean initialisation with code "2001" when no cache was injected.
			// initCache therefore only runs once a cache is present.
			throw new CacheException("2001",
					"the cache is null in cache service!");
		}
		// 调用initCache方法，由子类实现
		initCache();
	}

	/**
	 * 获取缓存服务
	 * 
	 * @return ICache
	 */
	public final ICache<String, Object> getCacheService() {
		return this.cacheService;
	}

	/**
	 * 默认从spring注入ICache，可重写此方法替换为其他的ICache或从其他地方注入ICache
	 * 
	 * @param cacheService
	 */
	@Autowired(required = true)
	public void setCacheService(ICache<String, Object> cacheService) {
		// Subclasses may override this to supply a different ICache.
		this.cacheService = cacheService;
	}
}
