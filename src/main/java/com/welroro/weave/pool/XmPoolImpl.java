/*
 * Reads pool names, live connection counts and maximum sizes from connection pool objects of
 * several servers and libraries without compiling against them: each value is fetched by name
 * through XmClass field and method lookups, and a null result is treated as that step being
 * unavailable. Each public method first classifies the pool with XmPool.getVendor, then tries that
 * vendor's known object layouts in a fixed order and returns the first value found. The only
 * shared state is the MongoDB name cache and its counter, both changed only while holding the
 * map's lock. When nothing matches, callers get an empty name, zero counts or a maximum of one.
 */
package com.welroro.weave.pool;

import com.welroro.IPool;
import com.welroro.one.XmClass;
import com.welroro.one.jdbc.XmParseDesc;
import com.welroro.one.state.XmDescInfo;
import com.welroro.one.state.XmEnvInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

public class XmPoolImpl implements IPool {
	// Generated MongoDB pool names, keyed by the client object's hash code
	private Map mongoMap = new HashMap();
	/**
	 * Next number for a generated MongoDB name; it advances only when a new name is stored, under
	 * the mongoMap lock.
	 */
	private int mongoSeq = 1;

	public XmPoolImpl() {
	}

	/**
	 * Builds "database[user]suffix", with the database part taken from the URL by
	 * XmParseDesc.getUrlInfo; for example database orders, user app and suffix -1 give
	 * "orders[app]-1".
	 */
	private String getPoolName(String url, String user, String suffix) {
		XmDescInfo descInfo = new XmDescInfo();
		XmParseDesc.getUrlInfo(descInfo, url, false);
		return descInfo.database + "[" + user + "]" + suffix;
	}

	/**
	 * Calls the named statistic getter on the pool, then getCurrent on the statistic, and expects
	 * a Long; returns 0 when either call yields null, so a missing statistic reads as zero.
	 */
	private long JEUS_Statistic(Object conPool, String name) {
		Object stat;
		Object value;

		if ((stat = XmClass.getMethod(conPool, name)) != null) {
			if ((value = XmClass.getMethod(stat, "getCurrent")) != null) {
				return (Long) value;
			}
		}
		return 0;
	}

	/**
	 * Follows connObj.cm and then cm.pool; null if either step is missing.
	 */
	private Object JBOSS7_getPool(Object connObj) {
		Object cm;
		Object pool;

		if ((cm = XmClass.getDField(connObj, "cm")) != null) {
			if ((pool = XmClass.getSDField(cm, "pool")) != null) {
				return pool;
			}
		}
		return null;
	}

	/**
	 * Follows connObj.cm, cm.getPool() and pool.getStatistics(); null if any step is missing.
	 */
	private Object JBOSS7_getCMPoolStat(Object connObj) {
		Object cm;
		Object pool;
		Object stats;

		if ((cm = XmClass.getDField(connObj, "cm")) != null) {
			if ((pool = XmClass.getMethod(cm, "getPool")) != null) {
				if ((stats = XmClass.getMethod(pool, "getStatistics")) != null) {
					return stats;
				}
			}
		}
		return null;
	}

	/**
	 * Follows connObj.cm, cm.realCm and realCm.poolingStrategy; null as soon as one step is
	 * missing.
	 */
	private Object JBOSS6_getPoolingStrategy(Object connObj) {
		Object cm;

		if ((cm = XmClass.getDField(connObj, "cm")) == null) {
			return null;
		} else {
			Object realCm;
			if ((realCm = XmClass.getDField(cm, "realCm")) == null) {
				return null;
			} else {
				Object strategy;
				if ((strategy = XmClass.getSDField(realCm, "poolingStrategy")) != null) {
					return strategy;
				} else {
					return null;
				}
			}
		}
	}

