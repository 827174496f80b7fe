package com.ralnoro.storage.olap.sasmdx;

import com.ralnoro.storage.olap.AxisInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.OLAPUtil;
import com.ralnoro.storage.olap.ResultSetMetadataInterface;
import com.ralnoro.storage.olap.TupleInterface;

/**
 * An axis of a server result set. Its tuples are read on demand through the tuple cache of its
 * AxisCache; the header, level, hierarchy and dimension names come from that cache too.
 */
public class Axis implements AxisInterface {

	protected AxisCache axisCache;

	protected int axisNumber;

	protected int tupleCount;

	/** Number of dimensions on the axis, which is the number of elements of a tuple as read. */
	protected int tupleDepth;

	protected String[] dimensionNames;

	protected ResultSetMetadataInterface resultSetMetadata;

	/**
	 * @param axisCache cache of the tuples, or null when it is set later through setAxisCache
	 * @param axisNumber axis number; -1 is the slicer
	 * @param tupleCount number of tuples on the axis
	 * @param tupleDepth number of dimensions on the axis
	 * @param memberUniqueNames unique names reported for the dimensions of the axis
	 * @param dimensionNames names of the dimensions of the axis
	 * @param resultSetMetadata the metadata that holds the axis
	 */
	public Axis(AxisCache axisCache, int axisNumber, int tupleCount, int tupleDepth,
			String[] memberUniqueNames, String[] dimensionNames,
			ResultSetMetadataInterface resultSetMetadata) {
		this.axisCache = axisCache;
		this.axisNumber = axisNumber;
		this.tupleCount = tupleCount;
		this.tupleDepth = tupleDepth;
		this.dimensionNames = dimensionNames;
		this.resultSetMetadata = resultSetMetadata;
	}

	void setAxisCache(AxisCache axisCache) {
		this.axisCache = axisCache;
	}

	public int getAxisNumber() {
		return axisNumber;
	}

	public int getTupleCount() {
		return tupleCount;
	}

	public int getTupleDepth() {
		return tupleDepth;
	}

	public ResultSetMetadataInterface getResultSetMetadata() {
		return resultSetMetadata;
	}

	/**
	 * count is a number of tuples; -1 means through the last tuple.
	 */
	public TupleInterface[] getTuples(int start, int count) throws OLAPException {
		if (count == -1) {
			count = tupleCount - start;
		}
		if (count == 0 || tupleCount == 0) {
			return new TupleInterface[0];
		}
		if (start < 0 || count < 0 || start + count > tupleCount) {
			throw new IllegalArgumentException(RB.getStringResource("Axis.", "invalidIndex.ex.txt"));
		}
		try {
			Object[] read = axisCache.getTupleCache().getFromCache(start, start + count - 1, true);
			TupleInterface[] tuples = new TupleInterface[read.length];
			System.arraycopy(read, 0, tuples, 0, read.length);
			return tuples;
		} catch (Exception e) {
			throw new OLAPException(e, OLAPUtil.getExceptionMessage(e));
		}
	}

	public int getMaximumTupleDepth() throws OLAPException {
		return axisCache.getTupleCache().getMaximumTupleDepth();
	}

	public String[] getAxisHeaders() throws OLAPException {
		return axisCache.getTupleCache().getAxisHeaders();
	}

	public String[] getDimensionNames() throws OLAPException {
		String[] names = axisCache.getTupleCache().getDimensionNames();
		return names.length == 0 && dimensionNames != null ? dimensionNames : names;
	}

	public String[] getHierarchyNames() throws OLAPException {
		return axisCache.getTupleCache().getHierarchyNames();
	}

	public String[] getUniqueLevelNames() throws OLAPException {
		return axisCache.getTupleCache().getUniqueLevelNames();
	}
}
