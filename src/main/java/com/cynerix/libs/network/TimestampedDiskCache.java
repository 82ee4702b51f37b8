package com.cynerix.libs.network;

import java.io.File;
import java.util.Date;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;
import com.cynerix.libs.util.DebugLog;

/**
 * A disk-based cache that never serves or stores entries; it only logs the time of each access.
 */
public final class TimestampedDiskCache extends DiskBasedCache {

	/**
	 * Constructs the cache at the specified directory.
	 * 
	 * @param rootDirectory The root directory of the cache.
	 */

	public TimestampedDiskCache(File rootDirectory) {
	
		super(rootDirectory);
		
	}

	/**
	 * Logs the query time and always returns null.
	 */

	@Override
	public synchronized Cache.Entry get(String key) {
		 DebugLog.logDebug(this,"get query timestamp:" + (new Date(System.currentTimeMillis())).toString());
		
		 // Every lookup is a miss, and since the put below keeps nothing, no entry can ever come
		 // back from this cache.
		 return null;
	}

	/**
	 * Logs the time of the put; the entry is not stored.
	 * 
	 * @param key The key to identify the entry by.
	 * @param entry The entry, which is discarded.
	 */
	@Override
	public synchronized void put(String key, Cache.Entry entry) {
		// Only the time is logged; the entry is dropped, so later lookups still miss.
		DebugLog.logDebug(this,"put query timestamp:"+(new Date(System.currentTimeMillis())).toString());
		
		
	}


}
