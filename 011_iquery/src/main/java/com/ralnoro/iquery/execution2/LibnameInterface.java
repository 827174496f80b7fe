package com.ralnoro.iquery.execution2;

/**
 * The <code>LibnameInterface</code> interface an object that can set and get library name settings for libname statements issued through the execution object.
 * 
 *
 */
public interface LibnameInterface
{
	/**
	 * Sets the <code>connection</code>
	 * 
	 * @param conn  The <code>connection</code> to set.
	 */
	void setConnection( ConnectionInterface conn );
	
	/**
	 * Gets the <code>connection</code>
	 * 
	 * @return   The connection.
	 */
	ConnectionInterface getConnection();
	
	/**
	 * Sets the <code>name</code>
	 * 
	 * @param name The <code>name</code> to set.
	 */
	void setName( String name );
	
	/**
	 * Gets the <code>name</code>.
	 * 
	 * @return  The name.
	 */
	String getName();
	
	/**
	 * Sets the <code>engine</code>
	 * 
	 * @param engine The <code>engine</code> to set.
	 */
	void setEngine( String engine );
	
	/**
	 * Gets the <code>engine</code>
	 * 
	 * @return The engine.
	 */
	String getEngine();
	
	/**
	 * Sets the <code>path</code>
	 * 
	 * @param path The <code>path</code> to set.
	 */
	void setPath( String path );
	
	/**
	 * Gets the <code>path</code>.
	 * 
	 * @return The path.
	 */
	String getPath();
	
	/**
	 * Sets the <code>option</code>
	 * 
	 * @param option The <code>option</code> to set.
	 */
	void setOption( String option );
	
	/**
	 * Gets the <code>option</code>
	 * 
	 * @return  The option.
	 */
	String getOption();
	
	/**
	 * Sets the full <code>statement</code>.
	 * 
	 * @param statement The <code>statement</code> to set.
	 */
	void setStatement( String statement );
	
	/**
	 * Gets the full <code>statement</code>.
	 * 
	 * @return The statement.
	 */
	String getStatement();
	
	/**
	 * Assigns the libname.
	 * 
	 * @exception ExecutionException if an error occurs.
	 */
	void assign() throws ExecutionException;

	/**
	 * Deassigns the libname.
	 * 
	 * @exception ExecutionException if an error occurs.	 
	 */
	void deassign() throws ExecutionException;
}
