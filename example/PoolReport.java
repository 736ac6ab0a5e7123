/*
 * Builds a HikariCP pool of at most four connections over an in-memory H2 database, holds two of
 * them, and prints what XmPool.getVendor and the IPool methods report: vendor, pool name, the
 * {total, idle} pair and the maximum.
 */
import com.welroro.IPool;
import com.welroro.one.state.XmEnvInfo;
import com.welroro.weave.pool.XmPool;
import com.welroro.weave.pool.XmPoolImpl;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;
import java.sql.Connection;
import java.util.Arrays;

// Does the agent's part: hands a HikariCP pool over an in-memory H2 database to XmPoolImpl.
public class PoolReport {
	public static void main(String[] args) throws Exception {
		HikariConfig config = new HikariConfig();
		config.setJdbcUrl("jdbc:h2:mem:shop");
		config.setPoolName("shop");
		config.setMaximumPoolSize(4);
		// Resources close in reverse order, so both connections return before the pool shuts down.
		try (HikariDataSource ds = new HikariDataSource(config);
				Connection c1 = ds.getConnection(); Connection c2 = ds.getConnection()) {
			IPool pools = new XmPoolImpl();
			System.out.println("vendor: " + XmPool.getVendor(ds));
			System.out.println("name: " + pools.getPoolName(ds, c1));
			System.out.println("{total, idle}: " + Arrays.toString(pools.getCurrentCount(ds, c1)));
			System.out.println("max: " + pools.getMaxCount(ds, c1, new XmEnvInfo()));
		}
	}
}
