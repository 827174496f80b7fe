/*
 * Runs one SQL text over a JDBC connection built on the execution context's workspace, and stores
 * the rows as the context's result. execute opens the connection, createStatement makes a
 * scrollable read-only statement capped by the options' row limit, and createTable runs the text
 * and wraps the result set. When the retrieval policy enables offline result sets, the rows go
 * into a page-file-backed CachedTabularResultSet tied to the business query; otherwise a plain
 * TabularResultSet wraps the live result set.
 */
package com.ralnoro.iquery.execution.instructions;

import com.ralnoro.iom.SAS.IWorkspace;
import com.ralnoro.iquery.dataretrieval.OfflineResultSetConfiguration;
import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution.relational.offline.CachedTabularResultSet;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.TabularResultSet;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.util.Logger;
import com.ralnoro.rio.MVAConnection;
import com.ralnoro.services.connection.ConnectionInterface;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

public class SQLInstruction extends AbstractExecutionInstruction {

	/**
	 * Supplies the formatting flag for the connection and the row cap for the statement;
	 * createConnection, createStatement and toString all dereference it.
	 */
	ExecutionOptions _executionOptions = null;
	String _jdbcStatementString = null;
	/**
	 * Matters only on the offline path, where PageFile.setBusinessQuery rejects anything that is
	 * not a DataSelection, null included, with IllegalArgumentException.
	 */
	BusinessQuery _businessQuery = null;

	/**
	 * Leaves the business query null, so this form only completes when the context's policy has
	 * offline result sets disabled.
	 */
	public SQLInstruction( String statementString, ExecutionOptions executionOptions) {
		this(statementString, executionOptions, null);
	}

	public SQLInstruction( String statementString, ExecutionOptions executionOptions, DataSelection businessQuery) {
		setExecutionOptions(executionOptions);
		_jdbcStatementString = statementString;
		setBusinessQuery(businessQuery);
	}


	public void execute( ) throws ExecutionException {

		Connection connection = createConnection();
		Logger.debug("Executing an SQL query", this);

		createTable(createStatement(connection));


	}

	protected Connection createConnection() throws ExecutionException {
		IWorkspace workspace = getExecutionContext().getWorkspace();

		Properties props = new Properties();
		Connection c=null;

		String applyStrings=null;

		// The flag reaches the connection as the text property applyFormats, "True" for formatted
		// output and "False" otherwise.
		if(getExecutionOptions().isFormatted()){
			applyStrings = "True"; 
		}else{
			applyStrings = "False";
		}
		props.put("applyFormats", applyStrings);

		try {
			c = new MVAConnection(workspace,props);
		} catch (SQLException e) {			
			throw new ExecutionException(e,"Unable to create SQL Connection");
		}

		return c;
	}

	protected Statement createStatement(Connection connection) throws ExecutionException {
		// Scrolling matters on the offline path, because PageFile moves the cursor with
		// beforeFirst, absolute and last, which a forward-only set would not allow.
		try {
			// scroll-insensitive, read-only results
			Statement st = connection.createStatement(
					ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);

			// A negative limit such as -1 leaves the driver default; 0 is passed on and in JDBC
			// means no limit, while 500 caps the result at 500 rows.
			if (getExecutionOptions().getMaxOutputRows() > -1)
				st.setMaxRows(getExecutionOptions().getMaxOutputRows());

			return st;

		} catch (SQLException e) {
			throw new ExecutionException(e, IQDataServicesResourceBundle.getStringResource("SQLInstruction.createStatement.SQLException.txt"));
		}
	}

	protected void createTable(Statement st) throws ExecutionException {

		ResultSet rs = null;

		try {
			rs = st.executeQuery(getJDBCStatementString());
		} catch (SQLException e) {			
			throw new ExecutionException(e, IQDataServicesResourceBundle.getStringResource("SQLInstruction.createTable.SQLException.txt"));
		}
		TabularResultSet ttable = null;
		ExecutionContext ec = getExecutionContext();
		RetrievalPolicy rp = ec.getRetrievalPolicy();
		OfflineResultSetConfiguration orsc = rp.getOfflineResultSetConfiguration();
		ConnectionInterface connection = ec.getConnection();

		// The policy is read from the context at run time, so the same instruction can yield a
		// cached or a live table depending on where it runs.
		if (orsc.isOfflineResultSetsEnabled() ) {
			try {
				ttable = new CachedTabularResultSet(rs, getBusinessQuery(), rp);
				ttable.setConnection(connection);
				// since we have already made the table, release the result set cache.
				ttable.releaseResources();
			} catch (GenerationException e) {		
				throw new ExecutionException(e, IQDataServicesResourceBundle.getStringResource("SQLInstruction.createTable.GenerationException.txt"));
			} 
		} else {
			ttable = new TabularResultSet(rs);
			ttable.setConnection(connection);
		}



		// The table replaces whatever the context held; callers read the rows from the context,
		// not from this method.
		getExecutionContext().setResult(ttable);

	}

	public String getJDBCStatementString() {
		return _jdbcStatementString;
	}

	public void setJDBCStatementString(String string) {
		_jdbcStatementString = string;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// The options text and the SQL text are joined with no separator.
		StringBuffer ret = new StringBuffer();
		ret.append(getExecutionOptions().toString());
		ret.append(_jdbcStatementString);
		return ret.toString();
	}
	public ExecutionOptions getExecutionOptions() {
		return _executionOptions;
	}
	public void setExecutionOptions(ExecutionOptions options) {
		_executionOptions = options;
	}
	private BusinessQuery getBusinessQuery() {
		return _businessQuery;
	}
	private void setBusinessQuery(BusinessQuery query) {
		this._businessQuery = query;
	}
}
