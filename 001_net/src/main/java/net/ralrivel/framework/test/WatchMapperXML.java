/*
 * Watches the SQL mapper directory and its subdirectories through JNotify, and reloads the Jetty
 * context after files there are created, modified, deleted or renamed. The watch is registered in
 * startWatch and removed by a shutdown hook. Every listener event goes through fileChangeCallback,
 * which turns a burst of events into one reload two seconds later.
 */
package net.ralrivel.framework.test;

import java.io.File;

import net.contentobjects.jnotify.JNotify;
import net.contentobjects.jnotify.JNotifyException;
import net.contentobjects.jnotify.JNotifyListener;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jetty.server.Server;

public class WatchMapperXML {

	private Server server = null;
	private int watchID;
	/**
	 * Static, so the debounce is shared by every watcher in the JVM; volatile, so the reload
	 * thread's reset is seen by the notification thread.
	 */
	private static volatile boolean hasChange = false;
	private static String mapperPath = "src/main/resources/sql";
	static {
		// A configured mappers.path replaces the default only when it is non-empty.
		if (TestProperties.hasConfig()
				&& StringUtils.isNotEmpty(TestProperties.getMappersPath())) {
			mapperPath = TestProperties.getMappersPath();
		}
	}

	public WatchMapperXML(Server server) {
		this.setServer(server);
	}

	public void startWatch() throws Exception {
		String path = new File(mapperPath).getAbsolutePath();
		System.out.println(path);
		int mask = JNotify.FILE_CREATED | JNotify.FILE_DELETED
				| JNotify.FILE_MODIFIED | JNotify.FILE_RENAMED;

		boolean watchSubtree = true;

		// The relative path is resolved against the working directory, and the returned id is kept
		// so the shutdown hook can remove the watch.
		watchID = JNotify.addWatch(path, mask, watchSubtree, new Listener());
		Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
			public void run() {
				removeWatch();
			}
		}));
	}

	public void removeWatch() {
		try {
			JNotify.removeWatch(watchID);
		} catch (JNotifyException e) {
			e.printStackTrace();
		}
	}

	public void reload() {
		try {
			JettyFactory.reloadContext(server);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	class Listener implements JNotifyListener {
		public void fileRenamed(int wd, String rootPath, String oldName,
				String newName) {
			fileChangeCallback();
		}

		public void fileModified(int wd, String rootPath, String name) {
			fileChangeCallback();
		}

		public void fileDeleted(int wd, String rootPath, String name) {
			fileChangeCallback();
		}

		public void fileCreated(int wd, String rootPath, String name) {
			fileChangeCallback();
		}

		void print(String msg) {
			System.err.println(msg);
		}
	}

	public void fileChangeCallback() {

		// collapse a burst of change events into one delayed reload
		if (!hasChange) {
			System.err
					.println("sql mappers files change. will reload sqls.....");
			hasChange = true;
			Thread t = new Thread(new Runnable() {
				public void run() {
					try {
						// Events that arrive during this two-second wait or during the reload find
						// the flag set, so they are absorbed into this one reload.
						Thread.sleep(2000);
						reload();
						hasChange = false;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}

			});
			t.start();
		}
	}

	public Server getServer() {
		return server;
	}

	public void setServer(Server server) {
		this.server = server;
	}

}
