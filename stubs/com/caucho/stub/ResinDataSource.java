// Stand-in for a Resin app server's data source, for the tests only: the app server is not
// rebuilt. It holds the values that a test sets and only what XmPoolImpl reads on the Resin path.
package com.caucho.stub;

public class ResinDataSource {
	private final String jndiName;
	private final int active, total, max;

	public ResinDataSource(String jndiName, int active, int total, int max) {
		this.jndiName = jndiName;
		this.active = active;
		this.total = total;
		this.max = max;
	}

	public String getJndiName() {
		return jndiName;
	}

	public int getActiveConnections() {
		return active;
	}

	public int getTotalConnections() {
		return total;
	}

	public int getMaxConnections() {
		return max;
	}
}
