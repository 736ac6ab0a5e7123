package com.welroro.one.state;

/**
 * Stays null until XmParseDesc.getUrlInfo fills it.
 */
public class XmDescInfo {
	// The database name parsed out of a JDBC URL
	public String database;
}
