/*
 * Presents itself as a java.sql.Connection while building the real connection lazily from bean
 * properties and forwarding each Connection call to it. Setters for the driver, URL, user,
 * password and connection properties store values and fire property-change events, but they leave
 * an existing connection untouched until resetConnection clears it. getConnection creates the
 * connection on first use through createConnection and caches it. Every delegating method asks
 * getConnection first and returns a fixed fallback, such as null, false, true or 0, when there is
 * no connection, which is always the case at design time.
 */
package com.ralnoro.storage.jdbc;

import com.ralnoro.ComponentException;
import com.ralnoro.beans.ExtendedBeanInfo;
import com.ralnoro.beans.Util;
import com.ralnoro.util.Command;

import java.beans.PropertyChangeListener;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

import javax.swing.event.SwingPropertyChangeSupport;

/**
 * A JDBC Connection wrapper.
 */

public class JDBCConnection implements Connection {
    public static final String RB_KEY = "JDBCConnection.";
    /**
     * Evaluated once per instance, when the object is constructed; when true, getConnection never
     * creates a connection.
     */
    protected boolean designTime = Util.isDesignTime();
    /**
     * The cached underlying connection; null until the first getConnection call that finds a URL,
     * and again after resetConnection.
     */
    protected Connection connection;
    protected String driverName;
    protected String databaseURL;
    protected String user;
    protected String password;
    /**
     * When it holds at least one entry, it replaces user and password entirely in
     * createConnection.
     */
    protected Properties connectionInfo;
    /**
     * Null when no driver name is set; otherwise the class loaded for driverName, by the setter or
     * lazily by createConnection.
     */
    protected Class driverClass;
    protected Command loginCmd;
    /**
     * Carries the events fired by the property setters to listeners registered through
     * addPropertyChangeListener.
     */
    protected SwingPropertyChangeSupport spcs = new SwingPropertyChangeSupport(this);

    public static ExtendedBeanInfo getExtendedBeanInfo () {
        // Each entry is one property: a list of name/value pairs whose first pair names the
        // property. Connection-state properties are marked hidden and the password is marked
        // masked.
        String [][][] metadata =
                {{{"Name", "connectionInfo"},
                        {"Property editor class", "com.ralnoro.beans.editors._InstanceEditor"}},
                        {{"Name", "autoCommit"},
                                {"Hidden", "true"}},
                        {{"Name", "closed"},
                                {"Hidden", "true"}},
                        {{"Name", "readOnly"},
                                {"Hidden", "true"}},
                        {{"Name", "metaData"},
                                {"Hidden", "true"}},
                        {{"Name", "catalog"},
                                {"Hidden", "true"}},
                        {{"Name", "typeMap"},
                                {"Hidden", "true"}},
                        {{"Name", "transactionIsolation"},
                                {"Hidden", "true"}},
                        {{"Name", "warnings"},
                                {"Hidden", "true"}},
                        {{"Name", "password"},
                                {"Masked", "true"}}};

        ExtendedBeanInfo ebi = new ExtendedBeanInfo();
        ebi.defaultInputPropertyName = "databaseURL";
        ebi.defaultOutputPropertyName = "databaseURL";
        // The key is the prefix "JDBCConnection." joined to "shortDescription.txt".
        ebi.shortDescription = RB.getStringResource (RB_KEY, "shortDescription.txt");
        ebi.propertyMetadata = metadata;
        return ebi;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String pwd) {
        String oldPwd = password;
        // The event fires only when Util.unequal reports a change, so setting the same value again
        // is silent.
        if (com.ralnoro.util.Util.unequal(oldPwd, pwd)) {
            this.password = pwd;
            spcs.firePropertyChange("password", oldPwd, pwd);
        }
    }

    public String getUsername() {
        return user;
    }

    public void setUsername(String user) {
        String oldName = this.user;
        if (com.ralnoro.util.Util.unequal(oldName, user)) {
            this.user = user;
            spcs.firePropertyChange("username", oldName, user);
        }
    }

    public Properties getConnectionInfo() {
        return connectionInfo;
    }

