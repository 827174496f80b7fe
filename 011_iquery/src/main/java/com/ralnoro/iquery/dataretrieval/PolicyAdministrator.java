package com.ralnoro.iquery.dataretrieval;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.ResultSetInterface;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * PolicyAdministrator class determines whether or not a new ResultSet
 * should be retrieved based on the cache and retrieval policy.
 */
public class PolicyAdministrator {
    /**
     * The pool is owned by this instance and is keyed by BusinessQuery.
     */
    private ResultSetPool _resultSetPool = null;

    /**
     * Constructor
     */
    public PolicyAdministrator() {
        _resultSetPool = new ResultSetPool();
    }

    /**
     * Attempts to obtain a valid ResultSet from the ResultSet pool.
     *
     * Checks with the Retrieval Policy;
     * Then either get Fastest ResultSet from pool, or Freshest ResultSet
     *
     * @exception DataRetrievalException
     */
    public void findResultSetInPool(QueryContainer queryContainer) throws DataRetrievalException {
        // The business query is checked before the retrieval policy is read.
        if (queryContainer.getBusinessQuery() == null) {
            throw new DataRetrievalException(IQDataServicesResourceBundle.getStringResource("PolicyAdministrator.findResultSetInPool.NoQuery.txt"));
        }

        // The policy is dereferenced without a null check. A container without a policy throws
        // NullPointerException here.
        RetrievalPolicy retrievalPolicy = queryContainer.getRetrievalPolicy();

        // Value 1 reuses a pooled ResultSet. Value 0 and every unknown value take the freshest
        // path.
        if (retrievalPolicy.getPolicyValue() == 1) { // fastest performance
            retrieveFastestResultSet(queryContainer);
        } else if (retrievalPolicy.getPolicyValue() == 0) { // freshest data
            retrieveFreshestResultSet(queryContainer);
        } else {
            //  if the policy value is not known, then play it safe and argue
            //  for the freshest data
            retrieveFreshestResultSet(queryContainer);
        }
    }

    /**
     * Attempt to retrieve the fastest result set from the pool.
     *
     * @exception DataRetrievalException
     */
    private void retrieveFastestResultSet(QueryContainer queryContainer) throws DataRetrievalException {
        // A null from the pool is passed on to the container. A null there makes the executor
        // generate a new ResultSet.
        ResultSetInterface resultSet = _resultSetPool.get(queryContainer.getBusinessQuery());
        if (resultSet != null) {
            Object resultSetObject = null;
            try {
                resultSetObject = resultSet.getResultSet();
            } catch (ExecutionException executionException) {
                throw new DataRetrievalException(executionException, IQDataServicesResourceBundle.getStringResource("PolicyAdministrator.retrieveFastestResultSet.ExecutionException.txt"));
            }
            // Only java.sql.ResultSet results are rewound, so the caller reads from the first row
            // again. Any other result is reused as is. A failed rewind is fatal here.
            if (resultSetObject != null && resultSetObject instanceof ResultSet) {
                ResultSet rs = (ResultSet)resultSetObject;
                try {
                    rs.beforeFirst();
                }
                catch (SQLException sqlException) {
                    throw new DataRetrievalException(sqlException, IQDataServicesResourceBundle.getStringResource("PolicyAdministrator.retrieveFastestResultSet.SQLException.txt"));
                }
            }
        }
        queryContainer.setResultSet(resultSet);
    }

    /**
     * Clears the container's ResultSet so that a new one is generated.
     */
    private void retrieveFreshestResultSet(QueryContainer queryContainer) {
        //
        //  simply pass back the null ResultSet to ensure that
        //  a new result set is generated
        queryContainer.setResultSet(null);
    }

    /**
     * Updates the ResultSet pool.
     *
     * @exception DataRetrievalException
     */
    public void updatePool(QueryContainer queryContainer) throws DataRetrievalException {
        if (queryContainer.getBusinessQuery() == null) {
            throw new DataRetrievalException(IQDataServicesResourceBundle.getStringResource("PolicyAdministrator.updatePool.NoQuery.txt"));
        }
        if (queryContainer.getResultSet() == null) {
            throw new DataRetrievalException(IQDataServicesResourceBundle.getStringResource("PolicyAdministrator.updatePool.NoResultSet.txt"));
        }
        RetrievalPolicy retrievalPolicy = queryContainer.getRetrievalPolicy();
        // Entries are pooled only under the USER_SESSION lifetime. A null policy skips pooling
        // without error.
        if (retrievalPolicy != null && retrievalPolicy.getConnectionLifetime() == ConnectionConfiguration.USER_SESSION) {
            _resultSetPool.add(queryContainer.getBusinessQuery(), queryContainer.getResultSet());
        }
    }
}
