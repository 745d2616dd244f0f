package net.ralrivel.framework.exception;

import java.sql.BatchUpdateException;
import java.util.List;

/**
 * Carries a failed JDBC batch: the BatchUpdateException, the results that succeeded before the
 * failure, and the id and SQL of the failing statement.
 */
public class BatchException extends FrameworkException {
	
	/**
	 * 批量操作中已成功执行的结果
	 */
	private List successfulBatchResults;
	
	/**
	 * BatchUpdate异常
	 */
	private BatchUpdateException batchUpdateException;
	
	/**
	 * 失败的SQL语句
	 */
	private String failingSqlStatement;
	
	/**
	 * 失败的MappedStatement
	 */
	private String failingStatementId;
	
	/**
	 * 构造函数
	 * @param message
	 * @param cause
	 * @param successfulBatchResults
	 * @param failingStatementId
	 * @param failingSqlStatement
	 */
	public BatchException(String message, BatchUpdateException cause, List successfulBatchResults, String failingStatementId, String failingSqlStatement) {
		/**
		 * 1. 调用父类
		 */
		super(message, cause);
		
		/**
		 * 2.记录相关信息
		 */
		this.batchUpdateException = cause;
		// The cause is also kept here with its own type, so callers get a BatchUpdateException
		// without casting the superclass cause.
		this.successfulBatchResults = successfulBatchResults;
		this.failingStatementId = failingStatementId;
		this.failingSqlStatement = failingSqlStatement;
	}
	
	/** 
	 * 获得BatchUpdate异常信息
	 * @return batchUpdateException BatchUpdate异常信息
	 */
	public BatchUpdateException getBatchUpdateException() {
		return batchUpdateException;
	}

	/** 
	 * 获得批量处理中已成功执行的结果
	 * @return successfulBatchResults 批量处理中已成功执行的结果
	 */
	public List getSuccessfulBatchResults() {
		return successfulBatchResults;
	}

	/** 
	 * 获得失败的SQL语句
	 * @return 失败的SQL语句
	 */
	public String getFailingSqlStatement() {
		return failingSqlStatement;
	}
	/** 
	 * 获得失败的statement的id
	 * @return 失败的statement的id
	 */
	public String getFailingStatementId() {
		return failingStatementId;
	}
}
