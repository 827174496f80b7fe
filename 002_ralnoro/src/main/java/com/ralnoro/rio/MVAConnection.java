/*
 * Implements a JDBC connection whose work is delegated to one XUtil, chosen when the connection is
 * built. When the rmiurl property is non-empty, that XUtil is fetched from an RMI AppServer;
 * otherwise an RMIUtilImpl is built in this JVM from a URL, data service or workspace. Statements,
 * prepared statements and metadata objects receive this connection and reach the XUtil through
 * getXUtil, which refuses once close has set m_closed. Transaction behaviour is fixed: auto-commit
 * stays on, isolation is TRANSACTION_NONE, and commit and rollback do nothing. Most optional JDBC
 * features throw the shared unsupported exception.
 */
package com.ralnoro.rio;

import com.ralnoro.iom.SAS.IDataService;
import com.ralnoro.iom.SAS.IWorkspace;
import com.ralnoro.rio.rmi.RMIUtilImpl;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Properties;

/**
 * Connection of the driver. Rows are read and written through an XUtil: one made in this JVM over
 * the server's data service, or, when the property rmiurl names an application server
 * (//host:port/AppServer), one that server hands out for the URL.
 */
public class MVAConnection implements Connection {

    /**
     * The single XUtil behind this connection; every statement and metadata object created here
     * reaches the server through it, and close disconnects it.
     */
    private XUtil m_xUtil;
    /**
     * Passed to the XUtil when it is created and returned by getProperties, where the metadata
     * reads username; it is never null because a null argument is replaced by an empty Properties.
     */
    private final Properties m_props;
    /**
     * m_closed only goes from false to true, in close; m_readOnly is only stored and reported
     * back, and nothing in this class acts on it.
     */
    private boolean m_closed, m_readOnly;
    private SQLWarning m_warnings;

    /** Connects to the server the URL jdbc:sasiom://host:port names. */
    public MVAConnection(String url, Properties props) throws SQLException {
        // A non-null props is kept as the same object rather than copied, so the caller's later
        // changes to it are visible here and to the XUtil.
        m_props = props == null ? new Properties() : props;
        // Defaults to the empty string, so a missing rmiurl and an empty one both take the local
        // RMIUtilImpl path below.
        String rmiurl = m_props.getProperty("rmiurl", "");
        try {
            // The cast assumes the object bound at rmiurl implements AppServer; if it does not,
            // the ClassCastException is caught by the generic catch below.
            if (rmiurl.length() > 0)
                m_xUtil = ((AppServer) Naming.lookup(rmiurl)).getXUtil(url, m_props);
            else
                m_xUtil = new RMIUtilImpl(url, m_props);
        } catch (SQLException e) {
            // SQLExceptions from either path are rethrown unchanged, so they keep their own
            // message instead of being wrapped as error 31.
            throw e;
        } catch (Exception e) {
            // Any other failure, such as a failed lookup, an RMI error or a bad cast, is reported
            // as localized error 31 with the cause attached.
            MVALocalizedError.throwLocalizedException(31, null, e);
        }
    }

    /**
     * Builds the XUtil locally over a data service the caller already holds; no rmiurl lookup
     * happens on this path.
     */
    public MVAConnection(IDataService dataService, Properties props) throws SQLException {
        m_props = props == null ? new Properties() : props;
        try {
            m_xUtil = new RMIUtilImpl(dataService, m_props);
        } catch (RemoteException e) {
            MVALocalizedError.throwLocalizedException(31, null, e);
        }
    }

    /**
     * Same as the data service constructor, but the local XUtil is built over a workspace.
     */
    public MVAConnection(IWorkspace workspace, Properties props) throws SQLException {
        m_props = props == null ? new Properties() : props;
        try {
            m_xUtil = new RMIUtilImpl(workspace, m_props);
        } catch (RemoteException e) {
            MVALocalizedError.throwLocalizedException(31, null, e);
        }
    }

    static SQLException unsupported() {
        return MVAResultSet.unsupported();
    }

    /**
     * Gate before every operation that needs the server: after close it reports localized error 32
     * instead of handing out the disconnected XUtil.
     */
    public XUtil getXUtil() throws SQLException {
        if (m_closed) MVALocalizedError.throwLocalizedException(32);
        return m_xUtil;
    }

    public Properties getProperties() { return m_props; }

    /**
     * getXUtil is called only for its closed check, so no statement can be created on a closed
     * connection; the returned XUtil is discarded.
     */
    public Statement createStatement() throws SQLException {
        getXUtil();
        return new MVAStatement(this);
    }
    /**
     * Type, concurrency and holdability are ignored; the metadata reports only forward-only result
     * sets as supported.
     */
    public Statement createStatement(int type, int concurrency) throws SQLException { return createStatement(); }
    public Statement createStatement(int type, int concurrency, int holdability) throws SQLException { return createStatement(); }
    public PreparedStatement prepareStatement(String sql) throws SQLException {
        getXUtil();
        return new MVAPreparedStatement(this, sql);
    }
    public PreparedStatement prepareStatement(String sql, int type, int concurrency) throws SQLException { return prepareStatement(sql); }
    public PreparedStatement prepareStatement(String sql, int type, int concurrency, int holdability) throws SQLException { return prepareStatement(sql); }
    /**
     * Unlike createStatement and prepareStatement, this path makes no closed check and does not
     * pass the SQL text on.
     */
    public CallableStatement prepareCall(String sql) throws SQLException { return new MVACallableStatement(); }
    public CallableStatement prepareCall(String sql, int type, int concurrency) throws SQLException { return prepareCall(sql); }
    public CallableStatement prepareCall(String sql, int type, int concurrency, int holdability) throws SQLException { return prepareCall(sql); }
    public DatabaseMetaData getMetaData() throws SQLException {
        getXUtil();
        return new MVADatabaseMetaData(this);
    }

