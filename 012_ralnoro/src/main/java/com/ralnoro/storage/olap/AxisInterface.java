package com.ralnoro.storage.olap;

/**
 * Defines the interface for an axis of a result set: an ordered list of tuples plus the names
 * that describe the positions within them.
 */
public interface AxisInterface {

	/** Returns the number of this axis; -1 is the slicer axis. */
	public int getAxisNumber() throws OLAPException;

	/** Returns the number of tuples on this axis. */
	public int getTupleCount() throws OLAPException;

	/** Returns count tuples starting at start; a count of -1 means through the last tuple. */
	public TupleInterface[] getTuples(int start, int count) throws OLAPException;

	/** Returns the largest number of elements in any tuple of this axis. */
	public int getMaximumTupleDepth() throws OLAPException;

	/** Returns the column header texts of this axis. */
	public String[] getAxisHeaders() throws OLAPException;

	/** Returns the names of the dimensions on this axis. */
	public String[] getDimensionNames() throws OLAPException;

	/** Returns the unique names of the hierarchies on this axis, one per level. */
	public String[] getHierarchyNames() throws OLAPException;

	/** Returns the unique names of the levels on this axis. */
	public String[] getUniqueLevelNames() throws OLAPException;
}
