package com.ralnoro.expressions.visuals;

/**
 * A data item of the data-source tree (a table, a column...).
 */
public interface DataSourceNodeInterface {
	public String getName();

	public String getDisplayName();

	public String getDescription();

	public String getToolTip();

	/** The text inserted into the expression, or null when the item cannot be inserted. */
	public String getInsertName();

	/** The source of the item's distinct values, or null when it has none. */
	public DistinctValuesInterface getDistinctValuesInterface();
}
