/*
 * Runs a SQL query on a connection taken from a DataSource, or wraps a JDBC ResultSet opened
 * elsewhere, and exposes the rows as a row set, a cached string grid and XML. A query with a '?'
 * after its first character is prepared in the constructor and executed only when
 * getResultSet(Object[]) binds the parameters; any other query runs at once. The data source's
 * summarization supplies the by-groups and the per-parameter numeric conversion flags. The result
 * set, statements and connections are shared fields that releaseResources closes unless the flag
 * is NOCLOSE. GetRowCount and getStringCell read the whole result into a cache on first use and
 * then re-run the query.
 */
package com.ralnoro.iquery.execution2;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.strategies.sas.report.xml.EmbeddedData;
import com.ralnoro.iquery.util.Logger;
import com.ralnoro.storage.jdbc.JDBCDataTypeInfo;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.sql.RowSet;

import org.w3c.dom.Element;

/**
 * ResultSetInterface that wraps a java.sql.ResultSet object.
 */
public class TabularResultSet implements ResultSetInterface
{
    /**
     * Source of _sqlConnection in the DataSource constructor; releaseResources closes the JDBC
     * connection taken from it, not this object.
     */
    protected ConnectionInterface _connection = null;
    protected Connection _sqlConnection = null;
    protected Statement _statement = null;
    protected ResultSet _resultSet = null;
    private RowSet _rowSet = null;
    protected ResultSetMetaData _metaData = null;
    /**
     * Set from the metadata whenever a result set is opened; stays 0 for a prepared query until
     * getResultSet(Object[]) executes it.
     */
    protected int _numCols = 0;
    /**
     * Only getData increments this, once per row read; a value of zero or less is GetRowCount's
     * cue to fetch.
     */
    protected int _numRows = 0;
    /**
     * Maps a row number (an Integer starting at 1) to a String[] of column values, built by
     * getData; null until the first fetch.
     */
    protected Hashtable _cache = null;
    protected String _query = null;
    /**
     * True when the query has a '?' past its first character; then _statement stays null and
     * _preparedStatement holds the query.
     */
    private boolean _isPreparedStmt = false;
    private PreparedStatement _preparedStatement = null;
    private List _byGroups = null;
    /**
     * Per-parameter flags from the data source's Summarization; when entry i equals "yes",
     * ignoring case, string parameter i is bound as a double.
     */
    private List _numConverts = null;
    private DataSource _dataSource = null;
    /**
     * Starts as CLOSE, so close() releases everything unless a caller switches to NOCLOSE.
     */
    private ResultSetFlag _resultSetFlag = ResultSetFlag.CLOSE;
    /**
     * Extra connection handed in through setConnection and closed last by releaseResources.
     */
    private com.ralnoro.services.connection.ConnectionInterface _pfsConnection = null;

    public TabularResultSet() throws ExecutionException
    {
    }

    /**
     * Wraps a result set opened elsewhere; no statement or JDBC connection is held, so
     * releaseResources closes only this result set, plus any connection given through
     * setConnection.
     */
    public TabularResultSet(ResultSet resultSet) throws ExecutionException
    {
        _resultSet = resultSet;

        try
        {
            _metaData = _resultSet.getMetaData();
            _numCols = _metaData.getColumnCount();
            // getResultSet() returns this row set, not the raw result set.
            _rowSet = new SQLRowSet(_resultSet);
        }
        catch (SQLException sqle) 
        {
            throw new ExecutionException(sqle,IQDataServicesResourceBundle
                .getStringResource("TabularResultSet.TabularResultSet.SQLException.txt"));
        }
    }

