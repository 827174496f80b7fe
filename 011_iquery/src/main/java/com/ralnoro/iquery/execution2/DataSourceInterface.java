package com.ralnoro.iquery.execution2;

public interface DataSourceInterface
{
	ConnectionInterface getConnection() throws ExecutionException;
	void setConnection(ConnectionInterface conn) throws ExecutionException;
	
	String getDataSourceName() throws ExecutionException;
	void  setDataSourceName(String name) throws ExecutionException;
	
	String getQuery() throws ExecutionException;
	void setQuery(String query) throws ExecutionException;
	
	/**
	 * In DataSource, the String form runs the argument without replacing the stored query. The
	 * no-argument form runs the stored one.
	 */
	ResultSetInterface executeQuery(String query) throws ExecutionException;
	ResultSetInterface executeQuery() throws ExecutionException;
}
