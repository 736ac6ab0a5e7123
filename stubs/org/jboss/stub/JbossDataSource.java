// Stand-in for a JBoss 7 app server's data source, for the tests only: the app server is not
// rebuilt. It holds the values that a test sets and only what XmPoolImpl reads on the JBoss 7 path:
// the connection manager "cm", its pool and the pool's statistics.
package org.jboss.stub;

public class JbossDataSource {
	private final Manager cm;

	public JbossDataSource(String name, boolean enabled, int active, int inUse, int maxPoolSize) {
		cm = new Manager(new Pool(name, new Statistics(enabled, active, inUse, maxPoolSize)));
	}

	public static class BaseManager {
		protected Pool pool;
	}

	public static class Manager extends BaseManager {
		Manager(Pool pool) {
			this.pool = pool;
		}

		public Pool getPool() {
			return pool;
		}
	}

	public static class BasePool {
		private final String name;

		BasePool(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	public static class Pool extends BasePool {
		private final Statistics statistics;

		Pool(String name, Statistics statistics) {
			super(name);
			this.statistics = statistics;
		}

		public Statistics getStatistics() {
			return statistics;
		}
	}

	public static class Statistics {
		private final boolean enabled;
		private final int active, inUse, maxPoolSize;

		Statistics(boolean enabled, int active, int inUse, int maxPoolSize) {
			this.enabled = enabled;
			this.active = active;
			this.inUse = inUse;
			this.maxPoolSize = maxPoolSize;
		}

		public boolean isEnabled() {
			return enabled;
		}

		public int getActiveCount() {
			return active;
		}

		public int getInUseCount() {
			return inUse;
		}
	}
}
