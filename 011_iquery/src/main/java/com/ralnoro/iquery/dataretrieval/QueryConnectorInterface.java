package com.ralnoro.iquery.dataretrieval;

import com.ralnoro.iquery.intelligentquery.IntelligentQueryException;
import com.ralnoro.iquery.intelligentquery.QueryConnectionInterface;

import java.util.List;
import java.util.Map;

/**
 * Connector which retrieves ResultSets for BusinessQueries according to a
 * RetrievalPolicy.
 */
public interface QueryConnectorInterface extends QueryConnectionInterface {
    /**
     * Validates a list of BusinessQuery and a retrieval policy, determines the
     * Strategy to use for each query, then decides whether or not a new
     * ResultSet should be generated.
     *
     * @param queryList List of BusinessQuery.
     * @param retrievalPolicy User defined retrieval policy which defines
     * weather or not to reuse a pooled ResultSet.
     * @see BusinessQuery
     * @see RetrievalPolicy
     * @return Map of ResultSetInterface indexed by BusinessQuery.id.
     * @ally.stable public
     * @exception IntelligentQueryException
     */
    public Map retrieveQueryResultMap(
        List queryList,
        RetrievalPolicy retrievalPolicy)
        throws IntelligentQueryException;

    /**
     * Set RetrievalPolicy for the Connector.
     * Defines weather or not connector will reuse a pooled ResultSet or not.
     * @param retrievalPolicy User defined retrieval policy.
     * @see RetrievalPolicy
     */
    public void setRetrievalPolicy(RetrievalPolicy retrievalPolicy);

    /**
     * Accessor for the QueryConnector RetrievalPolicy.
     *
     * @ally.stable public
     * @see RetrievalPolicy
     * @return RetrievelPolicy
     */
    public RetrievalPolicy getRetrievalPolicy();
}
