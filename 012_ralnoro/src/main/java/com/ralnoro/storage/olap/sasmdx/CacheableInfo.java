/*
 * Serves pages of OLAP members for one fixed Filter, reading them from the server session in row
 * ranges. A SequentialCache is built over the inner MembersSecondaryCache, which runs the member
 * query and turns each returned row into a Member. Callers ask getMatch for a start row and a
 * count, and doRestrictionsMatch reports whether another filter and range can be answered here.
 * The cardinality field starts at -1 (unknown) and is set only when a read-to-end request has
 * fetched every remaining member.
 */
package com.ralnoro.storage.olap.sasmdx;

import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder;
import com.ralnoro.iom.SASMDX.IMemSet;
import com.ralnoro.iom.SASMDX.ISession;
import com.ralnoro.iom.SASMDX.MemType;
import com.ralnoro.models.BufferHints;
import com.ralnoro.models.CacheException;
import com.ralnoro.models.CacheInterface;
import com.ralnoro.models.SequentialCache;
import com.ralnoro.models.StaticCacheInterface;
import com.ralnoro.storage.olap.Filter;
import com.ralnoro.storage.olap.MemberInterface;
import com.ralnoro.storage.olap.MetadataInterface;

import java.util.Arrays;
import java.util.List;

public class CacheableInfo {

	/**
	 * Non-static, so it reads the outer filter, metadata and session and writes the outer
	 * cardinality. Its bookkeeping methods return fixed values: every key is reported present, the
	 * count is 0, and there are no keys and no secondary cache.
	 */
	public class MembersSecondaryCache implements StaticCacheInterface {
		MemberInterface[] allMembers = null;
		boolean haveAllMembers = false;

		public void configureCache(int keyUse, int containmentUse, int blockSize,
		        int cacheSize, int recalculationThreshhold) throws CacheException {
			// Nothing to configure for this cache.
			
		}

		public boolean cacheContainsKey(long key) throws CacheException {
			return true;
		}

		public long[] computeCacheKeyRange(long firstRow, long nrows,
		        int forwardPrefetch) throws CacheException {

			// A row count of -1 means "read to the end": fetch everything now and
			// remember it for the following getFromCache call.
			if (nrows == -1) {
				// The -1 row count is passed through to ReadRows unchanged, so the server decides
				// how many rows come back.
				allMembers = getMembersFromServer((int) firstRow, (int) nrows);
				haveAllMembers = true;
				// Example: firstRow 10 with five members returned gives cardinality 15, then nrows
				// 4 with prefetch turned off for the key range.
				cardinality = (int) firstRow + allMembers.length;

				nrows = allMembers.length - 1;
				forwardPrefetch = 0;
			}
			return SequentialCache.computeSequentialKeyRange(firstRow, nrows,
			        forwardPrefetch);
		}

		public int count() {
			return 0;
		}

		public Object getFromCache(long key) throws CacheException {
			return getFromCache(key, key, true);
		}

		public Object[] getFromCache(long[] keys, boolean notifyServer)
		        throws CacheException {
			// Only the two end keys are used, so keys must be non-empty, and any keys in between
			// are ignored.
			return getFromCache(keys[0], keys[keys.length - 1], notifyServer);
		}

		public Object[] getFromCache(long firstKey, long lastKey,
		        boolean notifyServer) throws CacheException {
			// The stored array is handed out once, whatever keys are asked for. Clearing the flag
			// makes the next request go to the server again.
			if (haveAllMembers) {
				haveAllMembers = false;
				return allMembers;
			}
			// The range is inclusive: keys 5 through 9 request 5 rows starting at row 5.
			return getMembersFromServer((int) firstKey,
			        (int) (lastKey - firstKey + 1));
		}

