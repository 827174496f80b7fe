package com.ralnoro.models;

/**
 * A cache of consecutive keys, such as rows or tuples, read from the secondary cache in blocks
 * that run lookAhead keys past the requested range.
 */
public class SequentialCache extends SparseCache {

	public SequentialCache(StaticCacheInterface secondaryCache, int size, int lookAhead) {
		super(secondaryCache, null, size, lookAhead);
	}

	/**
	 * Returns the keys firstKey..lastKey followed by forwardPrefetch more. Example: 10, 14 and 5
	 * give 10 to 19.
	 */
	public static long[] computeSequentialKeyRange(long firstKey, long lastKey, int forwardPrefetch) {
		return new SequentialCache(null, 0, 0).computeKeyRange(firstKey, lastKey, forwardPrefetch);
	}
}
