package com.ralnoro.iquery.dataretrieval;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.services.session.SessionContextInterface;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * PolicyManager class determines whether or not a new ResultSet should be
 * retrieved based on the cache and retrieval policy.
 */
public class PolicyManager {

    /**
     * ResultSet cache owned by this PolicyManager.
     */
    private ResultSetCache _resultSetCache;

    /**
     * Constructs a PolicyManager object.
     *
     * <p>Instantiates the contained ResultSet cache.
     */
    public PolicyManager() {
        // The cache is owned by this manager. clear() closes and empties all of it.
        _resultSetCache = new ResultSetCache();
    }

    /**
     * Attempts to obtain a valid ResultSet from the ResultSet cache.
     * Checks with the Retrieval Policy either get Fastest ResultSet
     * from pool, or Freshest ResultSet.
     *
     * @exception DataRetrievalException
     */
    public void findResultSetInPool(QueryContainer queryContainer) throws DataRetrievalException {
        if (queryContainer.getBusinessQuery() == null) {
            throw new DataRetrievalException(IQDataServicesResourceBundle.getStringResource("PolicyManager.findResultSetInPool.NoBusinessQuery.txt"));
        }

        // The policy is dereferenced below without a null check.
        RetrievalPolicy retrievalPolicy = queryContainer.getRetrievalPolicy();

        // First close and remove any ResultSets from the cache for this
        // query which come from Stored Processes that have changed.
        _resultSetCache.closeIfStoredProcessHasChanged(queryContainer.getBusinessQuery());

        // Value 1 may reuse a cached ResultSet. Value 0 and any other value close this query's
        // cached ResultSets and force a new execution.
        if (retrievalPolicy.getPolicyValue() == 1) { // fastest performance
            retrieveFastestResultSet(queryContainer);
        } else if (retrievalPolicy.getPolicyValue() == 0) { // freshest data
            retrieveFreshestResultSet(queryContainer);
        } else {
            //
            // if the policy value is not known, then play it safe and argue for the freshest data
            //
            retrieveFreshestResultSet(queryContainer);
        }
    }

    /**
     * Attempt to retrieve the fastest result set from the pool.
     *
     * @exception DataRetrievalException
     */
    private void retrieveFastestResultSet(QueryContainer queryContainer) throws DataRetrievalException {
        // The lookup takes the whole container, not only the business query.
        ResultSetInterface resultSet = _resultSetCache.get(queryContainer);

        if (resultSet != null) {
            Object resultSetObject = null;
            boolean perfResultSetValid = true;

            try {
                resultSetObject = resultSet.getResultSet();
            } catch (ExecutionException executionException) {
                // A failure to obtain the underlying result is fatal. A failed rewind, by
                // contrast, only counts as a cache miss.
                throw
                    new DataRetrievalException(
                        executionException,
                        IQDataServicesResourceBundle.getStringResource("PolicyManager.retrieveFastestResultSet.NoResultSet.txt"));
            }

            if (resultSetObject != null && resultSetObject instanceof ResultSet) {
                ResultSet rs = (ResultSet)resultSetObject;

                try {
                    rs.beforeFirst();
                } catch (SQLException sqlException) {
                    // A ResultSet that cannot be rewound becomes a miss, so the executor runs the
                    // query again instead of failing.
                    perfResultSetValid = false;
                }
            }

            if (!perfResultSetValid) {
                resultSet = null;
            }
        }

        queryContainer.setResultSet(resultSet);
    }

    /**
     * Closes the cached ResultSets of the query and clears the container's
     * ResultSet so that a new one is generated.
     */
    private void retrieveFreshestResultSet(QueryContainer queryContainer) throws DataRetrievalException {
        // A single-element list reuses clear(List), so only this query's cached ResultSets are
        // closed, not the whole cache.
        List queryList = new ArrayList();
        queryList.add(queryContainer.getBusinessQuery());
        //use clear method with business query passed in so that query
        //specific ResultSets only are closed
        clear(queryList);

        //
        //  simply pass back the null ResultSet to ensure that
        //  a new result set is generated and NOT obtained from
        //  the pooling mechanism
        //
        queryContainer.setResultSet(null);
    }

    /**
     * Updates the ResultSet cache.
     *
     * @exception DataRetrievalException
     */
    public void updatePool(QueryContainer queryContainer) throws DataRetrievalException {
        // Both the business query and a ResultSet are required. The executor normally fills the
        // ResultSet before this call.
        if (queryContainer.getBusinessQuery() == null) {
            throw new DataRetrievalException(IQDataServicesResourceBundle.getStringResource("PolicyManager.updatePool.NoBusinessQuery.txt"));
        }
        if (queryContainer.getResultSet() == null) {
            throw new DataRetrievalException(IQDataServicesResourceBundle.getStringResource("PolicyManager.updatePool.NoResult.txt"));
        }

        // Caching needs a non-null policy, the USER_SESSION lifetime and a ResultSet caching
        // setting other than OFF.
        RetrievalPolicy retrievalPolicy = queryContainer.getRetrievalPolicy();
        //
        // ConnectionConfiguration is in charge of the cache, if caching is not
        // active then do not maintain a pool
        //
        if (retrievalPolicy != null &&
            retrievalPolicy.getConnectionConfiguration().isCachingActive()) {
            _resultSetCache.add(queryContainer);
        }
    }

    /**
     * Close and clear the entire ResultSet Cache.
     *
     * @exception DataRetrievalException
     */
    public void clear() throws DataRetrievalException {
        _resultSetCache.closeAndClear();
    }

    /**
     * Close and clear ResultSets from the BusinessQueries in the provided List.
     *
     * <p>Any ResultSet associated with any entry in the List will be removed
     * from the Client ResultSet Cache and closed (per cache closeAndRemoveAll
     * implementation).
     *
     * @param list List of BusinessQueries specifying which ResultSets should be closed.
     * @exception DataRetrievalException
     */
    public void clear(List list) throws DataRetrievalException {
        // The list is expected to hold BusinessQuery entries.
        _resultSetCache.closeAndRemoveAll(list);
    }

    /**
     * Closes the cached resources selected by the close options.
     */
    public void closeResources(
        SessionContextInterface sci,
        int closeOptions) throws ExecutionException {
        // QueryConnector passes only the ResultSet bits of the close options here.
        _resultSetCache.closeResources(sci, closeOptions);
    }
}
