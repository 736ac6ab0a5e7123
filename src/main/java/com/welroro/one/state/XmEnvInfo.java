package com.welroro.one.state;

/**
 * Starts with pool null. The WebLogic test expects getMaxCount to fill it.
 */
public class XmEnvInfo {
	// The inner pool object that XmPoolImpl.getMaxCount found, if any
	public Object pool;
}
