/*
 * Feeds XmPoolImpl app-server data source classes built with known numbers and asserts the pool
 * name, the {total, idle} pair and the maximum it reports for each. Where a test passes null as
 * the second object, the numbers must come from the data source alone.
 */
package com.welroro.weave.pool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.caucho.stub.ResinDataSource;
import com.ibm.stub.WebsphereDataSource;
import com.welroro.IPool;
import com.welroro.one.state.XmEnvInfo;
import jeus.jdbc.stub.JeusDataSource;
import org.jboss.stub.JbossDataSource;
import org.junit.Test;
import weblogic.jdbc.stub.WeblogicDataSource;

// The app servers' pools are stand-ins from stubs/
public class AppServerPoolTest {
	private final IPool pools = new XmPoolImpl();

	@Test
	public void jeus() {
		JeusDataSource ds = new JeusDataSource("jdbc/jeus", 8, 3, 20);
		assertEquals("jdbc/jeus", pools.getPoolName(ds, null));
		assertArrayEquals(new int[] {8, 3}, pools.getCurrentCount(ds, null));
		assertEquals(20, pools.getMaxCount(ds, null, new XmEnvInfo()));
	}

	@Test
	public void weblogic() {
		WeblogicDataSource ds = new WeblogicDataSource("wlPool");
		WeblogicDataSource.Connection conn = new WeblogicDataSource.Connection(4, 6, 15);
		XmEnvInfo envInfo = new XmEnvInfo();
		assertEquals("wlPool", pools.getPoolName(ds, conn));
		// Total is reserved plus available, 4 + 6 = 10, and idle is the 6 available.
		assertArrayEquals(new int[] {10, 6}, pools.getCurrentCount(ds, conn));
		assertEquals(15, pools.getMaxCount(ds, conn, envInfo));
		// getMaxCount must leave the connection environment's pool object in envInfo.pool.
		assertSame(conn.getConnectionEnv().pool, envInfo.pool);
	}

	@Test
	public void jboss() {
		JbossDataSource ds = new JbossDataSource("java:/jboss", true, 10, 7, 30);
		assertEquals("java:/jboss", pools.getPoolName(ds, null));
		// Total is the active count 10, and idle is active minus in use, 10 - 7 = 3.
		assertArrayEquals(new int[] {10, 3}, pools.getCurrentCount(ds, null));
		assertEquals(30, pools.getMaxCount(ds, null, new XmEnvInfo()));
	}

	@Test
	public void websphere() {
		// Pool states 1 free, 2 shared; 3 is counted in neither
		WebsphereDataSource ds = new WebsphereDataSource("wasPool", 25, 1, 1, 2, 3);
		assertEquals("wasPool", pools.getPoolName(ds, null));
		// States 1, 1, 2, 3 give two free and one shared, so total 3 and idle 2.
		assertArrayEquals(new int[] {3, 2}, pools.getCurrentCount(ds, null));
		assertEquals(25, pools.getMaxCount(ds, ds, new XmEnvInfo()));
	}

	@Test
	public void resin() {
		ResinDataSource ds = new ResinDataSource("jdbc/resin", 5, 20, 40);
		assertEquals("jdbc/resin", pools.getPoolName(ds, null));
		// Idle is total minus active, 20 - 5 = 15.
		assertArrayEquals(new int[] {20, 15}, pools.getCurrentCount(ds, null));
		assertEquals(40, pools.getMaxCount(ds, null, new XmEnvInfo()));
	}
}
