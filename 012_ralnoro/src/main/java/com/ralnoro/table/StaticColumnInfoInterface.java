package com.ralnoro.table;

/**
 * A table that gives fixed information about its columns, by name.
 */
public interface StaticColumnInfoInterface {

	/** Returns the information named key for the column. */
	public Object getColumnInfo(int columnIndex, String key) throws TableException;

	/** Returns the names of the information available. */
	public String[] getColumnInfoNames() throws TableException;
}
