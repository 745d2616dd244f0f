package net.ralrivel.framework.zookeeper;

/**
 * zookeeper工作接口
 */
public interface IWorker {
	
	/**
	 * 要操作zk的逻辑，将在doWork中被调用
	 * */
	public void execute();
	
}
