package com.ralnoro.storage.olap;

/**
 * Defines the interface for a tuple: a coordinate on an axis made of tuple elements.
 */
public interface TupleInterface {

	/** Returns the axis this tuple belongs to. */
	public AxisInterface getAxis() throws OLAPException;

	/** Returns the position of this tuple on its axis. */
	public int getTupleIndex() throws OLAPException;

	/** Returns the number of elements in this tuple. */
	public int getTupleDepth() throws OLAPException;

	/**
	 * Returns count elements from startIndex; a count of -1 means through the last element.
	 */
	public TupleElementInterface[] getElements(int startIndex, int count) throws OLAPException;

	/** Returns the element at the zero based index. */
	public TupleElementInterface getElement(int index) throws OLAPException;
}