	/**
	 * Returns a display name for the pool, or an empty string when no known layout for its vendor
	 * yields one.
	 */
	public String getPoolName(Object objPool, Object connObj) {
		int vendor = XmPool.getVendor(objPool);

		if (vendor == XmPool.JEUS) {
			Object poolObj;
			Object dataSource;

			// Lookups run from the pool itself, through its nested connection pool, to the pool
			// reached from the connection object; the first non-null id or export name wins.
			if ((dataSource = XmClass.getMethod(objPool, "getDataSourceId")) != null) {
				return (String) dataSource;
			} 
			if ((dataSource = XmClass.getMethod(objPool, "getExportName")) != null) {
				return (String) dataSource;
			}
			if ((poolObj = XmClass.getDField(objPool, "connectionPool")) != null
					|| (poolObj = XmClass.getMethod(objPool, "getConnectionPool")) != null) {
				if ((dataSource = XmClass.getMethod(poolObj, "getDataSourceId")) != null) {
					return (String) dataSource;
				} else if ((dataSource = XmClass.getMethod(poolObj, "getExportName")) != null) {
					return (String) dataSource;
				}
			}

			// The cached-connection check is on connObj's class name, but the clustered-pool
			// fallback is read from objPool.
			if (connObj != null && connObj.getClass().getName().endsWith(".JeusCacheConnection")) {
				if ((poolObj = XmClass.getSDField(connObj, "jdbcPool")) != null) {
					if ((dataSource = XmClass.getMethod(poolObj, "getDataSourceId")) != null) {
						return (String) dataSource;
					}

					if ((poolObj = XmClass.getDField(objPool, "clusteredPool")) != null) {
						if ((dataSource = XmClass.getDMethod(poolObj, "getDataSourceId")) != null) {
							return (String) dataSource;
						}
					}
				}
			}
			 
			if ((poolObj = XmClass.getDField(connObj, "jdbcPool")) != null) {
				if ((dataSource = XmClass.getMethod(poolObj, "getDataSourceId")) != null) {
					return (String) dataSource;
				}

				if ((poolObj = XmClass.getDField(objPool, "clusteredPool")) != null) {
					if ((dataSource = XmClass.getDMethod(poolObj, "getDataSourceId")) != null) {
						return (String) dataSource;
					}
				}
			}

		} else if (vendor == XmPool.WEBLOGIC) {
			Object poolObj;

			// For WebLogic RMI serial connections the JNDI name is read from the pool stub's
			// replica handler; other connections use the pool's own name.
			if (connObj != null && connObj.getClass().getName().startsWith("weblogic.jdbc.rmi.Serial")) {
				Object stubinfo;
				Object ref;
				Object value;

				if ((stubinfo = XmClass.getDField(objPool, "stubinfo")) != null) {
					if ((ref = XmClass.getDField(stubinfo, "ref")) != null) {
						if ((value = XmClass.getDField(ref, "replicaHandler")) != null) {
							return (String) XmClass.getDField(value, "jndiName");
						}
					}
				}
			} else if ((poolObj = XmClass.getMethod(objPool, "getPoolName")) != null) {
				return (String) poolObj;
			}

		} else if (vendor == XmPool.JBOSS) {
			Object cm;
			String name;

			// The JBoss 7 layout is tried first; if it exists but gives no name, the older cm and
			// realCm layouts are not tried.
			if ((cm = JBOSS7_getPool(objPool)) != null) {
				if ((name = (String) XmClass.getSMethod(cm, "getName")) != null) {
					return name;
				}
			} else if ((cm = XmClass.getDField(objPool, "cm")) != null) {
				if ((name = (String) XmClass.getMethod(cm, "getJndiName")) != null) {
					return name;
				} else {
					if ((cm = XmClass.getDField(cm, "realCm")) != null) {
						if ((name = (String) XmClass.getMethod(cm, "getJndiName")) != null) {
							return name;
						}
					}
				}
			}

		} else if (vendor == XmPool.APACHE) {
			Object jmxObj;
			Object value;

			// JMX object name of the registered pool
			if (((jmxObj = XmClass.getDField(objPool, "oname")) != null)
					|| ((jmxObj = XmClass.getDMethod(objPool, "getRegisteredJmxName")) != null)) {
				// Surrounding quotes are removed from the name and the context becomes a prefix;
				// for example context /shop and name "jdbc/main" give "[/shop]jdbc/main".
				if ((value = XmClass.getMethod(jmxObj, "getKeyProperty", "name")) != null) {
					String contextPrefix = "";
					Object context;
					if ((context = XmClass.getMethod(jmxObj, "getKeyProperty", "context")) != null) {
						contextPrefix = "[" + context + "]";
					}
					return contextPrefix + ((String) value).replace("\"", "");
				}
			}

			String poolName = "";

			if ((jmxObj = XmClass.getSDMethod(objPool, "getPoolName")) != null) {
				String tomcatPoolName = jmxObj + "";
				// Takes the text between the bracket and the first dash as a suffix; for "Tomcat
				// Connection Pool[1-12345]" the prefix length is 23, the dash is at 24, and the
				// suffix is "-1".
				if (tomcatPoolName.startsWith("Tomcat Connection Pool[")) {
					int st = "Tomcat Connection Pool[".length();
					int en = tomcatPoolName.indexOf("-");
					if (st > 0 && en > 0 && st < en) {
						poolName = "-" + tomcatPoolName.substring(st, en);
					}
				}
			}
			Object url;
			Object user;
			// Falls back to a name built from the URL and user, with any Tomcat suffix appended.
			if (((url = XmClass.getMethod(objPool, "getUrl")) != null) && (user = XmClass.getMethod(objPool, "getUsername")) != null) {
				return getPoolName((String) url, (String) user, poolName);
			}

		} else if (vendor == XmPool.IBATIS) {
			Object url;
			Object user;

			if (((url = XmClass.getMethod(objPool, "getJdbcUrl")) != null) && (user = XmClass.getMethod(objPool, "getJdbcUsername")) != null) {
				return getPoolName((String) url, (String) user, "");
			}
		} else if (vendor == XmPool.WEBSPHERE) {
			Object cm;

			if ((cm = XmClass.getDField(objPool, "cm")) != null) {
				Object pm;

				// Each WebSphere lookup here uses pm and falls back to primaryPM when pm is
				// absent.
				if ((pm = XmClass.getDField(cm, "pm")) == null)
					pm = XmClass.getDField(cm, "primaryPM");

				if (pm != null) {
					Object configProps;
					if ((configProps = XmClass.getDField(pm, "gConfigProps")) != null) {
						Object pmiName;
						if ((pmiName = XmClass.getDField(configProps, "pmiName")) != null) {
							return (String) pmiName;
						}
					}
				}
			}
		} else if (vendor == XmPool.RESIN) {
			Object jndiName;
			if ((jndiName = XmClass.getMethod(objPool, "getJndiName")) != null) {
				return (String) jndiName;
			}

		} else if (vendor == XmPool.MONGO) {
			Object serverId;
			Object address;

			// The lock covers both the lookup and the insert, so two threads cannot give one
			// client two sequence numbers.
			synchronized (mongoMap) {
				// Entries are keyed by the boxed hash code, so objects with equal hash codes share
				// a name.
				if (mongoMap.containsKey(objPool.hashCode())) {
					return (String) mongoMap.get(objPool.hashCode());
				}

				if ((serverId = XmClass.getDField(objPool, "serverId")) != null) {
					if ((address = XmClass.getDField(serverId, "address")) != null) {
						// For example the first client with address localhost:27017 becomes
						// "[MONGO-1]localhost:27017"; without a server address nothing is cached
						// and the counter stays unchanged.
						String poolName = "[MONGO-" + mongoSeq++ + "]";
						poolName += address.toString();
						mongoMap.put(objPool.hashCode(), poolName);
						return poolName;
					}
				}
			}
		} else if (vendor == XmPool.HIKARI) {
			Object jmxObj;

			if ((jmxObj = XmClass.getSMethod(objPool, "getPoolName")) != null) {
				return (String) jmxObj;
			}
		}

		return "";
	}

