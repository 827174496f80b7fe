package com.ralnoro.iquery.dataretrieval;

import com.ralnoro.iquery.util.Logger;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

/**
 * Holds the connection lifetime, maximum connection wait time and ResultSet caching setting for a
 * retrieval. Instances are mutable. The connection lifetime only ever holds ACQUIRE_RELEASE or
 * USER_SESSION, because the setter rejects every other value.
 */
public class ConnectionConfiguration {
    /**
     * Java VM System property which turns on/off connection recycling.
     *
     * <p>When set to "true", means that connections should be treated
     * as transient resources (close as soon as possible).  When
     * "false" or not set means that pooled connections should be
     * retained as long as possible for a single user session.
     */
    public static final String ENABLE_ACQUIRE_RELEASE_PROPERTY_KEY = "com.ralnoro.iquery.dataretrieval.RetrievalPolicy.ENABLE_ACQUIRE_RELEASE";

    /**
     * Valid setting for ConnectionRecycling policy.
     */
    public static final int ACQUIRE_RELEASE = 0;

    /**
     * Valid setting for ConnectionRecycling policy.
     */
    public static final int USER_SESSION = 1;

    /**
     * Connection lifetime value associated with the QueryConnector.
     * Not accepted by {@link #setConnectionLifetime(int)}.
     */
    public static final int QUERY_CONNECTOR = 2;

    /**
     * ConnectionLifetime request passed in by the caller.
     */
    private int _connectionLifetime = USER_SESSION;

    /**
     * Maximum connection wait time.
     */
    private long _maxConnectionWaitTime = 0L;

    /**
     * ResultSet caching is a finer level of control beyond
     * ConnectionLifetime.
     */
    private ResultSetCachingSetting _resultSetCaching = ResultSetCachingSetting.DEFAULT;

    /**
     * Typesafe enum of enabled ResultSetCaching settings.
     */
    public static class ResultSetCachingSetting {
        private int _value;

        /**
         * No special constraint is put on the contents of the
         * ResultSet cache.  Client-generated resultSets may be backed
         * by a cache.
         */
        public final static ResultSetCachingSetting DEFAULT = new ResultSetCachingSetting(-1);

        /**
         * All cacheing is prohibited and every query execution
         * generates a new ResultSet.
         */
        public final static ResultSetCachingSetting OFF = new ResultSetCachingSetting(0);

        /**
         * The constructor is private, so DEFAULT and OFF are the only instances that can exist.
         */
        private ResultSetCachingSetting(int value) {
            _value = value;
        }
    }

    /**
     * Constructor.
     *
     * <p>Note that connection recycling can be enabled at the JVM level
     * by the {link #ENABLE_ACQUIRE_RELEASE_PROPERTY_KEY
     * ENABLE_ACQUIRE_RELEASE_PROPERTY_KEY} system property.
     */
    public ConnectionConfiguration() {
        // The system property can only move the lifetime from the USER_SESSION default to
        // ACQUIRE_RELEASE. It never forces USER_SESSION.
        checkRecyclingProperty();
    }

    /**
     * Copy constructor.
     */
    public ConnectionConfiguration(ConnectionConfiguration connectionConfig) {
        // The copy does not consult the system property. It takes the source's lifetime even when
        // the property is "true". A null source throws NullPointerException.
        setConnectionLifetime(connectionConfig.getConnectionLifetime());
        setMaxConnectionWaitTime(connectionConfig.getMaxConnectionWaitTime());
        setResultSetCaching(connectionConfig.getResultSetCaching());
    }

