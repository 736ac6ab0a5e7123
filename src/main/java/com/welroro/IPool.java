package com.welroro;

import com.welroro.one.state.XmEnvInfo;

/**
 * Reads a connection pool's name, its current counts and its maximum size from the pool objects
 * that the agent hands over.
 */
public interface IPool {
	/**
	 * connObj may be null; most pool types are read from objPool alone.
	 */
	String getPoolName(Object objPool, Object connObj);

	// Returns { total connections, idle connections }
	int[] getCurrentCount(Object objPool, Object objPool2);

	/**
	 * envInfo.pool may be set to the inner pool found.
	 */
	int getMaxCount(Object objPool, Object objPool2, XmEnvInfo envInfo);
}