    /**
     * A second call returns at once. m_closed is set before disconnect, so getXUtil already
     * refuses further use even if disconnect fails.
     */
    public void close() throws SQLException {
        if (m_closed) return;
        m_closed = true;
        try {
            m_xUtil.disconnect();
        } catch (RemoteException e) {
            MVALocalizedError.throwLocalizedException(31, null, e);
        }
    }

    public boolean isClosed() { return m_closed; }
    /**
     * The timeout is ignored. The connection is valid only if it is not closed and the XUtil
     * reports itself connected; an RMI failure during the check counts as invalid instead of being
     * thrown.
     */
    public boolean isValid(int timeout) {
        try {
            return !m_closed && m_xUtil.isConnected();
        } catch (RemoteException e) {
            return false;
        }
    }
    public String nativeSQL(String sql) { return sql; }
    public boolean getAutoCommit() { return true; }
    /**
     * Only true is accepted; asking for false throws, because there are no transactions to commit.
     */
    public void setAutoCommit(boolean autoCommit) throws SQLException {
        if (!autoCommit) throw unsupported();
    }
    /**
     * Both are no-ops, consistent with auto-commit being permanently on.
     */
    public void commit() { }
    public void rollback() { }
    public boolean isReadOnly() { return m_readOnly; }
    public void setReadOnly(boolean readOnly) { m_readOnly = readOnly; }
    public String getCatalog() { return null; }
    public void setCatalog(String catalog) { }
    public String getSchema() { return null; }
    public void setSchema(String schema) { }
    public int getTransactionIsolation() { return TRANSACTION_NONE; }
    /**
     * Only TRANSACTION_NONE is accepted; any other level throws.
     */
    public void setTransactionIsolation(int level) throws SQLException {
        if (level != TRANSACTION_NONE) throw unsupported();
    }
    /**
     * Fixed at HOLD_CURSORS_OVER_COMMIT; setHoldability ignores its argument, so this value never
     * changes.
     */
    public int getHoldability() { return java.sql.ResultSet.HOLD_CURSORS_OVER_COMMIT; }
    public void setHoldability(int holdability) { }
    public SQLWarning getWarnings() { return m_warnings; }
    public void clearWarnings() { m_warnings = null; }
    /**
     * Unwraps only to a type this object already is; any other type throws unsupported.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this)) return iface.cast(this);
        throw unsupported();
    }
    public boolean isWrapperFor(Class<?> iface) { return iface.isInstance(this); }


    // JDBC methods the driver does not support
    public java.util.Map<java.lang.String, java.lang.Class<?>> getTypeMap() throws java.sql.SQLException {
        throw unsupported();
    }
    public void setTypeMap(java.util.Map<java.lang.String, java.lang.Class<?>> map) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.Savepoint setSavepoint() throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.Savepoint setSavepoint(java.lang.String name) throws java.sql.SQLException {
        throw unsupported();
    }
    public void rollback(java.sql.Savepoint savepoint) throws java.sql.SQLException {
        throw unsupported();
    }
    public void releaseSavepoint(java.sql.Savepoint savepoint) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.PreparedStatement prepareStatement(java.lang.String sql, int autoGeneratedKeys) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.PreparedStatement prepareStatement(java.lang.String sql, int[] columnIndexes) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.PreparedStatement prepareStatement(java.lang.String sql, java.lang.String[] columnNames) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.Clob createClob() throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.Blob createBlob() throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.NClob createNClob() throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.SQLXML createSQLXML() throws java.sql.SQLException {
        throw unsupported();
    }
    /**
     * The client info setters throw SQLClientInfoException, the type their signature requires,
     * instead of the shared unsupported exception.
     */
    public void setClientInfo(java.lang.String name, java.lang.String value) throws java.sql.SQLClientInfoException {
        throw new java.sql.SQLClientInfoException();
    }
    public void setClientInfo(java.util.Properties properties) throws java.sql.SQLClientInfoException {
        throw new java.sql.SQLClientInfoException();
    }
    public java.lang.String getClientInfo(java.lang.String name) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.util.Properties getClientInfo() throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.Array createArrayOf(java.lang.String typeName, java.lang.Object[] elements) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.Struct createStruct(java.lang.String typeName, java.lang.Object[] attributes) throws java.sql.SQLException {
        throw unsupported();
    }
    /**
     * abort and both network timeout methods throw unsupported, so no timeout can be set on calls
     * through this connection.
     */
    public void abort(java.util.concurrent.Executor executor) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setNetworkTimeout(java.util.concurrent.Executor executor, int milliseconds) throws java.sql.SQLException {
        throw unsupported();
    }
    public int getNetworkTimeout() throws java.sql.SQLException {
        throw unsupported();
    }
}
