/*
 * Checks that XmPool.getVendor maps a HikariCP data source to HIKARI and any plain object to NONE,
 * and that getVersion gives "UNKNOWN" without a manifest.
 */
package com.welroro.weave.pool;

import static org.junit.Assert.assertEquals;

import com.zaxxer.hikari.HikariDataSource;
import org.junit.Test;

public class XmPoolTest {
	@Test
	public void vendorFromPackage() {
		HikariDataSource ds = new HikariDataSource();
		assertEquals(XmPool.HIKARI, XmPool.getVendor(ds));
		assertEquals(XmPool.NONE, XmPool.getVendor(new Object()));
		ds.close();
	}

	@Test
	public void versionWithoutManifest() {
		// target/classes carries no manifest
		assertEquals("UNKNOWN", XmPool.getVersion());
	}
}
