/*
 * Keeps a per-thread read-or-write flag; switchRead sets it to read only when no transaction
 * synchronization is active, switchWrite forces write, isReadOnly reports it, and cleanUp clears
 * it so a reused thread starts unset.
 */
package net.ralrivel.framework.dao;

import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * 
 * ReadWriteSwitcher
 * 
 */
public class ReadWriteSwitcher {

    private static final ThreadLocal<Boolean> readHolder = new ThreadLocal<Boolean>();

    @SuppressWarnings("deprecation")
	public static void switchRead() {
        // 事务同步已激活时仍使用写库
        if (TransactionSynchronizationManager.isSynchronizationActive()) {
            readHolder.set(false);
        } else {
            readHolder.set(true);
        }
    }

    public static void switchWrite() {
        readHolder.set(false);
    }

    @SuppressWarnings("boxing")
	public static boolean isReadOnly() {
    	boolean result = false;
    	
    	// The null check comes first because unboxing an unset value would throw; an unset flag
    	// counts as write.
    	if (readHolder.get() != null && readHolder.get()) {
    		result = true;
    	}
    	
        return result;
    }

    public static void cleanUp() {
        readHolder.set(null);
    }
}
