package net.ralrivel.framework.zookeeper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.zookeeper.Watcher;
import org.apache.zookeeper.ZooKeeper;

/**
 * zookeeper服务接口
 */
public interface IZKService {

	/**
	 * 得到当前的ZooKeeper connection
	 */
	public ZooKeeper getZooKeeper() throws Exception;
	
	/**
	 * 创建一个非临时节点
	 * 
	 * @param path
	 * @param data
	 */
	public String create(String path, byte[] data) throws Exception;
	
	/**
	 * 创建一个临时节点
	 * 
	 * @param path
	 * @param data
	 */
	public String createEphemeral(String path, byte[] data) throws Exception;

	
	/**
	 * 创建一个临时顺序节点
	 * 
	 * @param path
	 * @param data
	 */
	public String createEphemeralSequential(String path, byte[] data) throws Exception;
	
	/**
	 * 在指定path上设置对应的value
	 * 
	 * @param path
	 * @param data
	 */
	public void setData(String path, byte[] data) throws Exception;
	
	
	/**
	 * 获取指定path上的value，并且设定watcher
	 * 
	 * @param path
	 * @param watcher
	 */
	public byte[] getData(String path, Watcher watcher) throws Exception;
	
	
	/**
	 * 获取指定path上的value
	 * 
	 * @param path
	 */
	public byte[] getData(String path) throws Exception;
	
	/**
	 * 删除一个zk节点
	 * 
	 * @param path
	 */
	public void delete(String path) throws Exception;
	
	/**
	 * 有保证的删除一个zk节点
	 * 
	 * @param path
	 */
	public void guaranteedDelete(String path) throws Exception;
	
	
	/**
	 * 返回一个自身watch的子节点列表
	 * 
	 * @param path
	 */
	public List<String> watchedGetChildren(String path) throws Exception;
	
	
	/**
	 * 返回一个自定义watcher的子节点列表
	 * 
	 * @param path
	 * @param watcher
	 */
	public List<String> watchedGetChildren(final String path, Watcher watcher) throws Exception;
	
	/**
	 * 这个方法接受一个{@link IWorker} 接口的实例，允许Client持续操作ZooKeeper
	 * 
	 * @param timeout
	 * @param unit
	 * @param worker
	 */
	public void doWork(long timeout, TimeUnit unit, IWorker worker) throws Exception;
	
}
