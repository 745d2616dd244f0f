/*
 * Contract for supplying primary keys typed only as Serializable.
 */
package net.ralrivel.framework.dao.keygen;

import java.io.Serializable;

/**
 * 主键生成器
 */
public interface KeyGenerator {
	public Serializable getKey();
}
