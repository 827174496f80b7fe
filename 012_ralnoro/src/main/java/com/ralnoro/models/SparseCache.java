package com.ralnoro.models;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of values by key in which any keys may be held. A miss asks the secondary cache which
 * keys to read (computeCacheKeyRange) and stores the values it returns for them. When more than
 * size entries are held, the oldest ones outside the range just read are dropped.
 */
public class SparseCache implements CacheInterface {

	protected StaticCacheInterface secondaryCache;

	protected BufferHints bufferHints;

	/** Most entries held; 0 or less holds any number. */
	protected int size;

	/** Keys read past the end of a requested range. */
	protected int lookAhead;

	protected Map entries = new LinkedHashMap();

	public SparseCache() {
		this(null, null, 0, 0);
	}

	public SparseCache(StaticCacheInterface secondaryCache, BufferHints bufferHints, int size, int lookAhead) {
		this.secondaryCache = secondaryCache;
		this.size = size;
		this.lookAhead = lookAhead;
		useBufferHints(bufferHints);
	}

	public synchronized Object getFromCache(long key) throws CacheException {
		Long k = new Long(key);
		if (entries.containsKey(k) || secondaryCache == null)
			return entries.get(k);
		Object[] values = getFromCache(key, key, true);
		return values.length > 0 ? values[0] : null;
	}

	public synchronized Object[] getFromCache(long[] keys, boolean notify) throws CacheException {
		Object[] values = new Object[keys.length];
		for (int i = 0; i < keys.length; i++)
			values[i] = getFromCache(keys[i]);
		return values;
	}

	public synchronized Object[] getFromCache(long firstKey, long lastKey, boolean notify) throws CacheException {
		if (lastKey == -1 || !holds(firstKey, lastKey)) {
			if (secondaryCache == null)
				throw new CacheException("no secondary cache to read keys " + firstKey + " to " + lastKey);
			long[] keys = secondaryCache.computeCacheKeyRange(firstKey, lastKey, lookAhead);
			if (keys == null || keys.length == 0)
				keys = computeKeyRange(firstKey, lastKey, 0);
			// the secondary reads the whole range from the first to the last key
			Object[] read = secondaryCache.getFromCache(keys, notify);
			for (int i = 0; read != null && i < read.length; i++)
				entries.put(new Long(keys[0] + i), read[i]);
			if (lastKey == -1)
				lastKey = keys[0] + (read == null ? 0 : read.length) - 1;
			trim(firstKey, lastKey);
		}
		int n = 0;
		while (firstKey + n <= lastKey && entries.containsKey(new Long(firstKey + n)))
			n++;
		Object[] values = new Object[n];
		for (int i = 0; i < n; i++)
			values[i] = entries.get(new Long(firstKey + i));
		return values;
	}

	private boolean holds(long firstKey, long lastKey) {
		for (long k = firstKey; k <= lastKey; k++)
			if (!entries.containsKey(new Long(k)))
				return false;
		return true;
	}

	/** Drops the oldest entries outside firstKey..lastKey while more than size are held. */
	private void trim(long firstKey, long lastKey) {
		Iterator it = entries.keySet().iterator();
		while (size > 0 && entries.size() > size && it.hasNext()) {
			long k = ((Long) it.next()).longValue();
			if (k < firstKey || k > lastKey)
				it.remove();
		}
	}

	public synchronized long[] getCacheKeys() throws CacheException {
		long[] keys = new long[entries.size()];
		int i = 0;
		for (Iterator it = entries.keySet().iterator(); it.hasNext();)
			keys[i++] = ((Long) it.next()).longValue();
		Arrays.sort(keys);
		return keys;
	}

	public synchronized boolean cacheContainsKey(long key) throws CacheException {
		return entries.containsKey(new Long(key));
	}

	public long[] computeCacheKeyRange(long firstKey, long lastKey, int lookAhead) throws CacheException {
		return computeKeyRange(firstKey, lastKey, lookAhead);
	}

	/** The keys firstKey..lastKey plus lookAhead more; a lastKey before firstKey gives firstKey. */
	protected long[] computeKeyRange(long firstKey, long lastKey, int lookAhead) {
		if (lastKey < firstKey)
			lastKey = firstKey;
		long[] keys = new long[(int) (lastKey - firstKey + 1) + Math.max(0, lookAhead)];
		for (int i = 0; i < keys.length; i++)
			keys[i] = firstKey + i;
		return keys;
	}

	public synchronized void configureCache(int size, int lookAhead, int incrementSize, int maxCacheSize,
			int cacheKeyUse) throws CacheException {
		if (size != -1)
			this.size = size;
		if (lookAhead != -1)
			this.lookAhead = lookAhead;
	}

	public void useBufferHints(BufferHints hints) {
		this.bufferHints = hints;
		if (secondaryCache != null)
			secondaryCache.useBufferHints(hints);
	}

	public StaticCacheInterface getSecondaryCache() {
		return secondaryCache;
	}

	public synchronized void storeInCache(long key, Object value) throws CacheException {
		entries.put(new Long(key), value);
	}

	public synchronized void invalidateCache() {
		entries.clear();
	}

	public synchronized void invalidateCache(long key) {
		entries.remove(new Long(key));
	}
}
