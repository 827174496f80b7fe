package com.ralnoro.storage.olap;

/**
 * Defines the interface for the cells returned by a query, addressed by cell ordinal.
 */
public interface ResultSetInterface {

	/** Returns the metadata that describes the axes of this result set. */
	public ResultSetMetadataInterface getResultSetMetadata() throws OLAPException;

	/** Returns the number of cells. */
	public long getCellCount() throws OLAPException;

	/** Returns the cells of the inclusive ordinal range; an end of -1 means the last cell. */
	public Object[] getCells(long ordinalStart, long ordinalEnd) throws OLAPException;

	/** Returns the formatted cells of the inclusive ordinal range. */
	public String[] getFormattedCells(long ordinalStart, long ordinalEnd) throws OLAPException;

	/** Sets the cells of the inclusive ordinal range. */
	public void setCells(long ordinalStart, long ordinalEnd, Object[] cells) throws OLAPException;

	/** Sets the formatted cells of the inclusive ordinal range. */
	public void setFormattedCells(long ordinalStart, long ordinalEnd, String[] cells) throws OLAPException;

	/** Releases the resources of this result set. */
	public void close() throws OLAPException;
}
