/*
 * Contract for query result sets, adding by-group access from summarization. A query is set,
 * results are fetched with or without positional parameters, column metadata and an XML write are
 * offered, and close is governed by a ResultSetFlag. getType returns one of the int codes declared
 * here.
 */
package com.ralnoro.iquery.execution2;

import org.w3c.dom.Element;

public interface ResultSetInterface extends SummarizationInterface
{
    static final String MULTI_DIMENSIONAL = "MultiDimensional";        // NON-NLS    
    static final String TABULAR = "Tabular";                           // NON-NLS

	/**
	 * Codes returned by getType(); both implementations in this package return TABULAR_LIVE.
	 */
	static final int MULTI_DIMENSIONAL_LIVE = 0;
	static final int TABULAR_LIVE = 1;
	static final int TABULAR_EMBEDDED = 2;
	static final int MULTI_DIMENSIONAL_EMBEDDED = 3;

	public ResultSetColumnMetaData getResultSetColumnMetaData()
			throws ExecutionException;

	public void close() throws ExecutionException;

	public void setQuery(String query) throws ExecutionException;

	public String getQuery() throws ExecutionException;

	public void setResultSetFlag(ResultSetFlag flag)
			throws ExecutionException;

	public ResultSetFlag getResultSetFlag() throws ExecutionException;

	public Object getResultSet() throws ExecutionException;

	public Object getResultSet(String[] params) throws ExecutionException;

	public Object getResultSet(Object[] params) throws ExecutionException;

	public void write(Element element) throws ExecutionException;

	public int getType() throws ExecutionException;
}
