// Stand-in for a WebSphere app server's data source, for the tests only: the app server is not
// rebuilt. It holds the values that a test sets and only what XmPoolImpl reads on the WebSphere
// path: the connection manager "cm" and its pool manager "pm".
package com.ibm.stub;

import java.util.HashMap;

public class WebsphereDataSource {
	private final Manager cm;

	// One connection wrapper per pool state given
	public WebsphereDataSource(String pmiName, int maxConnections, int... poolStates) {
		cm = new Manager(new PoolManager(pmiName, maxConnections, poolStates));
	}

	public static class Manager {
		private final PoolManager pm;

		Manager(PoolManager pm) {
			this.pm = pm;
		}
	}

	public static class PoolManager {
		private final ConfigProps gConfigProps;
		private final HashMap<Object, Wrapper> mcToMCWMap = new HashMap<>();
		private final int maxConnections;

		PoolManager(String pmiName, int maxConnections, int[] poolStates) {
			gConfigProps = new ConfigProps(pmiName);
			this.maxConnections = maxConnections;
			for (int state : poolStates) {
				mcToMCWMap.put(new Object(), new Wrapper(state));
			}
		}
	}

	public static class ConfigProps {
		private final String pmiName;

		ConfigProps(String pmiName) {
			this.pmiName = pmiName;
		}
	}

	public static class Wrapper {
		private final int poolState;

		Wrapper(int poolState) {
			this.poolState = poolState;
		}

		public int getPoolState() {
			return poolState;
		}
	}
}
