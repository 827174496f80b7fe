package com.ralnoro.storage.olap;

/**
 * Defines the interface for the metadata of a result set: its axes and their tuples.
 */
public interface ResultSetMetadataInterface {

	/**
	 * Returns count axes from startAxis; a count of -1 means all remaining axes, the slicer last.
	 */
	public AxisInterface[] getAxes(int startAxis, int count) throws OLAPException;

	/** Returns the tuples of an axis, as the axis's getTuples(tupleStart, count) does. */
	public TupleInterface[] getTuples(int axisIndex, int tupleStart, int count) throws OLAPException;
}