	// Returns { total connections, idle connections }
	public int[] getCurrentCount(Object objPool, Object objPool2) {
		int vendor = XmPool.getVendor(objPool);
		// Both slots stay zero when no branch below finds its values.
		int[] result = new int[2];

		Object obj1, obj2;

		if (vendor == XmPool.JEUS) {
			Object poolObj;

			// The fallbacks run in order: getters on the pool, then statistics on its nested
			// connection pool, then getters on objPool2, whose idle getter has a different name.
			if (((obj1 = XmClass.getMethod(objPool, "getCurrentPoolSize")) != null)
					&& ((obj2 = XmClass.getMethod(objPool, "getNumOfIdleConnections")) != null)) {
				result[0] = (Integer) obj1;
				result[1] = (Integer) obj2;
			}
			else if ((poolObj = XmClass.getDField(objPool, "connectionPool")) != null
					|| (poolObj = XmClass.getMethod(objPool, "getConnectionPool")) != null) {
				result[0] = (int) JEUS_Statistic(poolObj, "getConnectionStorePoolSizeStatistic");
				result[1] = (int) JEUS_Statistic(poolObj, "getConnectionStoreFreePoolSizeStatistic");
			}
			else if (objPool2 != null) {
				if (((obj1 = XmClass.getMethod(objPool2, "getCurrentPoolSize")) != null) && ((obj2 = XmClass.getMethod(objPool2, "getNumberOfIdleConnections")) != null)) {
					result[0] = (Integer) obj1;
					result[1] = (Integer) obj2;
				}
			}
		} else if (vendor == XmPool.WEBLOGIC) {
			// Only objPool2 is read here; total is reserved plus available, so 3 reserved and 7
			// available give {10, 7}.
			if (((obj1 = XmClass.getMethod(objPool2, "getNumReserved")) != null) && ((obj2 = XmClass.getMethod(objPool2, "getNumAvailable")) != null)) {
				result[0] = (Integer) obj1 + (Integer) obj2;
				result[1] = (Integer) obj2;
			}
		} else if (vendor == XmPool.JBOSS) {
			Object cm;

			// Statistics are used only when enabled; idle is active minus in use, so 10 active
			// with 4 in use give {10, 6}.
			if ((cm = JBOSS7_getCMPoolStat(objPool)) != null && (Boolean) XmClass.getMethod(cm, "isEnabled")) {
				Object activeCount = XmClass.getMethod(cm, "getActiveCount");
				Object inUseCount = XmClass.getMethod(cm, "getInUseCount");
				result[0] = (Integer) activeCount;
				result[1] = result[0] - (Integer) inUseCount;
			} else if ((cm = JBOSS7_getPool(objPool)) != null) {
				// Totals are summed over every managed connection pool; for each, idle is active
				// minus the checked-out counter, or the size of its cls collection when no counter
				// exists.
				ConcurrentMap pools = (ConcurrentMap) XmClass.getSSDMethod(cm, "getManagedConnectionPools");

				if (pools != null && pools.size() > 0) {
					Iterator i = pools.values().iterator();
					while (i.hasNext()) {
						Object val;

						Object mcp = i.next();
						
						int active = (Integer) XmClass.getMethod(mcp, "getActive");
						result[0] += active;

						if ((val = XmClass.getDField(mcp, "checkedOutSize")) != null) {
							int inUseCount = (Integer) XmClass.getDField(val, "value");
							result[1] += active - inUseCount;
						} else {
							if ((val = XmClass.getDField(mcp, "cls")) != null) {
								if (val instanceof List) {
									result[1] += ((List) val).size();
								} else if (val instanceof Map) {
									result[1] += ((Map) val).size();
								}
							}
						}
					}
				}
			} else if ((cm = JBOSS6_getPoolingStrategy(objPool)) != null) {
				Object connectionCount = XmClass.getMethod(cm, "getConnectionCount");
				Object inUseCount = XmClass.getMethod(cm, "getInUseConnectionCount");
				result[0] = (Integer) connectionCount;
				result[1] = result[0] - (Integer) inUseCount;
			}
		} else if (vendor == XmPool.APACHE) {
			Object num1, num2;

			// Total is active plus idle; if neither getter pair exists on the pool, the same
			// getters are tried on its inner pool field.
			if (((num1 = XmClass.getMethod(objPool, "getNumActive")) != null) && ((num2 = XmClass.getMethod(objPool, "getNumIdle")) != null)) {
				result[0] = (Integer) num1 + (Integer) num2;
				result[1] = (Integer) num2;
			} else if (((num1 = XmClass.getMethod(objPool, "getActive")) != null) && ((num2 = XmClass.getMethod(objPool, "getIdle")) != null)) {
				result[0] = (Integer) num1 + (Integer) num2;
				result[1] = (Integer) num2;
			} else {
				Object objPool3;

				if ((objPool3 = XmClass.getSDField(objPool, "pool")) != null) {
					if (((num1 = XmClass.getMethod(objPool3, "getActive")) != null) && ((num2 = XmClass.getMethod(objPool3, "getIdle")) != null)) {
						result[0] = (Integer) num1 + (Integer) num2;
						result[1] = (Integer) num2;
					}
				}
			}
		} else if (vendor == XmPool.IBATIS) {
			// not supported
		} else if (vendor == XmPool.WEBSPHERE) {
			Object cm;

			if ((cm = XmClass.getDField(objPool, "cm")) != null) {
				Object pm;

				if ((pm = XmClass.getDField(cm, "pm")) == null)
					pm = XmClass.getDField(cm, "primaryPM");

				Object mapValue;
				if (pm != null && (mapValue = XmClass.getDField(pm, "mcToMCWMap")) != null) {
					HashMap mcToMCWMap = (HashMap) mapValue;
					int size = mcToMCWMap.size();
					int totalNumberOfSharedConnections = 0;
					int totalNumberOfFreeConnections = 0;
					if (size > 0) {
						Object[] wrappers = mcToMCWMap.values().toArray();
						int poolState;
						Object returnValue;
						for (int ti = 0; ti < size; ti++) {
							// Wrappers without a pool state are skipped, and states other than 1
							// and 2 are not counted; states {1, 2, 2, 3} give {3, 1}.
							if ((returnValue = XmClass.getMethod(wrappers[ti], "getPoolState")) == null)
								continue;
							poolState = (Integer) returnValue;
							// 1 = free, 2 = shared
							if (poolState == 1) {
								totalNumberOfFreeConnections++;
							} else if (poolState == 2) {
								totalNumberOfSharedConnections++;
							}
						}
					}

					// These are assigned whenever the map exists, so an empty map yields {0, 0}.
					result[0] = (totalNumberOfSharedConnections + totalNumberOfFreeConnections);
					result[1] = totalNumberOfFreeConnections;
				}
			}
		} else if (vendor == XmPool.RESIN) {
			Object numActive;
			Object numTotal;

			// Idle is total minus active, so 20 total with 5 active give {20, 15}.
			if (((numActive = XmClass.getMethod(objPool, "getActiveConnections")) != null) && ((numTotal = XmClass.getMethod(objPool, "getTotalConnections")) != null)) {
				result[0] = (Integer) numTotal;
				result[1] = result[0] - (Integer) numActive;
			}
		} else if (vendor == XmPool.MONGO) {
			Object cp;

			if ((cp = XmClass.getDField(objPool, "pool")) != null) {
				Object count;
				Object availableCount;

				// The Mongo pool reports its total and available counts directly.
				if (((count = XmClass.getMethod(cp, "getCount")) != null) && ((availableCount = XmClass.getMethod(cp, "getAvailableCount")) != null)) {
					result[0] = (Integer) count;
					result[1] = (Integer) availableCount;
				}
			}
		} else if (vendor == XmPool.HIKARI) {
			Object cp;

			if ((cp = XmClass.getDField(objPool, "pool")) != null) {
				Object totalConnections;
				Object activeConnections;

				if (((totalConnections = XmClass.getMethod(cp, "getTotalConnections")) != null) && ((activeConnections = XmClass.getMethod(cp, "getActiveConnections")) != null)) {
					result[0] = (Integer) totalConnections;
					// Idle is total minus active connections.
					result[1] = result[0] - (Integer) activeConnections;
				}
			}
		}

		return result;
	}