    /**
     * Private method to check for the connection recycling property
     * {@link #ENABLE_ACQUIRE_RELEASE_PROPERTY_KEY}.
     *
     * If it exists and is set to true, then the connection lifetime
     * is set to ACQUIRE_RELEASE.
     *
     * If the property is not set or is set to anything besides "true"
     * then the connection lifetime is left unchanged.
     */
    private void checkRecyclingProperty() {
        try {
            // The property read runs inside doPrivileged, so under a security manager only this
            // class's own permissions decide access. Boolean.getBoolean is true only for the text
            // "true", in any letter case.
            Boolean recyclingProperty =
                (Boolean) AccessController.doPrivileged(
                    new PrivilegedExceptionAction() {
                        public Object run() {
                            return new Boolean(
                                Boolean.getBoolean(
                                    ConnectionConfiguration.ENABLE_ACQUIRE_RELEASE_PROPERTY_KEY));

                        }
                    }
                );

            // Only a true value changes the lifetime. False or an unset property keeps the current
            // value.
            if (recyclingProperty.booleanValue()) {
                setConnectionLifetime(ACQUIRE_RELEASE);
            }
        } catch (PrivilegedActionException e) {
            // Ignored; the default connection lifetime is kept.
        }

        if (Logger.isDebugEnabled(this)) {
            String connectionDebug;

            // The default branch cannot be reached through setConnectionLifetime, which never
            // stores a value other than the two listed cases.
            switch (getConnectionLifetime()) {
            case ConnectionConfiguration.ACQUIRE_RELEASE:
                connectionDebug = "ACQUIRE_RELEASE";
                break;
            case ConnectionConfiguration.USER_SESSION:
                connectionDebug = "USER_SESSION";
                break;
            default:
                connectionDebug = "INVALID VALUE";
                break;
            }

            Logger.debug("Connection recycling policy: " + connectionDebug, this);
        }
    }

    /**
     * Retrieve connection lifetime setting.
     *
     * <p>Follow the lifetime setting up the call stack to see where
     * each connection is used to determine the distance that these
     * resources will be passed around.
     */
    public int getConnectionLifetime() {
        return _connectionLifetime;
    }

    /**
     * Set the connection lifetime.
     *
     * <p>This setting determines how long a cached connection is valid
     * for use at the client side and by the request processor.  Follow
     * the lifetime setting up the call stack to see where each
     * connection is used to determine the distance that these
     * resources will be passed around.
     * @param lifetime Connction lifetime setting, one of the valid types listed above.
     * @throws IllegalArgumentException Occurs when an unrecognized value is passed in.
     */
    public void setConnectionLifetime(final int lifetime) {
        // QUERY_CONNECTOR (2) and every other value throw IllegalArgumentException and leave the
        // current lifetime unchanged.
        switch (lifetime) {
        case ACQUIRE_RELEASE:
        case USER_SESSION:
            _connectionLifetime = lifetime;
            break;
        default:
            throw new IllegalArgumentException("Unsupported connection lifetime setting: " + lifetime);
        }
    }

    /**
     * Retrieve the maximum connection wait time.
     */
    public long getMaxConnectionWaitTime() {
        return _maxConnectionWaitTime;
    }

    /**
     * Set a maximum connection wait time.
     * @param maxConnectionWaitTime Max allowed wait time before a connection failure.
     */
    public void setMaxConnectionWaitTime(long maxConnectionWaitTime) {
        // No range check. Zero and negative values are stored as given.
        _maxConnectionWaitTime = maxConnectionWaitTime;
    }

    /**
     * Retrieve the ResultSet caching policy.
     */
    public ResultSetCachingSetting getResultSetCaching() {
        return _resultSetCaching;
    }

    /**
     * Set the ResultSet caching policy.
     */
    public void setResultSetCaching(ResultSetCachingSetting setting) {
        // Null is stored as given. isCachingActive then throws NullPointerException, but only
        // while the lifetime is USER_SESSION.
        _resultSetCaching = setting;
    }

    /**
     * Return whether or not this configuration is requesting
     * that a cache be consulted and maintained for this query.
     */
    public boolean isCachingActive() {
        // ResultSetCachingSetting does not override equals, so this is an identity check against
        // OFF. For example, USER_SESSION with DEFAULT gives true, USER_SESSION with OFF gives
        // false, and ACQUIRE_RELEASE gives false for any setting.
        return ((getConnectionLifetime() == USER_SESSION) &&
                !getResultSetCaching().equals(ResultSetCachingSetting.OFF));
    }
}
