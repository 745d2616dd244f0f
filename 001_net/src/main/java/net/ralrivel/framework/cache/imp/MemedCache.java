/*
 * Adapts the Whalin memcached client to ICache with String keys. Spring fills the server list and
 * pool options through the setters, then calls afterPropertiesSet, which configures and starts a
 * socket pool and creates the client. Until then the client field is null unless one was injected
 * through setMemCachedClient. Reads and writes go straight to the client. keySet and values
 * rebuild the key list from server statistics, and destroy or shutDown stops the pool. The incr,
 * decr, cas and addAndGet methods expose memcached counters.
 */
package net.ralrivel.framework.cache.imp;

import com.whalin.MemCached.MemCachedClient;
import com.whalin.MemCached.SockIOPool;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.ralrivel.framework.cache.ICache;
import net.ralrivel.framework.exception.CacheException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;

public class MemedCache implements InitializingBean, ICache<String , Object> {

	private static final Logger logger = LoggerFactory.getLogger(MemedCache.class);

	/**
	 * afterPropertiesSet refuses to start while this is null. The weights below are optional and,
	 * when set, are matched to the servers by position.
	 */
	private String[] servers;
	private Integer[] weights;

	private int initialConnections = 10;
	private int minSpareConnections = 5;
	private int maxSpareConnections = 50;
	/**
	 * Pool timings are in milliseconds. The idle limit is 1,800,000 ms (30 minutes), the busy
	 * limit is 300,000 ms (5 minutes), and the maintenance thread wakes every 5,000 ms.
	 */
	private int maxIdleTime = 1000 * 60 * 30;
	private long maxBusyTime = 1000 * 60 * 5;
	private long maintThreadSleep = 5 * 1000;
	private int socketTimeOut = 3000;
	private int socketConnectTO = 0;
	private boolean failover = false;
	private boolean nagleAlg = false;
	private boolean aliveCheck = true;

	/**
	 * Both fields stay null until afterPropertiesSet runs, and shutDown resets pool to null.
	 */
	private MemCachedClient memCachedClient = null;
	private SockIOPool pool = null;

	public void afterPropertiesSet() throws Exception {

		if (servers == null) {
			throw new CacheException("The serverlist is null!");
		}

		// The no-argument getInstance returns a pool shared by name within the JVM, so any other
		// user of that pool sees these settings.
		pool = SockIOPool.getInstance();
		pool.setServers(servers);

		if (weights != null) {
			pool.setWeights(weights);

		}

		pool.setInitConn(initialConnections);
		pool.setMinConn(minSpareConnections);
		pool.setMaxConn(maxSpareConnections);
		pool.setMaxIdle(maxIdleTime);
		pool.setMaxBusyTime(maxBusyTime);
		pool.setMaintSleep(maintThreadSleep);
		pool.setSocketTO(socketTimeOut);
		pool.setNagle(nagleAlg);
		
		// Changing the hashing algorithm would map existing keys to different servers.
		pool.setHashingAlg(SockIOPool.NEW_COMPAT_HASH);
		pool.setAliveCheck(aliveCheck);
		pool.setFailover(failover);
		
		// Starts the pool, so it must come after every setting above.
		pool.initialize();

		// With no pool name, the client uses the default pool obtained above.
		memCachedClient = new MemCachedClient();
		// Primitive wrappers, such as the long stored by incr and decr with an initValue, are
		// stored as plain text, which is the form memcached's incr and decr commands work on.
		memCachedClient.setPrimitiveAsString(true);

	}

	public String[] getServers() {
		return servers;
	}

	public void setServers(String[] servers) {
		this.servers = servers;
	}

	public Integer[] getWeights() {
		return weights;
	}

	public void setWeights(Integer[] weights) {
		this.weights = weights;
	}

	public int getInitialConnections() {
		return initialConnections;
	}

	public void setInitialConnections(int initialConnections) {
		this.initialConnections = initialConnections;
	}

	public int getMinSpareConnections() {
		return minSpareConnections;
	}

