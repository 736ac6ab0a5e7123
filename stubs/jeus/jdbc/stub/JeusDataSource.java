// Stand-in for a JEUS app server's data source, for the tests only: the app server is not rebuilt.
// It holds the values that a test sets and only what XmPoolImpl reads on the JEUS path.
package jeus.jdbc.stub;

public class JeusDataSource {
	private final String id;
	private final int size, idle, max;

	public JeusDataSource(String id, int size, int idle, int max) {
		this.id = id;
		this.size = size;
		this.idle = idle;
		this.max = max;
	}

	public String getDataSourceId() {
		return id;
	}

	public int getCurrentPoolSize() {
		return size;
	}

	public int getNumOfIdleConnections() {
		return idle;
	}

	public int getMaximumPoolSize() {
		return max;
	}
}
