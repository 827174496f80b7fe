package com.ralnoro.iquery.dataretrieval;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.intelligentquery.IntelligentQueryException;

/**
 * This QueryExecutor class is used to contact and communicate with the
 * implemented Strategy.
 */
public class QueryExecutor {
    /**
     * Default constructor
     */
    public QueryExecutor() {
    }

    /**
     * Execute the container BusinessQuery, from the appropriate Strategy, if
     * necessary.  Checks if the business query has been set and throws an
     * exception if it is null.  Retrieves the Strategy from the QueryContainer
     * and checks to see if its null.  If a ResultSet needs to be updated, then
     * execute the retrieveResultSet(BusinessQuery, RetrievalPolicy) method of the
     * Strategy.  Any IntelligentQueryException is wrapped in a
     * DataRetrievalException.
     *
     * @param queryContainer Container for the Strategy.
     * @see QueryContainer.
     * @ally.stable public
     * @exception DataRetrievalException
     */
    public void execute(QueryContainer queryContainer)
            throws DataRetrievalException {
        //
        //  if a result set has been updated then nothing is needed
        //
        if (queryContainer.getResultSet() == null) {
            // With a ResultSet already present, for example from the cache, neither the query nor
            // the strategy is checked.
            if (queryContainer.getBusinessQuery() == null) {
                throw
                    new DataRetrievalException(
                        IQDataServicesResourceBundle.getStringResource("QueryExecutor.execute.NoQueryContainer.txt"));
            }

            // The strategy must have been set by the StrategySelector before this call.
            StrategyInterface strategy = queryContainer.getStrategy();
            if (strategy == null) {
                throw
                    new DataRetrievalException(
                        IQDataServicesResourceBundle.getStringResource("QueryExecutor.execute.NoStrategy.txt"));
            }

            ResultSetInterface resultSet;
            try {
                // Only IntelligentQueryException is wrapped, and runtime exceptions pass through.
                // A null result from the strategy is stored as given, and updatePool then rejects
                // it.
                resultSet =
                        strategy.
                        retrieveResultSet(queryContainer.getBusinessQuery(),
                                          queryContainer.getRetrievalPolicy());
            } catch (IntelligentQueryException exception) {
                throw
                    new DataRetrievalException(
                        exception,
                        IQDataServicesResourceBundle.getStringResource("QueryExecutor.execute.NoResultSet.txt"));
            }

            //
            //  pass the new resultSet back to the QueryConnector in case it needs to be
            //     passed to the pool
            //
            queryContainer.setResultSet(resultSet);
        }
    }
}