	/**
	 * Returns the pool's configured maximum size, or 1 when none can be found; for some vendors
	 * the pool object reached along the way is stored in envInfo.pool.
	 */
	public int getMaxCount(Object objPool, Object objPool2, XmEnvInfo envInfo) {
		int vendor = XmPool.getVendor(objPool);

		Object obj1;
		if (vendor == XmPool.JEUS) {
			Object poolObj;
			if ((obj1 = XmClass.getMethod(objPool, "getMaximumPoolSize")) != null) {
				return (Integer) obj1;
			} else if ((poolObj = XmClass.getDField(objPool, "connectionPool")) != null || (poolObj = XmClass.getMethod(objPool, "getConnectionPool")) != null) {
				return (int) JEUS_Statistic(poolObj, "getConnectionPoolMaxSizeStat");
			}
			// envInfo.pool is set as soon as the jdbcPool object is found, even if no maximum is
			// read from it.
			if ((obj1 = XmClass.getDField(objPool2, "jdbcPool")) != null) {
				envInfo.pool = obj1;
				Object obj2;
				if (((obj2 = XmClass.getMethod(obj1, "getPoolInfo")) != null) && (obj1 = XmClass.getMethod(obj2, "getMaxPoolSize")) != null) {
					return (Integer) obj1;
				}
			}
			if (objPool2 != null && objPool2.getClass().getName().endsWith(".JeusCacheConnection")) {
				if ((obj1 = XmClass.getSDField(objPool2, "jdbcPool")) != null) {
					envInfo.pool = obj1;
					Object obj2;
					if (((obj2 = XmClass.getMethod(obj1, "getPoolInfo")) != null) && (obj1 = XmClass.getMethod(obj2, "getMaxPoolSize")) != null) {
						return (Integer) obj1;
					}
				}
			}
		} else if (vendor == XmPool.WEBLOGIC) {
			Object connEnv;
			Object pool;
			// Reads through objPool2's connection environment, and stores that environment's pool
			// in envInfo.pool before asking it for its capacity.
			if ((connEnv = XmClass.getMethod(objPool2, "getConnectionEnv")) != null && ((pool = XmClass.getDField(connEnv, "pool")) != null)) {
				envInfo.pool = pool;
				if ((obj1 = XmClass.getMethod(pool, "getMaxCapacity")) != null) {
					return (Integer) obj1;
				}
			}
		} else if (vendor == XmPool.JBOSS) {
			
			Object cm;

			if ((cm = JBOSS7_getCMPoolStat(objPool)) != null) {
				if ((obj1 = XmClass.getDField(cm, "maxPoolSize")) != null) {
					return (Integer) obj1;
				}
			} else if ((cm = JBOSS6_getPoolingStrategy(objPool)) != null) {
				Object poolParams;
				Object maxSize1;

				// maxSize may be a Long or an Integer; any other type falls through to the
				// count-based estimate.
				if ((poolParams = XmClass.getSDField(cm, "poolParams")) != null) {
					if ((maxSize1 = XmClass.getDField(poolParams, "maxSize")) != null) {
						if (maxSize1 instanceof Long) {
							return ((Long) maxSize1).intValue();
						} else if (maxSize1 instanceof Integer) {
							return (Integer) maxSize1;
						}
					}
				}

				// Without pool parameters, use connection count plus available count
				Object maxSize2;
				maxSize1 = XmClass.getMethod(cm, "getConnectionCount");
				maxSize2 = XmClass.getMethod(cm, "getAvailableConnectionCount");

				int intSize1 = 0;
				int intSize2 = 0;
				if (maxSize1 instanceof Long) {
					intSize1 = ((Long) maxSize1).intValue();
				} else if (maxSize1 instanceof Integer) {
					intSize1 = ((Integer) maxSize1).intValue();
				}
				if (maxSize2 instanceof Long) {
					intSize2 = ((Long) maxSize2).intValue();
				} else if (maxSize2 instanceof Integer) {
					intSize2 = ((Integer) maxSize2).intValue();
				}
				// Non-numeric or missing counts count as zero, so 8 connections and 2 available
				// give 10.
				return intSize1 + intSize2;
			}
		} else if (vendor == XmPool.APACHE) {
			// getMaxTotal is tried before getMaxActive.
			if ((obj1 = XmClass.getMethod(objPool, "getMaxTotal")) != null) {
				return (Integer) obj1;
			} else if ((obj1 = XmClass.getMethod(objPool, "getMaxActive")) != null) {
				return (Integer) obj1;
			}
		} else if (vendor == XmPool.IBATIS) {
			// not supported
		} else if (vendor == XmPool.WEBSPHERE) {
			Object cm;

			// Unlike the count lookup, this branch reads from objPool2, not objPool.
			if ((cm = XmClass.getDField(objPool2, "cm")) != null) {
				Object pm;

				if ((pm = XmClass.getDField(cm, "pm")) == null)
					pm = XmClass.getDField(cm, "primaryPM");

				Object maxConnections;
				if (pm != null && (maxConnections = XmClass.getDField(pm, "maxConnections")) != null) {
					return (Integer) maxConnections;
				}
			}
		} else if (vendor == XmPool.RESIN) {
			Object maxSize;

			if ((maxSize = XmClass.getMethod(objPool, "getMaxConnections")) != null) {
				return (Integer) maxSize;
			}
		} else if (vendor == XmPool.MONGO) {
			Object pool;
			Object maxSize;

			if ((pool = XmClass.getDField(objPool, "pool")) != null && (maxSize = XmClass.getDField(pool, "maxSize")) != null) {
				return (Integer) maxSize;
			}
		} else if (vendor == XmPool.HIKARI) {
			Object pool;
			Object config;
			Object maxPoolSize;

			// The maximum comes from the configuration object that the pool holds.
			if ((pool = XmClass.getDField(objPool, "pool")) != null && (config = XmClass.getSDField(pool, "config")) != null
					&& (maxPoolSize = XmClass.getMethod(config, "getMaximumPoolSize")) != null) {
				return (Integer) maxPoolSize;
			}
		}
		
		// One is the default when no vendor lookup succeeds.
		return 1;
	}
}
