package com.ralnoro.iquery.dataretrieval;

import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.metadata.business.BusinessQuery;

/**
 * Container class specific to the DataAccess implementation of IQI specific to
 * dataretrieval Strategies and policies.
 */
public class QueryContainer {
    /**
     * RetrievalPolicy drives the 'confidence / performance' behavior of the
     * overall data retrieval.
     */
    private RetrievalPolicy _retrievalPolicy = null;
    /**
     * BusinessQuery contained within the container, used by all data retrieval
     * Strategies is retrieving data.
     */
    private BusinessQuery _businessQuery = null;
    /**
     * The container ResultSet, used to transfer the active ResultSet between
     * Classes with access to the Container.
     */
    private ResultSetInterface _resultSet = null;
    /**
     * Selected Strategy for the active connection.
     */
    private StrategyInterface _strategy = null;
    /**
     * Masked Query for the container.
     */
    private String _maskedQuery = null;

    /**
     * Constructs a QueryContainer with default RetrievalPolicy
     */
    public QueryContainer() {
        // A default container uses the freshest policy (0), so a cached ResultSet is never reused
        // unless the policy is changed.
        _retrievalPolicy = new RetrievalPolicy();
        _retrievalPolicy.setPolicyValue(0); // freshest data
    }

    /**
     * Constructs a QueryContainer with a user defined RetrievalPolicy
     */
    public QueryContainer(RetrievalPolicy retrievalPolicy) {
        // The policy is stored as given and may be null. The policy managers dereference it
        // without a check.
        setRetrievalPolicy(retrievalPolicy);
    }

    /**
     * Setter for Container to set the RetrievalPolicy.
     * @param retrievalPolicy
     * @see RetrievalPolicy
     */
    public void setRetrievalPolicy(RetrievalPolicy retrievalPolicy) {
        // The reference is kept, not copied, so later changes to the policy object are seen
        // through this container.
        _retrievalPolicy = retrievalPolicy;
    }

    /**
     * Getter for container to get the RetrievalPolicy
     * @see RetrievalPolicy
     * @return RetrievalPolicy
     */
    public RetrievalPolicy getRetrievalPolicy() {
        return _retrievalPolicy;
    }

    /**
     * Setter for Container BusinessQuery.
     * @param businessQuery Input user BusinessQuery.
     * @see BusinessQuery
     */
    public void setBusinessQuery(BusinessQuery businessQuery) {
        this._businessQuery = businessQuery;
    }

    /**
     * Getter for Container BusinessQuery.
     * @see BusinessQuery
     * @return BusinessQuery
     */
    public BusinessQuery getBusinessQuery() {
        return _businessQuery;
    }

    /**
     * Getter for the container ResultSet.
     * @return ResultSetInterface
     */
    public ResultSetInterface getResultSet() {
        return _resultSet;
    }

    /**
     * Setter for the container ResultSet.
     * @param resultSet ResultSetInterface
     */
    public void setResultSet(ResultSetInterface resultSet) {
        // A null ResultSet tells QueryExecutor to run the query. A non-null one makes it skip
        // execution.
        this._resultSet = resultSet;
    }

    /**
     * Getter for the container Strategy.
     */
    public StrategyInterface getStrategy() {
        return _strategy;
    }

    /**
     * Setter for the container Strategy.
     * @param strategy
     */
    public void setStrategy(StrategyInterface strategy) {
        this._strategy = strategy;
    }

    /**
     * Sets a comparable masked query String for the QueryContainer
     */
    public void setComparableQueryString(String maskedQuery) {
        _maskedQuery = maskedQuery;
    }

    /**
     * Get the comparable query String for the contained BusinessQuery
     */
    public String getComparableQueryString() {
        return _maskedQuery;
    }
}
