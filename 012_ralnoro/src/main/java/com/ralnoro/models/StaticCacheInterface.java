package com.ralnoro.models;

/**
 * A store of values by long key, read one key or an inclusive key range at a time. A cache that
 * misses asks its secondary cache, which reads from the source.
 */
public interface StaticCacheInterface {

	public Object getFromCache(long key) throws CacheException;

	/** Returns the values of the keys, in key order. */
	public Object[] getFromCache(long[] keys, boolean notify) throws CacheException;

	/**
	 * Returns the values of the inclusive range firstKey..lastKey; a lastKey of -1 means through
	 * the last key the source holds. The result is shorter when the source holds fewer.
	 */
	public Object[] getFromCache(long firstKey, long lastKey, boolean notify) throws CacheException;

	/** Returns the keys held, in ascending order, or null when nothing is held here. */
	public long[] getCacheKeys() throws CacheException;

	public boolean cacheContainsKey(long key) throws CacheException;

	/**
	 * Returns the keys to read so that firstKey..lastKey is held, with any look-ahead; the values
	 * read for them are those of the range from the first to the last returned key.
	 */
	public long[] computeCacheKeyRange(long firstKey, long lastKey, int lookAhead) throws CacheException;

	/**
	 * Sets the number of entries held and the look-ahead; -1 leaves a setting as it is.
	 */
	public void configureCache(int size, int lookAhead, int incrementSize, int maxCacheSize, int cacheKeyUse)
			throws CacheException;

	public void useBufferHints(BufferHints hints);

	public StaticCacheInterface getSecondaryCache();
}
