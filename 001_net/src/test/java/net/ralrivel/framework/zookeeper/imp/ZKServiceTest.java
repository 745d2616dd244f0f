/*
 * Starts a standalone ZooKeeper server inside the test JVM on a port chosen at startup, with its
 * data in a temporary folder. It then publishes that port as the system property zk.port, builds
 * the Spring context from services/zookeeper.xml and takes the ZKService bean from it. The port is
 * only known after startup, so the property is set before the context is created. All tests share
 * the one server and service: node create, read, write and delete, a child watcher, and doWork
 * running under a Curator mutex at DEFAULT_LOCK_PATH.
 */
package net.ralrivel.framework.zookeeper.imp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.netflix.curator.framework.recipes.locks.InterProcessMutex;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.ralrivel.framework.zookeeper.IWorker;

import org.apache.zookeeper.WatchedEvent;
import org.apache.zookeeper.Watcher;
import org.apache.zookeeper.Watcher.Event.EventType;
import org.apache.zookeeper.server.NIOServerCnxnFactory;
import org.apache.zookeeper.server.ZooKeeperServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * ZKService against the ZooKeeper 3.4.5 server classes, run in-process on 127.0.0.1.
 */
public class ZKServiceTest {

	@ClassRule
	public static final TemporaryFolder DATA = new TemporaryFolder();

	private static NIOServerCnxnFactory factory;
	private static ClassPathXmlApplicationContext context;
	private static ZKService zk;

	@BeforeClass
	public static void start() throws Exception {
		factory = new NIOServerCnxnFactory();
		// Port 0 lets the OS pick a free port, read back with getLocalPort; 100 is the maximum
		// number of client connections.
		factory.configure(new InetSocketAddress("127.0.0.1", 0), 100);
		// Snapshot and transaction log share the temporary folder; the tick time is 2000 ms.
		factory.startup(new ZooKeeperServer(DATA.getRoot(), DATA.getRoot(), 2000));
		System.setProperty("zk.port", String.valueOf(factory.getLocalPort()));
		context = new ClassPathXmlApplicationContext("services/zookeeper.xml");
		zk = context.getBean(ZKService.class);
	}

	@AfterClass
	public static void stop() {
		// The context is closed before the server is shut down, so the client ends its session
		// while the server is still running.
		context.close();
		factory.shutdown();
	}

	@Test
	public void createsReadsWritesAndDeletesNodes() throws Exception {
		assertEquals("/cedu/app", zk.create("/cedu/app", "v1".getBytes()));
		assertArrayEquals("v1".getBytes(), zk.getData("/cedu/app"));
		zk.setData("/cedu/app", "v2".getBytes());
		assertArrayEquals("v2".getBytes(), zk.getData("/cedu/app"));

		zk.createEphemeral("/cedu/app/live", new byte[0]);
		long session = zk.getZooKeeper().getSessionId();
		// An ephemeral owner equal to this client's session id shows that the node is ephemeral
		// and owned by the service's session.
		assertEquals(session, zk.getZooKeeper().exists("/cedu/app/live", false).getEphemeralOwner());
		String sequential = zk.createEphemeralSequential("/cedu/app/job-", new byte[0]);
		// The expected name is Curator's protected form, "_c_" plus a UUID and a dash before the
		// given prefix, followed by ZooKeeper's ten-digit sequence number, e.g.
		// ".../_c_<uuid>-job-0000000000".
		assertTrue(sequential, sequential.matches("/cedu/app/_c_[0-9a-f-]+-job-\\d{10}"));

		zk.delete("/cedu/app/live");
		zk.guaranteedDelete(sequential);
		// The children are deleted first because ZooKeeper refuses to delete a node that still has
		// children.
		zk.delete("/cedu/app");
		assertFalse(zk.hasExisted("/cedu/app"));
	}

	@Test
	public void watchedChildrenReportAChange() throws Exception {
		zk.create("/cedu/watched", new byte[0]);
		// The watcher fires on ZooKeeper's event thread, so the latch carries the signal back to
		// the test thread.
		final CountDownLatch changed = new CountDownLatch(1);
		List<String> children = zk.watchedGetChildren("/cedu/watched", new Watcher() {
			public void process(WatchedEvent event) {
				if (event.getType() == EventType.NodeChildrenChanged) {
					changed.countDown();
				}
			}
		});
		assertTrue(children.isEmpty());
		zk.create("/cedu/watched/a", new byte[0]);
		// Waits at most ten seconds for the NodeChildrenChanged event raised by creating child
		// "a".
		assertTrue(changed.await(10, TimeUnit.SECONDS));
		assertEquals(Arrays.asList("a"), zk.watchedGetChildren("/cedu/watched"));
	}

	@Test
	public void doWorkRunsTheWorkerUnderTheLock() throws Exception {
		final int[] holders = new int[1];
		zk.doWork(10, TimeUnit.SECONDS, new IWorker() {
			public void execute() {
				try {
					// From inside the worker, counts the lock nodes under DEFAULT_LOCK_PATH;
					// exactly one means doWork holds the lock while execute runs.
					holders[0] = zk.getCuratorFramework().getChildren().forPath(ZKService.DEFAULT_LOCK_PATH).size();
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		});
		assertEquals(1, holders[0]);
		// After doWork returns, no lock node is left, so the lock was released.
		assertTrue("released", zk.getCuratorFramework().getChildren().forPath(ZKService.DEFAULT_LOCK_PATH).isEmpty());

		// A second mutex instance on the same path takes its own lock node, so doWork has to wait
		// behind it.
		InterProcessMutex other = new InterProcessMutex(zk.getCuratorFramework(), ZKService.DEFAULT_LOCK_PATH);
		other.acquire();
		try {
			// Within 200 ms the lock cannot be taken; doWork must throw IllegalStateException
			// without running the worker.
			zk.doWork(200, TimeUnit.MILLISECONDS, new IWorker() {
				public void execute() {
					fail("the lock is held elsewhere");
				}
			});
			fail("no lock");
		} catch (IllegalStateException expected) {
		} finally {
			// Released in finally, so later tests are not blocked by this lock node.
			other.release();
		}
	}
}
