/*
 * Classifies a connection pool object into a vendor code by the package prefix of its runtime
 * class, with NONE when no prefix matches. It also reports the implementation version from the
 * package manifest, which is printed through XmCommon once, when the class is loaded.
 */
package com.welroro.weave.pool;

import com.welroro.one.XmCommon;

public class XmPool { 
	public static final byte NONE = 0;
	
	public static final byte ORACLE = 1;
	public static final byte JEUS = 2;
	public static final byte WEBLOGIC = 3;
	public static final byte JBOSS = 4;
	public static final byte APACHE = 5;
	public static final byte IBATIS = 6;
	public static final byte WEBSPHERE = 7;
	public static final byte RESIN = 8;
	public static final byte MONGO = 9;
	public static final byte HIKARI = 10;

	static {
		XmCommon.print(getVersion());
	}

	public static String getVersion() {
		try {
			// The manifest's Implementation-Version is null when the package carries no such
			// entry, so both that case and any lookup error fall back to UNKNOWN.
			String v = XmPool.class.getPackage().getImplementationVersion();
			if (v == null) v = "UNKNOWN";
			return v;
		} catch (Throwable ex) {
			return "UNKNOWN";
		}
	}

	// Determines the pool vendor from the package of the given object's class
	public static int getVendor(Object pool) {
		// Only the first matching prefix counts, and a null pool throws NullPointerException here;
		// for example com.zaxxer.hikari.HikariDataSource returns HIKARI (10).
		String name = pool.getClass().getName();

		if (name.startsWith("oracle.jdbc")) return ORACLE;
		if (name.startsWith("jeus.jdbc")) return JEUS;
		if (name.startsWith("weblogic.jdbc")) return WEBLOGIC;

		if (name.startsWith("org.jboss")) return JBOSS;

		if (name.startsWith("org.apache")) return APACHE;
		if (name.startsWith("com.ibatis")) return IBATIS;

		if (name.startsWith("com.ibm")) return WEBSPHERE;
		if (name.startsWith("com.caucho")) return RESIN;
		if (name.startsWith("com.mongo")) return MONGO;

		if (name.startsWith("com.zaxxer")) return HIKARI;

		return NONE;
	}
}
