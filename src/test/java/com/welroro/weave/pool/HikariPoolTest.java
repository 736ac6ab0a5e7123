/*
 * Runs XmPoolImpl against a HikariCP pool named "orders" over in-memory H2, capped at five
 * connections. Each test gets a fresh pool from open and loses it in close, so connections held in
 * one test leave another's counts alone.
 */
package com.welroro.weave.pool;

import static org.junit.Assert.assertEquals;

import com.welroro.IPool;
import com.welroro.one.state.XmEnvInfo;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;
import java.sql.Connection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HikariPoolTest {
	private final IPool pools = new XmPoolImpl();
	private HikariDataSource ds;

	@Before
	public void open() {
		HikariConfig config = new HikariConfig();
		config.setJdbcUrl("jdbc:h2:mem:hikari");
		config.setPoolName("orders");
		config.setMaximumPoolSize(5);
		ds = new HikariDataSource(config);
	}

	@After
	public void close() {
		ds.close();
	}

	@Test
	public void name() {
		assertEquals("orders", pools.getPoolName(ds, null));
	}

	@Test
	public void countsWithConnectionsHeld() throws Exception {
		try (Connection c1 = ds.getConnection(); Connection c2 = ds.getConnection()) {
			int[] counts = pools.getCurrentCount(ds, null);
			// Only the gap is checked, since the pool may keep extra idle connections; the two
			// held ones make total minus idle 2.
			assertEquals(2, counts[0] - counts[1]);
		}
	}

	@Test
	public void max() {
		assertEquals(5, pools.getMaxCount(ds, null, new XmEnvInfo()));
	}
}