    public void setConnectionInfo(Properties props) {
        Properties oldProps = connectionInfo;
        if (com.ralnoro.util.Util.unequal(oldProps, props)) {
            connectionInfo = props;
            spcs.firePropertyChange("connectionInfo", oldProps, props);
        }
    }

    public String getDatabaseURL() {
        return databaseURL;
    }

    public void setDatabaseURL(String url) {
        String oldURL = this.databaseURL;
        if (com.ralnoro.util.Util.unequal(oldURL, url)) {
            this.databaseURL = url;
            spcs.firePropertyChange("databaseURL", oldURL, url);
        }
    }

    public String getDriverName() {
        return driverName;
    }

    /**
     * The class is loaded as soon as the name changes, not at connect time. If loading fails, the
     * ClassNotFoundException propagates after driverName has been assigned and before the event
     * fires. An empty or null name clears driverClass.
     */
    public void setDriverName(String driver) throws ClassNotFoundException {
        String oldDriver = this.driverName;
        if (com.ralnoro.util.Util.unequal(oldDriver, driver)) {
            this.driverName = driver;
            if (driver == null || driver.equals("")) {
                driverClass = null;
            } else {
                driverClass = Class.forName(driver);
            }
            spcs.firePropertyChange("driverName", oldDriver, driver);
        }
    }

    public Command getLoginCommand() {
        return loginCmd;
    }

    public void setLoginCommand(Command cmd) {
        loginCmd = cmd;
    }

    /**
     * Builds a new connection on each call, and only getConnection caches the result. Null is
     * returned when no URL is set, so getConnection tries again on its next call.
     */
    protected Connection createConnection() throws SQLException {
        Connection conn;
        Command cmd = getLoginCommand();
        // The login command runs first and receives this object, so any credentials or URL it sets
        // are the ones read below.
        if (cmd != null) cmd.execute(this);

        String databaseURL = getDatabaseURL();

        if (databaseURL == null) {
            return null;
        }
        String driverName = getDriverName();
        // Covers a driver name that has no loaded class yet. A load failure surfaces as a
        // ComponentException, not as an SQLException.
        if (driverClass == null && driverName != null && !driverName.equals("")) {
            try {
                driverClass = Class.forName(driverName);
            } catch (ClassNotFoundException E) {
                throw new ComponentException(E);
            }
        }

        String user = getUsername();
        String password = getPassword();
        Properties connInfo = getConnectionInfo();

        // Overload choice: non-empty connection properties win outright. The URL-only form is used
        // only when both password and user are null or not unequal to the empty string. Otherwise
        // user and password are passed, so a non-empty user with a null password still takes the
        // three-argument form.
        if (connInfo != null && connInfo.size() > 0) {
            conn = DriverManager.getConnection(databaseURL, connInfo);
        } else if ((password == null || !com.ralnoro.util.Util.unequal(password, "")) &&
                (user == null || !com.ralnoro.util.Util.unequal(user, ""))) {
            conn = DriverManager.getConnection(databaseURL);
        } else {
            conn = DriverManager.getConnection(databaseURL, user, password);
        }
        return conn;
    }

    /**
     * Closes the cached connection if it is still open and drops it, so the next getConnection
     * builds a fresh one from the current properties.
     */
    public void resetConnection() throws SQLException {
        if (connection != null && !connection.isClosed()) connection.close();
        connection = null;
    }

    public Connection getConnection() throws SQLException {
        // At design time no connection is ever made, so every delegating method returns its
        // fallback.
        if (designTime)
            return null;

        if (connection == null)
            connection = createConnection();
        return connection;
    }

