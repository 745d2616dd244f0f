/*
 * Wraps a Curator client for a ZooKeeper ensemble. Spring calls afterPropertiesSet after the
 * setters have filled in the server list, retry and timeout settings. That call builds and starts
 * the client, creates the root node if it is absent, and builds one inter-process mutex on the
 * lock path. The node operations then delegate straight to that client, and doWork runs a worker
 * while holding the mutex. Setters matter only before afterPropertiesSet, because every other
 * method uses the client it creates.
 */
package net.ralrivel.framework.zookeeper.imp;

import com.netflix.curator.CuratorZookeeperClient;
import com.netflix.curator.framework.CuratorFramework;
import com.netflix.curator.framework.CuratorFrameworkFactory;
import com.netflix.curator.framework.api.ACLBackgroundPathAndBytesable;
import com.netflix.curator.framework.api.BackgroundCallback;
import com.netflix.curator.framework.api.BackgroundPathable;
import com.netflix.curator.framework.api.PathAndBytesable;
import com.netflix.curator.framework.recipes.locks.InterProcessMutex;
import com.netflix.curator.retry.ExponentialBackoffRetry;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.ralrivel.framework.exception.NullExcepiton;
import net.ralrivel.framework.zookeeper.IWorker;
import net.ralrivel.framework.zookeeper.IZKService;

import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.Watcher;
import org.apache.zookeeper.ZooKeeper;
import org.apache.zookeeper.data.Stat;
import org.springframework.beans.factory.InitializingBean;

public class ZKService implements InitializingBean, IZKService {
	/**
	 * Built once at the end of afterPropertiesSet and shared by every doWork call on this
	 * instance.
	 */
	private InterProcessMutex lock;
	/**default lock node name**/
	public static final String DEFAULT_LOCK_PATH = "/cedu/locks";
	/**
	 * Created at startup whatever root or lockPath hold; the root field is only stored and
	 * returned.
	 */
	public static final String DEFAULT_ROOT_PATH = "/cedu";
	/** 基础休眠毫秒数. */
	private int baseSleepTimes = 2000;
	/** 最大尝试次数. */
	private int maxRetryCount = 6;
	/**session TimeOut */
	private int sessionTimeout = 10 * 60 * 1000;
	/**connection TimeOut */
	private int connectionTimeout = 60 * 1000;
	/** zk服务列表; 例如 host1:port1,host2:port2...*/
	private String serverList = null;
	/** 根目录**/
	private String root;
	/** 锁的位置**/
	private String lockPath;

	/**Curator zk framework**/
	private CuratorFramework curatorFramework;

	@Override
	public void afterPropertiesSet() throws Exception {
		// The server list is the one required setting, so the check runs before anything is built.
		if (serverList == null) {
			throw new NullExcepiton("3001", "serverList is null!");
		}
		// baseSleepTimes: 初始的sleep 时间（用于计算之后的每次重试的sleep时间）
		// maxRetryCount:  最大重试次数
		ExponentialBackoffRetry retryPolicy = new ExponentialBackoffRetry(
						this.baseSleepTimes, this.maxRetryCount);
		// With the defaults, a connection attempt gives up after 60 s, a session expires 10
		// minutes after contact is lost, and retries back off from a 2000 ms base for at most 6
		// tries.
		this.curatorFramework = CuratorFrameworkFactory.builder()
						.connectString(this.serverList).retryPolicy(retryPolicy)
						.connectionTimeoutMs(this.connectionTimeout)
						.sessionTimeoutMs(this.sessionTimeout).build();
		// The default has to be in place before the mutex is built below.
		if (lockPath == null) {
			lockPath = DEFAULT_LOCK_PATH;
		}
		// The client is started before the first call that reaches the server.
		this.curatorFramework.start();
		Stat stat = curatorFramework.checkExists().forPath(DEFAULT_ROOT_PATH);
		// Created only when missing, so a restart against an existing tree leaves it as it is.
		if(stat == null){
			curatorFramework.create().withMode(CreateMode.PERSISTENT).forPath(DEFAULT_ROOT_PATH, new byte[0]);			
		}
		// 实现分布式锁
		this.lock = new InterProcessMutex(curatorFramework, lockPath);
	}

	/**get zookeeper client **/
	public CuratorZookeeperClient getCuratorZookeeper() {
		return this.curatorFramework.getZookeeperClient();
	}
	/**get zookeeper client  **/
	@Override
	public ZooKeeper getZooKeeper() throws Exception {
		// Gives the raw ZooKeeper handle for calls this class does not wrap.
		return this.getCuratorZookeeper().getZooKeeper();
	}

	public boolean hasExisted(String path) throws Exception {
		Stat stat = curatorFramework.checkExists().forPath(path);
		return stat != null;
	}

