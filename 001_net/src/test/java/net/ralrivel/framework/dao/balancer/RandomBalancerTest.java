/*
 * Checks that RandomBalancer hands out its database set as a snapshot. A set taken from all()
 * keeps its contents when databases are later added or cleared, while a fresh all() call shows the
 * change.
 */
package net.ralrivel.framework.dao.balancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import javax.sql.DataSource;

import net.ralrivel.framework.dao.Database;

import org.junit.Test;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class RandomBalancerTest {

	private final DataSource dataSource = new DriverManagerDataSource();

	@Test
	public void aReaderKeepsTheSetItHoldsWhileDatabasesAreAddedOrCleared() {
		RandomBalancer balancer = new RandomBalancer();
		Database first = new Database(1, "first", dataSource);
		balancer.add(first);
		// held is taken after one add, so it must still equal just first after the addAll below
		// grows the balancer to two databases.
		Set<Database> held = balancer.all();

		assertTrue(balancer.addAll(Arrays.asList(new Database(2, "second", dataSource))));
		assertEquals(Collections.singleton(first), held);
		assertEquals(2, balancer.all().size());

		held = balancer.all();
		balancer.clear();
		assertEquals(2, held.size());
		assertTrue(balancer.all().isEmpty());
	}
}