    public TabularResultSet(DataSource dataSource, String query)
        throws ExecutionException
    {
        try
        {
            _dataSource = dataSource;
            if (_dataSource != null) {
	            // The numeric convert list is read through a cast, so getSummarization() must
	            // return a Summarization here; any other SummarizationInterface fails the cast and
	            // lands in the generic catch below.
	            if (_dataSource.getSummarization() != null) {
	                _byGroups = _dataSource.getSummarization()
	                    .getByGroups();
	                _numConverts = ((Summarization)_dataSource.getSummarization())
	                    .getNumConverts();
	            }
            }
            _connection = dataSource.getConnection();
            // The data source decides whether formats are applied and passes that choice through
            // to the connection.
            _sqlConnection = _connection.getConnection(
            		_dataSource.getFormatApplied());

            if (_sqlConnection == null)
            {
                throw new ExecutionException (IQDataServicesResourceBundle
                .getStringResource("TabularResultSet.TabularResultSet.noconnection.txt"));
            }

            _query = query;
            // indexOf > 0 means a '?' at position 0 is not counted; for "SELECT * FROM T WHERE A =
            // ?" the index is 26, so the query is prepared.
            _isPreparedStmt = _query.indexOf("?") > 0; // NON-NLS
            if (_isPreparedStmt)
            {
                // Scroll-insensitive and read-only like the plain statement; nothing runs until
                // getResultSet(Object[]) binds the parameters.
                _preparedStatement = _sqlConnection.prepareStatement(_query,
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            }
            else
            {
                _statement = _sqlConnection.createStatement(
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                // Plain queries execute immediately, so the metadata, column count and row set are
                // ready when the constructor returns.
                _resultSet = _statement.executeQuery(_query);
                _metaData = _resultSet.getMetaData();
                _numCols = _metaData.getColumnCount();
                _rowSet = new SQLRowSet(_resultSet);
            }
        }
        catch (SQLException sqle)
        {
            Logger.error(sqle.getMessage(), this);
            // Closes whatever was opened before the failure, such as the connection and statement
            // for a bad query, then rethrows.
            releaseAfterFailure();
            throw new ExecutionException(sqle, sqle.getMessage());
        }
        catch (OutOfMemoryError oom)
        {
            Logger.error("Error: memory error.", this); // NON-NLS
            releaseAfterFailure();
            throw new ExecutionException(IQDataServicesResourceBundle
                .getStringResource("TabularResultSet.TabularResultSet.outofmemory.txt"));
        }
        catch (Exception e)
        {
            Logger.error(e.getMessage(), this);
            releaseAfterFailure();
            throw new ExecutionException(e, e.getMessage());
        }
    }

    /**
     * Wraps releaseResources so that a failure while closing is only logged, leaving the
     * constructor's exception as the one the caller sees.
     */
    private void releaseAfterFailure()
    {
        try
        {
            releaseResources();
        }
        catch (ExecutionException ee)
        {
            Logger.error(ee.getMessage(), this);
        }
    }

    public ResultSetColumnMetaData getResultSetColumnMetaData()
            throws ExecutionException
    {
        // Only _resultSet is checked; for a prepared query it stays null until
        // getResultSet(Object[]) runs, so this throws before then.
        if (_resultSet == null)
        {
            throw new ExecutionException(IQDataServicesResourceBundle
                .getStringResource("TabularResultSet.getResultSetColumnMetaData.resultsetnull.txt"));
        }
        else
        {
            return new ResultSetColumnMetaData(_metaData);
        }
    }

    /**
     * Close resource
     * 
     */
    public void close() throws ExecutionException
    {
        releaseResources();
    }

    /**
    * Closes the result set and statements along with the database connection;
    * nothing is closed when _resultSetFlag, set by setResultSetFlag(), is NOCLOSE.
    */
    public void releaseResources() throws ExecutionException
    {
        // Returns before touching anything, so with NOCLOSE the result set, statements and
        // connections stay open and no field is cleared.
        if (_resultSetFlag.equals(ResultSetFlag.NOCLOSE)) return;

        // Closes in dependency order: result set, statements, JDBC connection, then the extra
        // connection; each field is set to null so a second call skips it.
        try
        {
            if (_resultSet != null) {
                _resultSet.close();
                _resultSet = null;
            }
            if (_statement != null) {
                _statement.close();
                _statement = null;
            }
            if (_preparedStatement != null) {
                _preparedStatement.close();
                _preparedStatement = null;
            }
            if (_sqlConnection != null) {
                _sqlConnection.close();
                _sqlConnection = null;
            }
            if (_pfsConnection != null) {
                _pfsConnection.close();
                _pfsConnection = null;
            }
            Logger.debug("IQ ResultSetInterface: close() is done.", this); // NON-NLS
        }
        catch (SQLException sqle)
        {
            // A SQLException from any close stops the sequence, so the items after it stay open;
            // it is logged and rethrown as ExecutionException.
            Logger.error(sqle.getMessage(), this);
            throw new ExecutionException(sqle, sqle.getMessage());
        }
    }

    public void setQuery(String query) throws ExecutionException
    {
        // Only the stored text changes; a statement already prepared is not rebuilt, though
        // fetchData re-runs _statement with this new text.
        _query = query;
    }

    public String getQuery() throws ExecutionException
    {
        return _query;
    }

    /**
     * The flag must not be null, because releaseResources calls equals on it first.
     */
    public void setResultSetFlag(ResultSetFlag flag) throws ExecutionException
    {
        _resultSetFlag = flag;
    }

    public ResultSetFlag getResultSetFlag() throws ExecutionException
    {
        return _resultSetFlag;
    }

    public Object getResultSet() throws ExecutionException
    {
        Logger.debug("Returned JDBC ResultSet from getResultSet.", this); // NON-NLS
        // Returns the row set built at the last execution, or null for a prepared query not yet
        // run with parameters.
        return _rowSet;
    }

    public Object getResultSet(String[] params) throws ExecutionException
    {
        // The cast sends the String array through the Object[] overload, where every element takes
        // the String branch.
        return getResultSet((Object[]) params);
    }

    public Object getResultSet(Object[] params) throws ExecutionException
    {
        // For a plain query the parameters are ignored and the existing row set comes back.
        if (_isPreparedStmt && _preparedStatement != null)
        {
            try
            {
                // JDBC parameter indexes start at 1, so params[i] binds to position i + 1; types
                // not checked below, such as null or Long, are left unbound.
                for (int i = 0; i < params.length; i++)
                {
                    // a string param is bound as a double when its num-convert entry is "yes"
                    if (params[i] instanceof String)
                    {
                        Logger.debug("instanceof String parameter : " // NON-NLS
                                 + ((String)params[i]), this);

                        boolean convert = false;
                        double numValue = 0.;
                        if (_numConverts != null) {
                            int k = 0;
                            // Walks to entry i of the convert list; with ["no", "YES"] and params
                            // {"abc", "3.5"}, "abc" binds as a string at 1 and 3.5 as a double at
                            // 2.
                            for (Iterator it = _numConverts.iterator();
                                 it.hasNext();k++)
                            {
                                String convert1 = (String)it.next();
                                if (k == i && convert1.equalsIgnoreCase("yes"))
                                {
                                    convert = true;
                                    // A string that is not a number throws NumberFormatException
                                    // here, which the generic catch rethrows as
                                    // ExecutionException.
                                    numValue = Double
                                        .parseDouble((String)params[i]);
                                    Logger .debug(
                                        "---Convert String to double : "// NON-NLS
                                         + numValue, this);

                                    break;
                                }
                            }
                        }

                        if (convert)
                        {
                            _preparedStatement.setDouble(i + 1, numValue);
                        }
                        else
                        {
                            _preparedStatement.setString(i + 1, (String)params[i]);
                        }
                    }

                    if (params[i] instanceof Integer)
                    {
                        Logger.debug("instanceof Integer parameter : " // NON-NLS
                                 + ((Integer)params[i]), this);
                        _preparedStatement.setInt(i + 1, ((Integer)params[i]).intValue());
                    }

                    if (params[i] instanceof Double)
                    {
                        Logger.debug("instanceof Double parameter : " // NON-NLS
                                 + ((Double)params[i]), this);
                        _preparedStatement.setDouble(i + 1, ((Double)params[i]).doubleValue());
                    }

                    if (params[i] instanceof Float)
                    {
                        Logger.debug("instanceof Float parameter : " // NON-NLS
                                 + ((Float)params[i]), this);
                        _preparedStatement.setFloat(i + 1, ((Float)params[i]).floatValue());
                    }
                }

                // Each call re-executes with the current bindings and replaces _resultSet, the
                // metadata, the column count and the row set.
                _resultSet = _preparedStatement.executeQuery();
                _metaData = _resultSet.getMetaData();
                _numCols = _metaData.getColumnCount();
                _rowSet = new SQLRowSet(_resultSet);
            }
            catch (SQLException sqle)
            {
                Logger.error(sqle.getMessage(), this);
                throw new ExecutionException(sqle, sqle.getMessage());
            }
            catch (OutOfMemoryError oom)
            {
                Logger.error("java.lang.OutOfMemoryError thrown.", this); // NON-NLS
                throw new ExecutionException(IQDataServicesResourceBundle
                    .getStringResource("TabularResultSet.getResultSet.outofmemory.txt"));
            }
            catch (Exception e)
            {
                Logger.error(e.getMessage(), this);
                throw new ExecutionException(e, e.getMessage());
            }
        }

        Logger.debug("Returned JDBC ResultSet from getResultSet.", this); // NON-NLS
        return _rowSet;
    }

    /**
     * Sets the by group list.
     * 
     * @param bygroups A list of by groups. A pair of compound value for each group.
     */
    public void setByGroups(List bygroups)
    {
        _byGroups = bygroups;
    }

    /**
     * Gets the by group list.
     * 
     * @return A list of by groups. A pair of compound value for each group.
     */
    public List getByGroups()
    {
        return _byGroups;
    }

    /**
     * Prints the database information, column names, column types and rows to standard output.
     */
    public void displayResultSet() throws ExecutionException
    {
        try
        {
            // For the wrapping constructor this connection is null, so reading its metadata fails
            // into the inner catch and only a warning is logged.
            Connection conn = getSqlConnection();
            // The row set is read as a java.sql.ResultSet, which RowSet extends.
            ResultSet rs = (ResultSet)this.getResultSet();
            int i, loop;
            try
            {
                DatabaseMetaData dbmd = conn.getMetaData();
                System.out.println(IQDataServicesResourceBundle.getMessageString(
            		"TabularResultSet.displayResultSet.driver.fmt.txt",//NON-NLS
                            new Object[]{dbmd.getDatabaseProductName()})); 
                System.out.println(IQDataServicesResourceBundle.getMessageString(
            		"TabularResultSet.displayResultSet.database.fmt.txt",//NON-NLS
                            new Object[]{dbmd.getDriverName()})); 
            }
            catch (Exception e)
            {
                Logger.error("Warning: This driver does not support DatabaseMetaData.", this); // NON-NLS
            }

            ResultSetMetaData rsmd = rs.getMetaData();
            loop = rsmd.getColumnCount();
            for (i = 1; i <= loop; i++)
            {
                System.out.print(rsmd.getColumnName(i) + "  "); // NON-NLS
            }
            System.out.println();
            for (i = 1; i <= loop; i++)
            {
                System.out.print(JDBCDataTypeInfo.getJDBCTypeString(rsmd
                        .getColumnType(i)) + "-" + rsmd.getColumnTypeName(i)
                        + "-" + "  "); // NON-NLS
            }
            System.out.println();

            // Prints rows until next() returns false, which leaves the row set past its last row.
            while (rs.next())
            {
                for (i = 1; i <= loop; i++)
                {
                    System.out.print(rs.getString(i) + " "); // NON-NLS
                }
                System.out.println();
            }
        }
        catch (Exception e) 
        {
            Logger.error(e.getMessage(), this, e);
            throw new ExecutionException(e, e.getMessage());
        }
    }

    /**
     * get number of columns in result set
     * 
     * @return number of columns
     */
    public int getColumnCount()
    {
        return _numCols;
    }

    /**
     * get number of rows in result set
     * 
     * @return number of rows
     */
    public int GetRowCount()
    {
        // Fetching happens whenever the count is not positive, so an empty result is fetched again
        // on every call.
        if (_numRows <= 0)
            fetchData();
        return _numRows;
    }

    /**
     * get value of the indicated cell
     * 
     * @param row         row ordinal
     * @param col         column ordinal
     * @return            String
     */
    public String getStringCell(int row, int col)
    {
        String[] acols = null;
        String curcol = null;

        // Reads the whole result into the cache on first use.
        if (_cache == null)
            fetchData();

        // Both indexes start at 1: row is the key getData assigned, and col - 1 picks from the
        // array, so row 2, col 3 gives the third value of the second row read. Rows outside 1 to
        // GetRowCount() have no entry.
        acols = (String[])_cache.get(new Integer(row));
        curcol = acols[col - 1];

        return curcol;
    }

    protected Connection getSqlConnection()
    {
        return _sqlConnection;
    }

    protected void fetchData()
    {
        try
        {
            // getData reads _resultSet to its end; the query is then run again so _resultSet sits
            // before its first row for later readers such as write.
            getData();
            if (_statement != null || _preparedStatement != null)
            {
                _resultSet.close();
                // Only the statement kind that exists is re-executed; a wrapped result set with no
                // statement is left at its end.
                _resultSet = (_statement != null) ? _statement.executeQuery(_query)
                    : _preparedStatement.executeQuery();
                _metaData = _resultSet.getMetaData();
            }

        }
        catch (SQLException sqle)
        {
            // Failures are only logged; callers see whatever was cached before the error.
            Logger.error(sqle.getMessage(), this);
        }
        catch (OutOfMemoryError oom)
        {
            Logger.error("Error: memory error.", this); // NON-NLS
        }
        catch (Exception e)
        {
            Logger.error(e.getMessage(), this);
        }
    }

    protected void getData()
    {
        String[] row = null;

        try
        {
            // A fresh table replaces any earlier cache.
            _cache = new Hashtable();
            while (_resultSet.next())
            {

                row = new String[_numCols];
                for (int i = 0; i < _numCols; i++)
                {
                    // Every column is read with getString, so values are stored as text, or null
                    // for SQL NULL.
                    row[i] = _resultSet.getString(i + 1);
                    Logger.debug(_resultSet.getString(i + 1), this);
                }
                _numRows++;
                // Keys start at 1 because the count is incremented before it becomes the key.
                _cache.put(new Integer(_numRows), row);
                Logger.debug("", this);
            }
        }
        catch (SQLException sqle)
        {
            Logger.error(sqle.getMessage(), this);
        }
        catch (OutOfMemoryError oom)
        {
            Logger.error("Error: memory error.", this); // NON-NLS
        }
        catch (Exception e)
        {
            Logger.error(e.getMessage(), this);
        }

    }
    
    public void write(Element parent) throws ExecutionException
    {
        try {
            // EmbeddedData reads the raw _resultSet, not the row set, so what it sees depends on
            // earlier reads such as fetchData.
            EmbeddedData em = new EmbeddedData(_resultSet);
            em.write(parent);
        } catch (SQLException sqle) {
            Logger.error(sqle.getLocalizedMessage(), this, sqle);
            throw new ExecutionException(sqle, sqle.getMessage());
        }
        catch (OutOfMemoryError oom) {
            Logger.error(oom.getLocalizedMessage(), this, oom);
            throw new ExecutionException(IQDataServicesResourceBundle.getStringResource("TabularResultSet.write.outofmemory.txt"));
        } catch (Exception e) {
            Logger.error(e.getLocalizedMessage(), this, e);
            throw new ExecutionException(e, e.getMessage());
        }
    }

    /**
     * Held only so that releaseResources can close it after the JDBC objects.
     */
    public void setConnection(com.ralnoro.services.connection.ConnectionInterface pfsConnection)
    {
        _pfsConnection = pfsConnection;
    }

	/**
	 * @param rowSet
	 */
    protected void setRowSet(RowSet rowSet) {
		// Replaces what getResultSet returns without changing _resultSet or the metadata.
		_rowSet = rowSet;
	}
    
	/* (non-Javadoc)
	 * @see com.ralnoro.iquery.execution2.ResultSetInterface#getType()
	 */
	public int getType() throws ExecutionException {
	    // Reported as a live tabular set whichever constructor was used.
	    return ResultSetInterface.TABULAR_LIVE;
	}
}