	public void setMinSpareConnections(int minSpareConnections) {
		this.minSpareConnections = minSpareConnections;
	}

	public int getMaxSpareConnections() {
		return maxSpareConnections;
	}

	public void setMaxSpareConnections(int maxSpareConnections) {
		this.maxSpareConnections = maxSpareConnections;
	}

	public int getMaxIdleTime() {
		return maxIdleTime;
	}

	public void setMaxIdleTime(int maxIdleTime) {
		this.maxIdleTime = maxIdleTime;
	}

	public long getMaxBusyTime() {
		return maxBusyTime;
	}

	public void setMaxBusyTime(long maxBusyTime) {
		this.maxBusyTime = maxBusyTime;
	}

	public long getMaintThreadSleep() {
		return maintThreadSleep;
	}

	public void setMaintThreadSleep(long maintThreadSleep) {
		this.maintThreadSleep = maintThreadSleep;
	}

	public int getSocketTimeOut() {
		return socketTimeOut;
	}

	public void setSocketTimeOut(int socketTimeOut) {
		this.socketTimeOut = socketTimeOut;
	}

	public boolean isNagleAlg() {
		return nagleAlg;
	}

	public void setNagleAlg(boolean nagleAlg) {
		this.nagleAlg = nagleAlg;
	}

	public boolean isAliveCheck() {
		return aliveCheck;
	}

	public void setAliveCheck(boolean aliveCheck) {
		this.aliveCheck = aliveCheck;
	}

	public boolean isFailover() {
		return failover;
	}

	public void setFailover(boolean failover) {
		this.failover = failover;
	}

	public MemCachedClient getMemCachedClient() {
		return memCachedClient;
	}

	public void setMemCachedClient(MemCachedClient memCachedClient) {
		this.memCachedClient = memCachedClient;
	}

	public Object put(String key, Object value) {
		memCachedClient.set(key, value);
		return value;
	}

	public Object put(String key, Object value, Date expiry) {
		memCachedClient.set(key, value, expiry);
		return value;
	}

	/**
	 * TTL is in seconds: 60 gives an expiry of now + 60,000 ms. The 1000L keeps the product a
	 * long, so TTLs above 2,147,483 s (about 24.8 days) do not overflow int.
	 */
	public Object put(String key, Object value, int TTL) {
		memCachedClient.set(key, value, new Date(System.currentTimeMillis() + TTL * 1000L));
		return value;
	}

	public Object get(String key) {
		return memCachedClient.get(key);
	}

	public Map<String, Object> get(Collection<String> keys) {
		return memCachedClient.getMulti(keys.toArray(new String[keys.size()]));
	}

	public boolean remove(String key) {
		return memCachedClient.delete(key);
	}

	/**
	 * Flushes every server in the pool, including keys that were not written through this object.
	 */
	public boolean clear() {
		return memCachedClient.flushAll();
	}

	public Set<String> keySet() {
		return getAllKeys(memCachedClient);
	}

	/**
	 * Fetches the values for the current key snapshot in one multi-get. The list follows the key
	 * set's order, and keys removed in the meantime come back as nulls.
	 */
	public Collection<Object> values() {

		Set<String> keySet = keySet();
		return Arrays.asList(memCachedClient.getMultiArray(keySet.toArray(new String[keySet.size()])));
	}

	public boolean containsKey(String key) {
		return memCachedClient.keyExists(key);
	}

	/**
	 * Shuts the pool down but leaves the field set. shutDown also clears the field, so a second
	 * shutDown call does nothing.
	 */
	public void destroy() {

		if (pool != null) {
			pool.shutDown();
		}
	}

	public long incr(String key, long delta) {
		return memCachedClient.incr(key, delta);
	}

	/**
	 * Overwrites any existing value with initValue and then increments it. For example, initValue
	 * 10 with delta 3 stores and returns 13.
	 */
	public long incr(String key, long delta, long initValue) {
		memCachedClient.set(key, initValue);
		return incr(key, delta);
	}

