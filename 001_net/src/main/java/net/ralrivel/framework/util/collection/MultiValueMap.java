/*
 * Adds methods that take or return a single value per key, plus a conversion to a plain
 * key-to-value map, on top of a map whose values are lists.
 */
package net.ralrivel.framework.util.collection;

import java.util.List;
import java.util.Map;

/**
 * 可以支持一个键对应多个值
 */
public interface MultiValueMap<K, V> extends Map<K, List<V>> {

    public V getFirst(K key);
    
    public void add(K key, V value);
    
    public void set(K key, V value);
    
    public void setAll(Map<K, V> values);

    public Map<K, V> toSingleValueMap();

    
}