		private MemberInterface[] getMembersFromServer(int index, int nRows)
		        throws CacheException {
			MemberInterface[] curMembers = null;

			// Holds the count ReadRows reports, and the result array is sized from it rather than
			// from the requested nRows.
			int last_row_read = 0;
			try {

				// output parameter holders
				StringSeqHolder uname = new StringSeqHolder(), name = new StringSeqHolder();
				StringSeqHolder label = new StringSeqHolder(), desc = new StringSeqHolder();
				StringSeqHolder metaid = new StringSeqHolder(), pmetaid = new StringSeqHolder();
				LongSeqHolder ccount = new LongSeqHolder();
				StringSeqHolder lvlname = new StringSeqHolder(), lvluname = new StringSeqHolder();
				StringSeqHolder hname = new StringSeqHolder(), huname = new StringSeqHolder();
				LongSeqHolder lvllevel = new LongSeqHolder(), hlevel = new LongSeqHolder();
				LongSeqHolder dtype = new LongSeqHolder();
				VariableArray2dOfStringHolder props = new VariableArray2dOfStringHolder();
				StringSeqHolder dname = new StringSeqHolder();
				// receives several outputs that are not used
				LongSeqHolder unused = new LongSeqHolder();
				UUIDSeqHolder uuids = new UUIDSeqHolder();

				IMemSet memset = _session.MemMetadata(filter.getCatalogName(),
				        filter.getSchemaName(), filter.getCubeName(),
				        filter.getUniqueDimensionName(),
				        filter.getUniqueHierarchyName(),
				        filter.getUniqueLevelName(), filter.getLevelNumber(),
				        filter.getMemberName(), filter.getUniqueMemberName(),
				        filter.getMemberLabel(),
				        MemType.from_int(filter.getMemberType()),
				        filter.getTreeOperator(), RemoteMetadata.memberFieldInclusion);

				// The finally block closes the member set even when ReadRows throws.
				try {
				last_row_read = memset.ReadRows(index, nRows, uname, name,
				        label, desc, metaid, pmetaid, ccount, unused, lvlname,
				        lvluname, lvllevel, uuids, hname, hlevel, unused, huname,
				        unused, dname, dtype, props);
				} finally {
					memset.Close();
				}

				// Process the members
				curMembers = new MemberInterface[last_row_read];
				// Each row index reads the same position from every parallel output sequence. The
				// last two Member arguments are fixed as 0 and null.
				for (int row = 0; row < last_row_read; row++) {
					curMembers[row] = new Member(metadata, _session,
					        uname.value[row],
					        name.value[row],
					        label.value[row],
					        desc.value[row],
					        metaid.value[row],
					        pmetaid.value[row],
					        ccount.value[row],
					        lvlname.value[row],
					        lvluname.value[row],
					        hname.value[row],
					        lvllevel.value[row],
					        hlevel.value[row],
					        huname.value[row],
					        0,
					        null);

				}
			} catch (Exception e) {
				// Any failure, including one from MemMetadata or Member construction, is wrapped
				// and rethrown as CacheException.
				throw new CacheException(e);
			}

			return curMembers;

		}

		public void useBufferHints(BufferHints h) {

		}

		public int getCacheKeyUse() {
			return 0;
		}

		public long[] getCacheKeys() throws CacheException {
			return null;
		}

		public StaticCacheInterface getSecondaryCache() {
			return null;
		}
	};

	private CacheInterface cache;

	private StaticCacheInterface secondaryCache;

	private Filter filter;

	private MetadataInterface metadata;

	private ISession _session;

	/**
	 * Set from the server result only, so it reflects the row index just past the last member
	 * fetched.
	 */
	private int cardinality;


	public CacheableInfo(MetadataInterface md, ISession session, Filter filter,
	        int blockSize, int cacheSize) {

		this.filter = filter;
		this.metadata = md;
		this._session = session;
		this.cardinality = -1;

		secondaryCache = new MembersSecondaryCache();

		// The secondary cache must exist before the SequentialCache that wraps it is built.
		cache = new SequentialCache(secondaryCache, blockSize, cacheSize);
	}

	public Filter getFilter() {
		return filter;
	}

	public boolean doRestrictionsMatch(Filter f, int startRow, int nrows)
	        throws CacheException {

		if (f.isMatch(this.filter) && !isRangeExternal(startRow, nrows))
			return true;
		else
			return false;

	}
	
	private boolean isRangeExternal(int startRow, int nrows) throws CacheException {
		//This is an unusual wrinkle for the case where requesting a query to the end...
		if (nrows == -1) {
			if (cardinality == -1)
				return true;
			nrows = cardinality - startRow;
		}
		
		long[] cacheKeys = cache.getCacheKeys();
		
		//The range is internal if its start or end touches the cached key range
		if (cacheKeys.length > 0 && 
				(startRow >= cacheKeys[0] - 1 && startRow <= cacheKeys[cacheKeys.length-1] + 1 ||
				 startRow + nrows - 1 >= cacheKeys[0] - 1 && startRow + nrows - 1 <= cacheKeys[cacheKeys.length-1] + 1)) {
			return false;
		} else {
			return true;
		}
		
	}

	public List getMatch(int startRow, int nrows)
	        throws CacheException {

		Object[] members;

		// With a known cardinality, the last row index (cardinality - 1) becomes the last key, so
		// 15 members give 14. Otherwise -1 is passed through as the last key.
		if (nrows == -1) {
			if (cardinality != -1) {
				nrows = cardinality - 1;
			}
			members = cache.getFromCache(startRow, nrows, true);
		} else {
			// This converts a count into an inclusive last key: startRow 0 and nrows 10 give keys
			// 0..9.
			members = cache.getFromCache(startRow, startRow + nrows - 1, true);
		}

		// Arrays.asList returns a fixed-size list backed by the array the cache returned.
		return Arrays.asList(members);
	}

	/***
	 * Configures the underlying cache.
	 * 
	 * @param useRows
	 * @param layoutRows
	 */
	public void configureCache(int useRows, int layoutRows)
	        throws CacheException {

		// Both values are passed through, and -1 is passed for each of the remaining three
		// settings.
		cache.configureCache(useRows, layoutRows, -1, -1, -1);
	}

}
