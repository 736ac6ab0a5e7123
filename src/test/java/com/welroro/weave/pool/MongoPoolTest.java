package com.welroro.weave.pool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.ServerAddress;
import com.mongodb.internal.connection.ConcurrentPool;
import com.welroro.IPool;
import com.welroro.one.XmClass;
import com.welroro.one.state.XmEnvInfo;
import org.junit.After;
import org.junit.Test;

// No server runs: a client for a loopback address still creates its connection pool.
public class MongoPoolTest {
	private final IPool pools = new XmPoolImpl();
	/**
	 * Different ports give different pools, so the names get different numbers.
	 */
	private final MongoClient client1 = client(27017), client2 = client(27018);

	private static MongoClient client(int port) {
		// connectionsPerHost(7) becomes the pool's maximum.
		return new MongoClient(new ServerAddress("127.0.0.1", port),
				MongoClientOptions.builder().connectionsPerHost(7).build());
	}

	// The driver's DefaultConnectionPool, as the agent gets it: client, cluster, server, pool
	private static Object pool(MongoClient client) {
		// getCluster is looked up as declared on MongoClient's superclass.
		Object cluster = XmClass.getSDMethod(client, "getCluster");
		return XmClass.getDField(XmClass.getDField(cluster, "server"), "connectionPool");
	}

	@After
	public void close() {
		client1.close();
		client2.close();
	}

	@Test
	public void nameKeptPerPool() {
		assertEquals("[MONGO-1]127.0.0.1:27017", pools.getPoolName(pool(client1), null));
		// A repeated call keeps the number, so it belongs to the pool object and the next pool
		// gets the next number.
		assertEquals("[MONGO-1]127.0.0.1:27017", pools.getPoolName(pool(client1), null));
		assertEquals("[MONGO-2]127.0.0.1:27018", pools.getPoolName(pool(client2), null));
	}

	@Test
	public void countsAndMax() {
		Object pool = pool(client1);
		// Taking an item from the inner pool creates an unopened connection: 1 in all, none idle
		((ConcurrentPool<?>) XmClass.getDField(pool, "pool")).get();
		assertArrayEquals(new int[] {1, 0}, pools.getCurrentCount(pool, null));
		// Comes from connectionsPerHost(7).
		assertEquals(7, pools.getMaxCount(pool, null, new XmEnvInfo()));
	}
}