    /**
     * Pattern for all value-returning delegates: one getConnection call, then a fallback value
     * when it is null.
     */
    public Statement createStatement() throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            return null;
        }

        return conn.createStatement();
    }

    public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            return null;
        }

        return conn.createStatement(resultSetType, resultSetConcurrency);
    }

    public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            return null;
        }

        return conn.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);
    }

    public PreparedStatement prepareStatement(String sql) throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            return null;
        }

        return conn.prepareStatement(sql);
    }

    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            return null;
        }

        return conn.prepareStatement(sql, autoGeneratedKeys);
    }

    public PreparedStatement prepareStatement(String sql, int columnIndexes[]) throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            return null;
        }

        return conn.prepareStatement(sql, columnIndexes);
    }

    public PreparedStatement prepareStatement(String sql, String columnNames[]) throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            return null;
        }

        return conn.prepareStatement(sql, columnNames);
    }

    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            return null;
        }

        return conn.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
    }

    public CallableStatement prepareCall(String sql) throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            return null;
        }

        return conn.prepareCall(sql);
    }

    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            return null;
        }

        return conn.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
    }

    public String nativeSQL(String sql) throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            return null;
        }

        return conn.nativeSQL(sql);
    }

    public void setAutoCommit(boolean ac) throws SQLException {
        Connection conn = getConnection();
        // The second getConnection() returns the same cached connection the first call stored, so
        // the setting reaches the connection that was checked.
        if (conn != null) getConnection().setAutoCommit(ac);
    }

    public boolean getAutoCommit() throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            return false;
        }

        return conn.getAutoCommit();
    }

    public void commit() throws SQLException {
        Connection conn = getConnection();
        if (conn != null) getConnection().commit();
    }

    public void rollback() throws SQLException {
        Connection conn = getConnection();
        if (conn != null) getConnection().rollback();
    }

    /**
     * If no connection exists yet, getConnection first creates one and then closes it. The closed
     * connection stays cached, so later calls reuse it until resetConnection runs.
     */
    public void close() throws SQLException {
        Connection conn = getConnection();
        if (conn != null) getConnection().close();
    }

    public boolean isClosed() throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            // With no connection the wrapper reports itself as closed; isReadOnly below likewise
            // reports true, and getAutoCommit reports false.
            return true;
        }

        return conn.isClosed();
    }

    public DatabaseMetaData getMetaData() throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            return null;
        }

        return conn.getMetaData();
    }

    public void setReadOnly(boolean readOnly) throws SQLException {
        Connection conn = getConnection();
        if (conn != null) getConnection().setReadOnly(readOnly);
    }

    public boolean isReadOnly() throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            return true;
        }

        return conn.isReadOnly();
    }

    public void setCatalog(String catalog) throws SQLException {
        Connection conn = getConnection();
        if (conn != null) getConnection().setCatalog(catalog);
    }

    public String getCatalog() throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            return null;
        }

        return conn.getCatalog();
    }

    public void setTransactionIsolation(int level) throws SQLException {
        Connection conn = getConnection();
        if (conn != null) getConnection().setTransactionIsolation(level);
    }

    public int getTransactionIsolation() throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            // Fallback when there is no connection: TRANSACTION_NONE.
            return TRANSACTION_NONE;
        }

        return conn.getTransactionIsolation();
    }

    public SQLWarning getWarnings() throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            return null;
        }

        return conn.getWarnings();
    }

    public void clearWarnings() throws SQLException {
        Connection conn = getConnection();
        if (conn != null) getConnection().clearWarnings();
    }

    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            return null;
        }

        return conn.prepareStatement(sql, resultSetType, resultSetConcurrency);
    }

    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            return null;
        }

        return conn.prepareCall(sql, resultSetType, resultSetConcurrency);
    }

    public Map getTypeMap() throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            return null;
        }

        return conn.getTypeMap();
    }

    public void setTypeMap(Map map) throws SQLException {
        Connection conn = getConnection();
        if (conn != null) getConnection().setTypeMap(map);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        spcs.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        spcs.removePropertyChangeListener(l);
    }

    public void setHoldability(int holdability) throws SQLException {
        Connection conn = getConnection();
        if (conn != null) getConnection().setHoldability(holdability);
    }

    public int getHoldability() throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            // Fallback when there is no connection: HOLD_CURSORS_OVER_COMMIT, not a value read
            // from any driver.
            return ResultSet.HOLD_CURSORS_OVER_COMMIT;
        }

        return conn.getHoldability();
    }

    public Savepoint setSavepoint() throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            return null;
        }

        return conn.setSavepoint();
    }

    public Savepoint setSavepoint(String name) throws SQLException {
        Connection conn = getConnection();
        if (conn == null) {
            return null;
        }

        return conn.setSavepoint(name);
    }

    public void rollback(Savepoint savepoint) throws SQLException {
        Connection conn = getConnection();
        if (conn != null) getConnection().rollback(savepoint);
    }

    public void releaseSavepoint(Savepoint savepoint) throws SQLException {
        Connection conn = getConnection();
        if (conn != null) getConnection().releaseSavepoint(savepoint);
    }

    public Clob createClob() throws SQLException {
        Connection conn = getConnection();
        return conn == null ? null : conn.createClob();
    }

    public Blob createBlob() throws SQLException {
        Connection conn = getConnection();
        return conn == null ? null : conn.createBlob();
    }

    public NClob createNClob() throws SQLException {
        Connection conn = getConnection();
        return conn == null ? null : conn.createNClob();
    }

    public SQLXML createSQLXML() throws SQLException {
        Connection conn = getConnection();
        return conn == null ? null : conn.createSQLXML();
    }

    public boolean isValid(int timeout) throws SQLException {
        Connection conn = getConnection();
        // Without a connection this returns false and never calls isValid on a driver.
        return conn != null && conn.isValid(timeout);
    }

    /**
     * The interface allows only SQLClientInfoException here. Because that type extends
     * SQLException, it is caught and rethrown first so it is not wrapped twice; any other
     * SQLException, such as one from getConnection, is wrapped with its message and cause.
     */
    public void setClientInfo(String name, String value) throws java.sql.SQLClientInfoException {
        try {
            Connection conn = getConnection();
            if (conn != null) conn.setClientInfo(name, value);
        } catch (java.sql.SQLClientInfoException e) {
            throw e;
        } catch (SQLException e) {
            throw new java.sql.SQLClientInfoException(e.getMessage(), null, e);
        }
    }

    public void setClientInfo(Properties properties) throws java.sql.SQLClientInfoException {
        try {
            Connection conn = getConnection();
            if (conn != null) conn.setClientInfo(properties);
        } catch (java.sql.SQLClientInfoException e) {
            throw e;
        } catch (SQLException e) {
            throw new java.sql.SQLClientInfoException(e.getMessage(), null, e);
        }
    }

    public String getClientInfo(String name) throws SQLException {
        Connection conn = getConnection();
        return conn == null ? null : conn.getClientInfo(name);
    }

    public Properties getClientInfo() throws SQLException {
        Connection conn = getConnection();
        return conn == null ? null : conn.getClientInfo();
    }

    public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
        Connection conn = getConnection();
        return conn == null ? null : conn.createArrayOf(typeName, elements);
    }

    public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
        Connection conn = getConnection();
        return conn == null ? null : conn.createStruct(typeName, attributes);
    }

    public void setSchema(String schema) throws SQLException {
        Connection conn = getConnection();
        if (conn != null) conn.setSchema(schema);
    }

    public String getSchema() throws SQLException {
        Connection conn = getConnection();
        return conn == null ? null : conn.getSchema();
    }

    public void abort(Executor executor) throws SQLException {
        Connection conn = getConnection();
        if (conn != null) conn.abort(executor);
    }

    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
        Connection conn = getConnection();
        if (conn != null) conn.setNetworkTimeout(executor, milliseconds);
    }

    public int getNetworkTimeout() throws SQLException {
        Connection conn = getConnection();
        // A timeout of 0 is returned when there is no connection.
        return conn == null ? 0 : conn.getNetworkTimeout();
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        // The wrapper itself satisfies the request first. Otherwise the request goes to the
        // underlying connection, and without one an SQLException naming the interface is thrown.
        if (iface.isInstance(this)) return iface.cast(this);
        Connection conn = getConnection();
        if (conn == null) throw new SQLException(iface.getName());
        return conn.unwrap(iface);
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        // This may create the connection as a side effect, because getConnection runs whenever the
        // wrapper itself does not match.
        if (iface.isInstance(this)) return true;
        Connection conn = getConnection();
        return conn != null && conn.isWrapperFor(iface);
    }

}
