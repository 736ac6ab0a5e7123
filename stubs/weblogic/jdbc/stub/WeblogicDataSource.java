// Stand-in for a WebLogic app server's data source and connection, for the tests only: the app
// server is not rebuilt. They hold the values that a test sets and only what XmPoolImpl reads on
// the WebLogic path.
package weblogic.jdbc.stub;

public class WeblogicDataSource {
	private final String poolName;

	public WeblogicDataSource(String poolName) {
		this.poolName = poolName;
	}

	public String getPoolName() {
		return poolName;
	}

	// The second object: a connection that reports the pool's counts and environment
	public static class Connection {
		private final int reserved, available;
		private final Env env;

		public Connection(int reserved, int available, int maxCapacity) {
			this.reserved = reserved;
			this.available = available;
			this.env = new Env(new Pool(maxCapacity));
		}

		public int getNumReserved() {
			return reserved;
		}

		public int getNumAvailable() {
			return available;
		}

		public Env getConnectionEnv() {
			return env;
		}
	}

	public static class Env {
		public final Pool pool;

		Env(Pool pool) {
			this.pool = pool;
		}
	}

	public static class Pool {
		private final int maxCapacity;

		Pool(int maxCapacity) {
			this.maxCapacity = maxCapacity;
		}

		public int getMaxCapacity() {
			return maxCapacity;
		}
	}
}
