package net.ralrivel.framework.init;

/**
 * 应用级初始化接口 <br>
 */
public interface BootStrap {

	/**
	 * 应用初始化 <br>
	 */
	public void init();
}
