/*
 * Key-value cache contract: store a value with no expiry, with an absolute expiry date or with a
 * TTL, read one key or many, remove a key, clear, enumerate keys and values, test a key and
 * release resources.
 */
package net.ralrivel.framework.cache;

import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Set;

public interface ICache<K , V> {

	public V put(K key, V value);
	
	public V put(K key, V value, Date expiry);
	
	public V put(K key, V value, int TTL);
	
	public V get(K key);	
	
	public Map<K , V> get(Collection<K> keys);
	
	public boolean remove(K key);
	
	public boolean clear();
	
	public Set<K> keySet();
	
	public Collection<V> values();
	
	public boolean containsKey(K key);
	
	public void destroy();
	
}
