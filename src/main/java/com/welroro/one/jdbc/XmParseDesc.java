package com.welroro.one.jdbc;

import com.welroro.one.state.XmDescInfo;

/**
 * Reads the database name out of a JDBC URL.
 */
public class XmParseDesc {
	/**
	 * Sets descInfo.database: an Oracle descriptor's SERVICE_NAME or SID, SQL Server's
	 * databaseName, or else the last path segment before any parameters, e.g.
	 * "jdbc:mariadb://h:3306/shop?x=1", "jdbc:h2:mem:shop" and "jdbc:oracle:thin:@h:1521:shop" all
	 * give "shop". The option has no meaning of its own yet.
	 */
	public static void getUrlInfo(XmDescInfo descInfo, String url, boolean option) {
		// The keys are tried in this order, before the path rule. An index found in the
		// upper-cased copy is applied to the original, so the value keeps its case.
		String database = getValue(url, "(SERVICE_NAME=", ')');
		if (database == null) database = getValue(url, "(SID=", ')');
		// The leading ';' matches only a parameter, so ";databaseName=shop;encrypt=false" gives
		// "shop".
		if (database == null) database = getValue(url, ";DATABASENAME=", ';');
		if (database == null) {
			// Only text before the first '?' or ';' counts, and a trailing '/' leaves an empty
			// name.
			String path = url.split("[?;]", 2)[0];
			database = path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf(':')) + 1);
		}
		descInfo.database = database;
	}

	// The text after the key, matched without case, up to the end character or the URL's end
	private static String getValue(String url, String key, char end) {
		int st = url.toUpperCase().indexOf(key);
		if (st < 0) return null;
		st += key.length();
		int en = url.indexOf(end, st);
		return url.substring(st, en < 0 ? url.length() : en);
	}
}
