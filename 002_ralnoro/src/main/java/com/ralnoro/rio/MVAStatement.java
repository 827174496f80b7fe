/*
 * Runs SQL through the connection's XUtil and keeps at most one open result. executeQuery wraps
 * the server's query id in an MVAResultSet linked back to this statement, while executeUpdate
 * stores the server's update count. Each execution first closes the previous result and resets the
 * count to -1. xUtil refuses work once the statement is closed or has no connection. execute picks
 * between the two calls by a leading "select", and settings like max rows, fetch size and timeout
 * are only stored and returned.
 */
package com.ralnoro.rio;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * Statement base of the driver: a query is opened on the server through the connection's XUtil
 * and read through an MVAResultSet; any other statement runs as an update.
 */
public class MVAStatement implements Statement {

    protected MVAConnection m_connection;
    private MVAResultSet m_resultSet;
    /**
     * -1 means there is no update count, as when a query result is current or nothing has run.
     */
    private int m_updateCount = -1;
    private int m_maxRows, m_maxFieldSize = 32767, m_fetchSize, m_queryTimeout;
    private boolean m_closed;
    private SQLWarning m_warnings;

    /**
     * Leaves m_connection null, so every execute fails in xUtil until a connection is assigned.
     */
    public MVAStatement() throws SQLException {
    }

    public MVAStatement(MVAConnection connection) throws SQLException {
        m_connection = connection;
    }

    /**
     * Returns the exception rather than throwing it, so callers write throw unsupported() and the
     * compiler sees the method end.
     */
    static SQLException unsupported() {
        return MVAResultSet.unsupported();
    }

    protected XUtil xUtil() throws SQLException {
        // Error 32 is raised before any server call.
        if (m_closed || m_connection == null) MVALocalizedError.throwLocalizedException(32);
        return m_connection.getXUtil();
    }

    public ResultSet executeQuery(String sql) throws SQLException {
        XUtil x = xUtil();
        // The previous result is closed before the server call, so even a failed query leaves no
        // old result open.
        closeResult();
        // Initialized only so id is definitely assigned after the catch.
        int id = 0;
        try {
            id = x.executeQuery(sql, true);
        } catch (RemoteException e) {
            MVALocalizedError.throwLocalizedException(33, new Object[] {sql}, e);
        }
        m_resultSet = new MVAResultSet(id, x);
        m_resultSet.setStatement(this);
        return m_resultSet;
    }

    public int executeUpdate(String sql) throws SQLException {
        XUtil x = xUtil();
        closeResult();
        try {
            m_updateCount = x.executeUpdate(sql);
        } catch (RemoteException e) {
            MVALocalizedError.throwLocalizedException(33, new Object[] {sql}, e);
        }
        return m_updateCount;
    }

    public boolean execute(String sql) throws SQLException {
        // Ignores case and leading blanks, so "  SELECT x" runs as a query while "(select x" or
        // "with ... select" runs as an update.
        if (sql.trim().regionMatches(true, 0, "select", 0, 6)) {
            executeQuery(sql);
            return true;
        }
        executeUpdate(sql);
        return false;
    }

    private void closeResult() throws SQLException {
        if (m_resultSet != null) m_resultSet.close();
        m_resultSet = null;
        // Resetting the count keeps a stale update count from surviving a later query or close.
        m_updateCount = -1;
    }

    public ResultSet getResultSet() { return m_resultSet; }
    public int getUpdateCount() { return m_updateCount; }
    /**
     * Each execution yields a single result, so this closes it and reports false; getUpdateCount
     * then returns -1.
     */
    public boolean getMoreResults() throws SQLException {
        closeResult();
        return false;
    }
    /**
     * The current argument is ignored; the open result is always closed.
     */
    public boolean getMoreResults(int current) throws SQLException { return getMoreResults(); }
    public int getMaxRows() { return m_maxRows; }
    public void setMaxRows(int max) { m_maxRows = max; }
    public int getMaxFieldSize() { return m_maxFieldSize; }
    public void setMaxFieldSize(int max) { m_maxFieldSize = max; }
    public int getFetchSize() { return m_fetchSize; }
    public void setFetchSize(int rows) { m_fetchSize = rows; }
    public int getFetchDirection() { return ResultSet.FETCH_FORWARD; }
    public void setFetchDirection(int direction) throws SQLException {
        // Only forward fetching is accepted; any other direction fails.
        if (direction != ResultSet.FETCH_FORWARD) throw unsupported();
    }
    public int getQueryTimeout() { return m_queryTimeout; }
    public void setQueryTimeout(int seconds) { m_queryTimeout = seconds; }
    public void setEscapeProcessing(boolean enable) { }
    public int getResultSetType() { return ResultSet.TYPE_FORWARD_ONLY; }
    /**
     * These three report fixed values that no setter changes.
     */
    public int getResultSetConcurrency() { return ResultSet.CONCUR_UPDATABLE; }
    public int getResultSetHoldability() { return ResultSet.HOLD_CURSORS_OVER_COMMIT; }
    public Connection getConnection() { return m_connection; }
    public SQLWarning getWarnings() { return m_warnings; }
    public void clearWarnings() { m_warnings = null; }
    public boolean isClosed() { return m_closed; }
    public void close() throws SQLException {
        // A second close skips closeResult and only keeps the flag set.
        if (!m_closed) closeResult();
        m_closed = true;
    }
    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Only this object itself can be unwrapped; any other interface fails as unsupported.
        if (iface.isInstance(this)) return iface.cast(this);
        throw unsupported();
    }
    public boolean isWrapperFor(Class<?> iface) { return iface.isInstance(this); }


    // JDBC methods the driver does not support
    public void cancel() throws java.sql.SQLException {
        // Each method below throws at once without touching the connection or the current result.
        throw unsupported();
    }
    public void setCursorName(java.lang.String name) throws java.sql.SQLException {
        throw unsupported();
    }
    public void addBatch(java.lang.String sql) throws java.sql.SQLException {
        throw unsupported();
    }
    public void clearBatch() throws java.sql.SQLException {
        throw unsupported();
    }
    public int[] executeBatch() throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.ResultSet getGeneratedKeys() throws java.sql.SQLException {
        throw unsupported();
    }
    public int executeUpdate(java.lang.String sql, int autoGeneratedKeys) throws java.sql.SQLException {
        throw unsupported();
    }
    public int executeUpdate(java.lang.String sql, int[] columnIndexes) throws java.sql.SQLException {
        throw unsupported();
    }
    public int executeUpdate(java.lang.String sql, java.lang.String[] columnNames) throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean execute(java.lang.String sql, int autoGeneratedKeys) throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean execute(java.lang.String sql, int[] columnIndexes) throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean execute(java.lang.String sql, java.lang.String[] columnNames) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setPoolable(boolean poolable) throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean isPoolable() throws java.sql.SQLException {
        throw unsupported();
    }
    public void closeOnCompletion() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean isCloseOnCompletion() throws java.sql.SQLException {
        throw unsupported();
    }
}
