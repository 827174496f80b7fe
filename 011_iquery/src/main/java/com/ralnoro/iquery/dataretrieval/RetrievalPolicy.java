package com.ralnoro.iquery.dataretrieval;

import com.ralnoro.iquery.util.Logger;

/**
 * Holds the retrieval preference (FRESHEST or FASTEST) together with the offline result set
 * configuration and the connection configuration.
 */
public class RetrievalPolicy {

    /**
     * Constant that defines the Retrieval Policy preferring the freshest data.
     */
    public static final int FRESHEST = 0;

    /**
     * Constant that defines the Retrieval Policy preferring the fastest retrieval.
     */
    public static final int FASTEST = 1;

    public static final String ENABLE_ACQUIRE_RELEASE_PROPERTY_KEY = "com.ralnoro.iquery.dataretrieval.RetrievalPolicy.ENABLE_ACQUIRE_RELEASE";

    /**
     * The integer value to be used for id of acquireRelease.
     */
    public static final int ACQUIRE_RELEASE = 0;

    /**
     * The integer value to be used for id of userSession.
     */
    public static final int USER_SESSION = 1;

    /**
     * Current policy value
     */
    private int _policy;

    /**
     * Configuration for offline result sets
     */
    private OfflineResultSetConfiguration _offlineResultSetConfiguration;

    /**
     * Configuration for connections
     */
    private ConnectionConfiguration _connectionConfiguration;

    /**
     * RetrievalPolicy constructor.
     */
    public RetrievalPolicy() {
        super();
        // A new policy starts as FRESHEST, with default configurations.
        _policy = FRESHEST;
        _offlineResultSetConfiguration = new OfflineResultSetConfiguration();
        _connectionConfiguration = new ConnectionConfiguration();
    }

    /**
     * RetrievalPolicy constructor.
     *
     * @param policy another RetrievalPolicy to be copied
     */
    public RetrievalPolicy(final RetrievalPolicy policy) {
        super();
        // New configuration objects are built from the source's configurations, so the two
        // policies do not share the same configuration references.
        this._policy = policy._policy;
        this._offlineResultSetConfiguration = new OfflineResultSetConfiguration(policy
                .getOfflineResultSetConfiguration());
        this._connectionConfiguration = new ConnectionConfiguration(policy.getConnectionConfiguration());
    }

    /**
     * Set Policy
     *
     * @param aPolicy the new policy value; an unsupported value is logged and the current policy is kept.
     */
    public void setPolicyValue(final int aPolicy) {
        // Only 0 and 1 are accepted. For example, setPolicyValue(2) logs an error and keeps the
        // previous value.
        if (aPolicy == FRESHEST) {
            _policy = FRESHEST;
        } else if (aPolicy == FASTEST) {
            _policy = FASTEST;
        } else {
            Logger.error(this.getClass().getName(), "Unsupported Policy type: " + aPolicy);
        }
    }

    /**
     * Get Policy
     *
     * @return the current policy value
     */
    public int getPolicyValue() {
        return _policy;
    }

    /**
     * Set Offline ResultSet Configuration
     */
    public void setOfflineResultSetConfiguration(OfflineResultSetConfiguration configuration) {
        // The given reference is stored as is, with no copy and no null check, unlike in the copy
        // constructor.
        _offlineResultSetConfiguration = configuration;
    }

    /**
     * Accessor for the offline resultset configuration.
     *
     * @return OfflineResultSetConfiguration
     */
    public OfflineResultSetConfiguration getOfflineResultSetConfiguration() {
        return _offlineResultSetConfiguration;
    }

    public ConnectionConfiguration getConnectionConfiguration() {
        return _connectionConfiguration;
    }

    /**
     * Set connection configuration
     */
    public void setConnectionConfiguration(ConnectionConfiguration configuration) {
        // The given reference is stored as is, with no copy and no null check.
        _connectionConfiguration = configuration;
    }

    /**
     * Returns connection lifetime
     *
     * @return connection lifetime
     */
    public int getConnectionLifetime() {
        return getConnectionConfiguration().getConnectionLifetime();
    }

    /**
     * Sets the connection lifetime
     *
     * @param connectionLifetime The lifetime of the connection
     */
    public void setConnectionLifetime(int connectionLifetime) {
        // This writes through to the stored configuration object, so every holder of that object
        // sees the new lifetime.
        getConnectionConfiguration().setConnectionLifetime(connectionLifetime);
    }
}
