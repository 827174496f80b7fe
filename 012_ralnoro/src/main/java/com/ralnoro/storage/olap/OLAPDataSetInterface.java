package com.ralnoro.storage.olap;

import java.util.Locale;

/**
 * Defines the interface for a multidimensional data set: a query, the connection it runs on, and
 * the cells and axes of its result.
 */
public interface OLAPDataSetInterface {

	public Object getConnection() throws OLAPException;

	public void setConnection(Object connection) throws OLAPException;

	public Locale getLocale() throws OLAPException;

	public void setLocale(Locale locale) throws OLAPException;

	public int getContextType() throws OLAPException;

	public void setContextType(int contextType) throws OLAPException;

	public String getQueryStatement() throws OLAPException;

	public void setQueryStatement(String queryStatement) throws OLAPException;

	/** Runs the query statement most recently set. */
	public void executeQuery() throws OLAPException;

	/** Sets and runs the given query statement. */
	public void executeQuery(String queryStatement) throws OLAPException;

	public boolean isReadOnly() throws OLAPException;

	public void setReadOnly(boolean readOnly) throws OLAPException;

	/** Returns the name of the cube the query reads. */
	public String getCubeName() throws OLAPException;

	/** Returns the metadata of the database, or null when there is none. */
	public MetadataInterface getDatabaseMetadata() throws OLAPException;

	public ResultSetMetadataInterface getResultSetMetadata() throws OLAPException;

	public long getCellCount() throws OLAPException;

	public Object[] getCells(long ordinalStart, long ordinalEnd) throws OLAPException;

	public String[] getFormattedCells(long ordinalStart, long ordinalEnd) throws OLAPException;

	public void setCells(long ordinalStart, long ordinalEnd, Object[] cells) throws OLAPException;

	public void setFormattedCells(long ordinalStart, long ordinalEnd, String[] cells) throws OLAPException;

	public PerformanceTuning getPerformanceTuning() throws OLAPException;

	public void setPerformanceTuning(PerformanceTuning performanceTuning) throws OLAPException;

	public void close() throws OLAPException;
}
