package com.ralnoro.storage.olap.sasmdx;

import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASMDX.IMDDataSet;
import com.ralnoro.iom.SASMDX.ISession;
import com.ralnoro.models.BufferHints;
import com.ralnoro.models.CacheException;
import com.ralnoro.models.SequentialCache;
import com.ralnoro.models.StaticCacheInterface;
import com.ralnoro.storage.olap.MetadataInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.OLAPUtil;
import com.ralnoro.storage.olap.PerformanceTuning;
import com.ralnoro.storage.olap.TupleElementInterface;
import com.ralnoro.storage.olap.TupleInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * Pairs one axis of a server result set with the cache of its tuples. Tuples are read from the
 * multidimensional data set by the TupleReader, a block at a time.
 */
public class AxisCache {

	private IMDDataSet _mdDataSet;

	private DataCache dataCache;

	private Axis axis;

	/** Number of axes of the data set; the slicer is the last position. */
	private int nAxes;

	/** Property names of each dimension of the axis. */
	private String[][] propertyNames;

	private TupleCache tupleCache;

	public AxisCache(IMDDataSet mdDataSet, DataCache dataCache, Axis axis, int nAxes, int contextType,
			String[][] propertyNames, MetadataInterface md) throws OLAPException {
		this._mdDataSet = mdDataSet;
		this.dataCache = dataCache;
		this.axis = axis;
		this.nAxes = nAxes;
		this.propertyNames = propertyNames;

		PerformanceTuning tuning = dataCache.getPerformanceTuning();
		int type = axis.getAxisNumber() == -1 ? PerformanceTuning.SLICERS_AXIS_TYPE
				: PerformanceTuning.COLUMNS_AXIS_TYPE << Math.min(axis.getAxisNumber(), 4);
		int size = tuning.getBufferSize(type);
		int lookAhead = tuning.getPageSize(type) * Math.max(1, tuning.getPageCount(type));
		if (size == PerformanceTuning.MAX_VALUE || lookAhead < 0) {
			size = axis.getTupleCount();
			lookAhead = axis.getTupleCount();
		}
		Object connection = md == null ? null : md.getConnection();
		ISession session = connection instanceof ISession ? (ISession) connection : null;
		tupleCache = new TupleCache(new TupleReader(), size, lookAhead, session, contextType, axis,
				propertyNames, dataCache.getQueryStatement(), md);
	}

	public Axis getAxis() {
		return axis;
	}

	public TupleCache getTupleCache() {
		return tupleCache;
	}

	/**
	 * Reads tuples of the axis from the data set. Each tuple arrives as, per dimension, the member
	 * unique name, label, level unique name, level depth and display information, followed by the
	 * values of the dimension's properties.
	 */
	public class TupleReader implements StaticCacheInterface {

		public String getCubeNameHint() {
			return dataCache.getCubeNameHint();
		}

		public void setCubeNameHint(String name) {
			dataCache.setCubeNameHint(name);
		}

		public Object[] getFromCache(long firstKey, long lastKey, boolean notify) throws CacheException {
			int position = axis.getAxisNumber() == -1 ? nAxes - 1 : axis.getAxisNumber();
			int[] start = new int[nAxes];
			int[] count = new int[nAxes];
			start[position] = (int) firstKey;
			count[position] = lastKey == -1 ? axis.getTupleCount() - (int) firstKey : (int) (lastKey - firstKey + 1);
			StringSeqHolder members = new StringSeqHolder();
			LongSeqHolder memberIds = new LongSeqHolder();
			try {
				_mdDataSet.ReadTuples(start, count, new boolean[0], members, memberIds);

				int stride = 0;
				for (int d = 0; d < axis.getTupleDepth(); d++) {
					stride += 5 + propertyNames[d].length;
				}
				String[] values = members.value == null ? new String[0] : members.value;
				// a slicer without dimensions has empty tuples
				int nTuples = stride == 0 ? count[position] : values.length / stride;
				TupleInterface[] tuples = new TupleInterface[nTuples];
				int v = 0;
				for (int t = 0; t < nTuples; t++) {
					Tuple tuple = new Tuple(axis, (int) firstKey + t);
					TupleElementInterface[] elements = new TupleElementInterface[axis.getTupleDepth()];
					for (int d = 0; d < elements.length; d++) {
						Map properties = new HashMap();
						for (int p = 0; p < propertyNames[d].length; p++) {
							properties.put(propertyNames[d][p], values[v + 5 + p]);
						}
						elements[d] = new TupleElement(tuple, d, values[v], values[v + 1], values[v + 2],
								values[v + 3], values[v + 4], properties);
						v += 5 + propertyNames[d].length;
					}
					tuple.setElements(elements);
					tuple.setTupleDepth(elements.length);
					tuples[t] = tuple;
				}
				if (nTuples == 0) {
					return tuples;
				}
				tuples = tupleCache.getTuplesWithContext(tuples);
				int depth = 0;
				for (int t = 0; t < tuples.length; t++) {
					depth = Math.max(depth, tuples[t].getTupleDepth());
				}
				tupleCache.setMaximumTupleDepth(depth);
				return tuples;
			} catch (Exception e) {
				throw new CacheException(OLAPUtil.getExceptionMessage(e));
			}
		}

		public Object[] getFromCache(long[] keys, boolean notify) throws CacheException {
			return keys == null || keys.length == 0 ? new Object[0]
					: getFromCache(keys[0], keys[keys.length - 1], notify);
		}

		public Object getFromCache(long key) throws CacheException {
			Object[] tuples = getFromCache(key, key, true);
			return tuples.length == 0 ? null : tuples[0];
		}

		/** Reads the range plus the look-ahead, clipped to the last tuple of the axis. */
		public long[] computeCacheKeyRange(long firstKey, long lastKey, int lookAhead) throws CacheException {
			long last = lastKey == -1 ? axis.getTupleCount() - 1 : lastKey;
			int ahead = (int) Math.max(0, Math.min(lookAhead, axis.getTupleCount() - 1 - last));
			return SequentialCache.computeSequentialKeyRange(firstKey, last, ahead);
		}

		/** The reader holds nothing itself; every lookup goes to the data set. */
		public long[] getCacheKeys() {
			return null;
		}

		public boolean cacheContainsKey(long key) {
			return false;
		}

		public void configureCache(int size, int lookAhead, int incrementSize, int maxCacheSize, int cacheKeyUse) {
		}

		public void useBufferHints(BufferHints hints) {
		}

		public StaticCacheInterface getSecondaryCache() {
			return null;
		}
	}
}
