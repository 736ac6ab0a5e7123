/*
 * Runs XmPoolImpl against Commons DBCP2, Tomcat JDBC and iBATIS SimpleDataSource pools over
 * in-memory H2 databases. Without a JMX name, the expected pool name is the database taken from
 * the URL followed by the user in brackets, e.g. "orders[sa]".
 */
package com.welroro.weave.pool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibatis.common.jdbc.SimpleDataSource;
import com.welroro.IPool;
import com.welroro.one.state.XmEnvInfo;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;
import org.apache.commons.dbcp2.BasicDataSource;
import org.apache.tomcat.jdbc.pool.DataSource;
import org.junit.Test;

public class JdbcPoolTest {
	private final IPool pools = new XmPoolImpl();

	/**
	 * Every pool here logs in as sa, which the expected names carry as "[sa]".
	 */
	private static BasicDataSource dbcp(String url) {
		BasicDataSource ds = new BasicDataSource();
		ds.setUrl(url);
		ds.setUsername("sa");
		return ds;
	}

	@Test
	public void dbcpNameFromUrlThenJmx() throws Exception {
		BasicDataSource ds = dbcp("jdbc:h2:mem:orders");
		assertEquals("orders[sa]", pools.getPoolName(ds, null));
		// After a JMX name is set and a connection taken, the expected name switches to the
		// context in brackets plus the unquoted name value, "[app]jdbc/orders".
		ds.setJmxName("org.apache.commons.dbcp2:name=\"jdbc/orders\",context=app");
		ds.getConnection().close();
		assertEquals("[app]jdbc/orders", pools.getPoolName(ds, null));
		ds.close();
	}

	@Test
	public void dbcpNameUrlRules() {
		String[][] cases = {
				{ "jdbc:mariadb://h:3306/shop?x=1", "shop" },
				{ "jdbc:oracle:thin:@host:1521:orcl", "orcl" },
				{ "jdbc:oracle:thin:@//host:1521/orcl", "orcl" },
				{ "jdbc:oracle:thin:@(DESCRIPTION=(ADDRESS=(HOST=h)(PORT=1521))(CONNECT_DATA=(SERVICE_NAME=orcl)))", "orcl" },
				{ "jdbc:oracle:thin:@(DESCRIPTION=(ADDRESS=(HOST=h)(PORT=1521))(CONNECT_DATA=(SID=orcl)))", "orcl" },
				{ "jdbc:sqlserver://h:1433;databaseName=shop;encrypt=false", "shop" } };
		for (String[] c : cases) {
			// The URL is the failure message, so a broken case names itself.
			assertEquals(c[0], c[1] + "[sa]", pools.getPoolName(dbcp(c[0]), null));
		}
	}

	@Test
	public void dbcpCountsAndMax() throws Exception {
		BasicDataSource ds = dbcp("jdbc:h2:mem:dbcp");
		ds.setMaxTotal(6);
		try (Connection held = ds.getConnection()) {
			// One connection held and one returned gives total 2 and idle 1.
			ds.getConnection().close();
			assertArrayEquals(new int[] {2, 1}, pools.getCurrentCount(ds, held));
		}
		// The maximum is maxTotal, read after the held connection is back.
		assertEquals(6, pools.getMaxCount(ds, null, new XmEnvInfo()));
		ds.close();
	}

	@Test
	public void tomcat() throws Exception {
		DataSource ds = new DataSource();
		ds.setUrl("jdbc:h2:mem:tomcat");
		ds.setUsername("sa");
		ds.setInitialSize(3);
		ds.setMaxActive(6);
		try (Connection held = ds.getConnection()) {
			// "Tomcat Connection Pool[N-hash]" adds "-N"
			String name = pools.getPoolName(ds, held);
			assertTrue(name, name.matches("tomcat\\[sa\\]-\\d+"));
			// With initial size 3 the pool opens three connections; holding one leaves {3, 2}.
			assertArrayEquals(new int[] {3, 2}, pools.getCurrentCount(ds, held));
		}
		// The maximum comes from maxActive 6, not from the initial size 3.
		assertEquals(6, pools.getMaxCount(ds, null, new XmEnvInfo()));
		ds.close();
	}

	@Test
	public void ibatis() {
		Map<String, String> props = new HashMap<>();
		props.put("JDBC.Driver", "org.h2.Driver");
		props.put("JDBC.ConnectionURL", "jdbc:h2:mem:ibatis");
		props.put("JDBC.Username", "sa");
		props.put("JDBC.Password", "");
		SimpleDataSource ds = new SimpleDataSource(props);
		assertEquals("ibatis[sa]", pools.getPoolName(ds, null));
		// Counts are not supported and the maximum falls back to 1
		assertArrayEquals(new int[] {0, 0}, pools.getCurrentCount(ds, null));
		assertEquals(1, pools.getMaxCount(ds, null, new XmEnvInfo()));
	}
}
