package com.ralnoro.models;

/**
 * A cache whose entries can also be stored and dropped by the caller.
 */
public interface CacheInterface extends StaticCacheInterface {

	public void storeInCache(long key, Object value) throws CacheException;

	/** Drops every entry. */
	public void invalidateCache();

	/** Drops the entry of one key. */
	public void invalidateCache(long key);
}
