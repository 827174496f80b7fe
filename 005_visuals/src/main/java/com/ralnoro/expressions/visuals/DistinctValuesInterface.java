package com.ralnoro.expressions.visuals;

import java.util.List;

/**
 * Reads the distinct values of a data item in sets.
 */
public interface DistinctValuesInterface {
	public boolean supportsDistinctValues();

	/** Starts reading and returns the first set of at most max values. */
	public List getDistinctValueSet(int max);

	/** Returns the next set of at most max values. */
	public List getNextDistinctValueSet(int max);

	/** Whether a value follows the last set returned. */
	public boolean isThereAnotherDistinctValue();

	/** The text inserted into the expression for a value. */
	public String getInsertValue(Object value);
}
