/*
 * Holds a JDBC ResultSet given through setResultSet, returns it from the no-argument
 * getResultSet(), and reports it as tabular live through getType(). The other interface methods
 * return null or do nothing. The stored result set is its only state, and close() leaves it open
 * for whoever supplied it.
 */
package com.ralnoro.iquery.execution2;

import java.sql.ResultSet;
import java.util.List;

import org.w3c.dom.Element;

public class SASResultSet implements ResultSetInterface
{
	/**
	 * Null until setResultSet runs; getResultSet() then hands back this same object.
	 */
	ResultSet _resultSet = null;

	public void setResultSet(ResultSet resultSet)
	{
		_resultSet = resultSet;
	}

	 /* (non-Javadoc)
	 * @see com.ralnoro.iquery.execution2.ResultSetInterface#getResultSetColumnMetaData()
	 */
	public ResultSetColumnMetaData getResultSetColumnMetaData()
			throws ExecutionException
	{
		// Callers get null, not metadata, so code that needs columns must read them from the
		// object getResultSet() returns.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.iquery.execution2.ResultSetInterface#close()
	 */
	public void close() throws ExecutionException
	{
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.iquery.execution2.ResultSetInterface#setQuery(java.lang.String)
	 */
	public void setQuery(String query) throws ExecutionException
	{
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.iquery.execution2.ResultSetInterface#getQuery()
	 */
	public String getQuery() throws ExecutionException
	{
		return null; 
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.iquery.execution2.ResultSetInterface#setResultSetFlag(com.ralnoro.iquery.execution2.ResultSetFlag)
	 */
	public void setResultSetFlag(ResultSetFlag flag)
			throws ExecutionException
	{
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.iquery.execution2.ResultSetInterface#getResultSetFlag()
	 */
	public ResultSetFlag getResultSetFlag() throws ExecutionException
	{
		return null; 
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.iquery.execution2.ResultSetInterface#getResultSet()
	 */
	public Object getResultSet() throws ExecutionException
	{
		return _resultSet; 
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.iquery.execution2.ResultSetInterface#getResultSet(java.lang.String[])
	 */
	public Object getResultSet(String[] params) throws ExecutionException
	{
		// Parameters are not applied; this returns null rather than the stored result set.
		return null; 
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.iquery.execution2.ResultSetInterface#getResultSet(java.lang.Object[])
	 */
	public Object getResultSet(Object[] params) throws ExecutionException
	{
		return null; 
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.iquery.execution2.ResultSetInterface#write(org.w3c.dom.Element)
	 */
	public void write(Element element) throws ExecutionException
	{
	}

	/**
	 * The list is discarded; getByGroups() returns null whatever was passed.
	 */
	public void setByGroups(List bygroups) {
	}
	
	/* (non-Javadoc)
	 * @see com.ralnoro.iquery.execution2.ResultSetInterface#getByGroups()
	 */
	public List getByGroups() {
		return null;
	}	

	public int getType() throws ExecutionException {
	    // Same code as TabularResultSet, so getType() cannot tell the two apart.
	    return ResultSetInterface.TABULAR_LIVE;
	}

}