	/**
	 * Here timeout is in milliseconds, unlike put's TTL in seconds, so 60000 keeps the counter for
	 * one minute.
	 */
	public long incr(String key, long delta, long initValue, long timeout) {
		memCachedClient.set(key, initValue, new Date(System.currentTimeMillis() + timeout));
		return incr(key, delta);
	}

	public long decr(String key, long delta) {
		return memCachedClient.decr(key, delta);
	}

	/**
	 * Like incr, this first resets the key to initValue: 10 with delta 3 returns 7. Memcached
	 * clamps decrements at zero.
	 */
	public long decr(String key, long delta, long initValue) {
		memCachedClient.set(key, initValue);
		return decr(key, delta);
	}

	public long decr(String key, long delta, long initValue, long timeout) {
		memCachedClient.set(key, initValue, new Date(System.currentTimeMillis() + timeout));
		return decr(key, delta);
	}

	public boolean cas(String key, int exp, Object value, long cas) {
		// exp counts seconds, as the TTL of put does; the client takes it as an expiry Date (its
		// Integer argument is a hash code, not an expiry).
		return memCachedClient.cas(key, value, new Date(System.currentTimeMillis() + exp * 1000L), cas);
	}

	public boolean cas(String key, int exp, Object value, long timeout, long cas) {
		return false;
	}

	public long incrementAndGet(String key) {
		return memCachedClient.incr(key);
	}

	public long decrementAndGet(String key) {
		return memCachedClient.decr(key);
	}

	/**
	 * A positive delta increments. Zero and negative deltas decrement by the absolute value, so -5
	 * becomes a decr by 5 and 0 becomes a decr by 0.
	 */
	public long addAndGet(String key, long delta) {

		if (delta > 0) {
			return memCachedClient.incr(key, delta);
		} else {

			return memCachedClient.decr(key, Math.abs(delta));
		}
	}

	/**
	 * Lists keys through memcached stats. statsItems reports, per server, entries such as
	 * items:3:number, the item count of slab 3. Each such entry triggers a statsCacheDump of that
	 * slab, capped at that count.
	 */
	private Set<String> getAllKeys(MemCachedClient memCachedClient) {
		Set<String> keySet = new LinkedHashSet<String>();
		// 获取items数目信息
		Map<String, Map<String, String>> items = memCachedClient.statsItems();
		Iterator<String> itemIt = items.keySet().iterator();
		while (itemIt.hasNext()) {
			String itemKey = itemIt.next();
			Map<String, String> maps = items.get(itemKey);
			Iterator<String> mapsIt = maps.keySet().iterator();
			while (mapsIt.hasNext()) {
				String mapsKey = mapsIt.next();
				String mapsValue = maps.get(mapsKey);
				// Only the per-slab count stat is used. For items:3:number = 120, arr[1] yields
				// slab 3, and the dump asks for up to 120 entries.
				if (mapsKey.endsWith("number")) {
					// 获取slab编号
					String arr[] = mapsKey.split(":");
					// 获取每个slab内数据数目及其相关信息
					int slabNumber = Integer.valueOf(arr[1].trim());
					int limit = Integer.valueOf(mapsValue.trim());
					// 获取每个slab内记录
					Map<String, Map<String, String>> dumpMaps = memCachedClient.statsCacheDump(slabNumber, limit);
					Iterator<String> dumpIt = dumpMaps.keySet().iterator();
					while (dumpIt.hasNext()) {
						String dumpKey = dumpIt.next();
						Map<String, String> allMap = dumpMaps.get(dumpKey);
						// 收集所有的key
						Iterator<String> allIt = allMap.keySet().iterator();
						while (allIt.hasNext()) {
							String allKey = allIt.next();
							keySet.add(allKey.trim());
						}
					}
				}
			}
		}
		return keySet;
	}

	public void shutDown() {
		if (pool != null) {
			pool.shutDown();
			pool = null;

		}
	}

}