	/**
	 * A ZooKeeper watch fires once, on the next create, delete or data change of the node.
	 */
	public boolean hasExisted(String path, Watcher watcher) throws Exception {
		Stat stat = curatorFramework.checkExists().usingWatcher(watcher)
						.forPath(path);
		return stat != null;
	}

	/**
	 * Returns the path actually created.
	 */
	@Override
	public String create(String path, byte[] data) throws Exception {
		return this.curatorFramework.create()
						.withMode(CreateMode.PERSISTENT).forPath(path, data);
	}

	/**
	 * The node is removed by the server when this client's session ends.
	 */
	@Override
	public String createEphemeral(String path, byte[] data) throws Exception {
		return this.curatorFramework.create()
						.withMode(CreateMode.EPHEMERAL).forPath(path, data);
	}

	/**
	 * withProtection adds a generated prefix to the name, so callers must use the returned path,
	 * not the one passed in.
	 */
	@Override
	public String createEphemeralSequential(String path, byte[] data)
					throws Exception {
		return this.curatorFramework.create().withProtection()
						.withMode(CreateMode.EPHEMERAL_SEQUENTIAL)
						.forPath(path, data);
	}

	@Override
	public void setData(String path, byte[] data) throws Exception {
		// Writes without a version check, so the last writer wins.
		curatorFramework.setData().forPath(path, data);

	}

	@Override
	public byte[] getData(String path) throws Exception {
		return curatorFramework.getData().forPath(path);

	}

	@Override
	public byte[] getData(String path, Watcher watcher) throws Exception {
		return curatorFramework.getData().usingWatcher(watcher).forPath(path);
	}

	public void setDataAsyncWithCallback(BackgroundCallback callback,
					String path, byte[] data) throws Exception {

		// Returns at once; the outcome arrives later through the callback.
		curatorFramework.setData().inBackground(callback).forPath(path, data);

	}

	@Override
	public void delete(String path) throws Exception {
		curatorFramework.delete().forPath(path);
	}

	/**
	 * 确保删除节点
	 */
	@Override
	public void guaranteedDelete(String path) throws Exception {
		// Unlike delete, Curator keeps retrying in the background after a connection failure until
		// the node is gone.
		curatorFramework.delete().guaranteed().forPath(path);
	}

	@Override
	public List<String> watchedGetChildren(String path) throws Exception {
		// The watch event goes to listeners registered on the Curator client, not to the caller.
		return curatorFramework.getChildren().watched().forPath(path);
	}

	@Override
	public List<String> watchedGetChildren(String path, Watcher watcher)
					throws Exception {
		return curatorFramework.getChildren().usingWatcher(watcher)
						.forPath(path);
	}

	/**
	 * 分布式锁.
	 * */
	@Override
	public synchronized void doWork(long time, TimeUnit unit, IWorker worker)
					throws Exception {
		// 使用超时获得锁, 获得锁会进入其他的竞争,直到其超时
		if (!lock.acquire(time, unit)) {
			// For example, doWork(5, TimeUnit.SECONDS, w) waits up to 5 s for the lock and then
			// throws without running w. Because the method is synchronized, threads in this JVM
			// queue on the instance first.
			throw new IllegalStateException(
							" distributed lock  could not acquire the lock!");
		}
		try {
			worker.execute();
		} finally {
			// Releasing in finally frees the lock even when the worker throws.
			lock.release();
		}
	}

	public final int getBaseSleepTimes() {
		return baseSleepTimes;
	}

	public final void setBaseSleepTimes(int baseSleepTimes) {
		this.baseSleepTimes = baseSleepTimes;
	}

	public final int getMaxRetryCount() {
		return maxRetryCount;
	}

	public final void setMaxRetryCount(int maxRetryCount) {
		this.maxRetryCount = maxRetryCount;
	}

	public final int getSessionTimeout() {
		return sessionTimeout;
	}

	public final void setSessionTimeout(int sessionTimeout) {
		this.sessionTimeout = sessionTimeout;
	}

	public final int getConnectionTimeout() {
		return connectionTimeout;
	}

	public final void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	public final String getServerList() {
		return serverList;
	}

	public final void setServerList(String serverList) {
		this.serverList = serverList;
	}

	public final CuratorFramework getCuratorFramework() {
		return curatorFramework;
	}

	public final String getRoot() {
		return root;
	}

	public final void setRoot(String root) {
		this.root = root;
	}

	/**
	 * 默认是/cedu/locks
	 * */
	public final void setLockPath(String lockPath) {
		// Changing the path after afterPropertiesSet does not move the mutex that is already
		// built.
		this.lockPath = lockPath;
	}

	public final String getLockPath() {
		return lockPath;
	}


	public void close() {
        // After this, every call that uses the client fails.
        this.curatorFramework.close();
	}
}
