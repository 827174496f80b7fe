package com.ralnoro.iquery.dataretrieval;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution.ConnectionRecycler;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.generation2.ExecutionInstructions;
import com.ralnoro.iquery.intelligentquery.IntelligentQueryException;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.util.Logger;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.util.ChainedException;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A particular Software/DBMS specific implementation of the
 * QueryConnectorInterface.
 */
public class QueryConnector implements QueryConnectorInterface {
    /**
     * StrategySelector for the connector, use to discover and select a Strategy
     * for this implementation.
     */
    StrategySelector _strategySelector;
    /**
     * Policy Manager for the connector, used to manage pooling and retrieval
     * algorithms for this implementation.
     */
    PolicyManager _policyManager;
    /**
     * QueryExecutor for the connector, used to administrate the query execution and
     * interact with the Strategy for execution for this implementation.
     */
    QueryExecutor _queryExecutor;
    /**
     * User defined Retrieval Policy for this Connector, used to determine the user
     * level policy for data retrieval.
     * @see RetrievalPolicy
     */
    RetrievalPolicy _retrievalPolicy;

    /**
     * Constructs a QueryConnector with a StrategySelector, a PolicyManager,
     * a QueryExecutor and a default RetrievalPolicy.
     */
    public QueryConnector() {
        // Each connector owns its own PolicyManager, so cached ResultSets are never shared between
        // connectors.
        _strategySelector = new StrategySelector();
        _policyManager = new PolicyManager();
        _queryExecutor = new QueryExecutor();
        _retrievalPolicy = new RetrievalPolicy();
    }

    /**
     * @return RetrievalPolicy _retrievalPolicy
     * @see RetrievalPolicy
     */
    public RetrievalPolicy getRetrievalPolicy() {
        return _retrievalPolicy;
    }

    /**
     * Setter for this Class' _retrievalPolicy.
     */
    public void setRetrievalPolicy(RetrievalPolicy retrievalPolicy) {
        // Null is stored as given. A later retrieval with it fails inside processIQI and is
        // wrapped in DataRetrievalException.
        _retrievalPolicy = retrievalPolicy;
    }

    /**
     * Validates a List of BusinessQueries and passes in the user defined Retrieval
     * Policy.  If the BusinessQuery cannot be validated, an exception will be
     * thrown.
     *
     * @param queryList
     * @param retrievalPolicy
     * @see BusinessQuery
     * @see RetrievalPolicy
     * @ally.stable public
     * @exception DataRetrievalException
     * @return Map of result sets retrieved
     */
    public Map retrieveQueryResultMap(List queryList, RetrievalPolicy retrievalPolicy)
        throws DataRetrievalException {
        // The whole list is validated before any query runs, so one bad entry rejects the call
        // with nothing executed.
        validateInputList(queryList);
        Map queryResultMap = new HashMap();
        try {
            // Queries run in list order. The first failure aborts the call, and the map holding
            // earlier results is not returned.
            for (Iterator iterator = queryList.iterator(); iterator.hasNext();) {
                BusinessQuery businessQuery = (BusinessQuery)iterator.next();
                ResultSetInterface resultSet = processIQI(businessQuery, retrievalPolicy);
                // IDs are unique after validation, so no entry is overwritten.
                queryResultMap.put(businessQuery.getID(), resultSet);
            }
            return queryResultMap;
        } catch (Throwable exception) {
            String exceptionMessage = null;
            if (exception instanceof ChainedException) {
                exceptionMessage =
                        ((ChainedException)exception).getRootException().getLocalizedMessage();
            } else {
                exceptionMessage = exception.getLocalizedMessage();
            }
            Logger.error("An exception occurred while attempting to access data.  The following exception was thrown: ",
                                this, exception);
            throw new DataRetrievalException(exception,IQDataServicesResourceBundle.getMessageString(
                           "QueryConnector.retrieveQueryResultMap.ProcessIQI.fmt.txt",
                           new String[] {exceptionMessage}));
        }
    }

    /**
     * Runs retrieveQueryResultMap with this connector's retrieval policy.
     *
     * @see #retrieveQueryResultMap(List, RetrievalPolicy).
     * @see RetrievalPolicy.
     * @ally.stable public
     * @param queryList
     * @return Map of result sets retrieved
     * @throws DataRetrievalException
     */
    public Map retrieveQueryResultMap(List queryList)
            throws DataRetrievalException {
        // The connector's policy is read at call time, so a later setRetrievalPolicy affects only
        // later calls.
        return
            retrieveQueryResultMap(queryList, getRetrievalPolicy());
    }

    /**
     * Closes all result sets in the connector's result set
     * cache and clears the cache.
     *
     * @ally.stable public
     * @exception DataRetrievalException
     */
    public void close() throws DataRetrievalException {
        _policyManager.clear();
    }

    /**
     * Closes and clears cached Result Sets associated with the specified
     * Business Queries.
     *
     * @param businessQueries List of BusinessQueries identifying what
     * ResultSets should be closed.
     * @ally.stable public
     * @exception DataRetrievalException
     */
    public void close(List businessQueries) throws DataRetrievalException {
        _policyManager.clear(businessQueries);
    }

    /**
     * Closes all cached Result Sets and then closes the connections
     * associated with the session context.
     *
     * @param sessionContext A session context whose associated connections
     * should be closed.
     *
     * @ally.stable public
     */
    public void close(SessionContextInterface sessionContext)
        throws DataRetrievalException {
        // Cached ResultSets are closed before the connections. If that step throws, the
        // connections stay open.
        close();

        try {
            ConnectionRecycler connectionManager = ConnectionRecycler.getInstance(sessionContext);
            connectionManager.closeConnections(sessionContext);
        } catch (RemoteException remoteException) {
            throw new DataRetrievalException(remoteException,IQDataServicesResourceBundle.getStringResource("QueryConnector.close.RemoteException.txt"));
        }
    }

    /**
     * Class containing constants used as close options for the closeResources
     * method.
     */
    public static class CloseOptions {
        /**
         * These are bit flags. Bits 0xF000 select connections and bits 0x000F select ResultSets.
         * 0x4000 and 0x0004 have no name but fall inside the ALL masks.
         */
        public static final int TABULAR_CONNECTION             = 0x1000; // 4096
        public static final int OLAP_CONNECTION                = 0x2000; // 8192
        public static final int OLAP_SESSION                   = 0x8000; // 32768
        public static final int ALL_CONNECTION_OPTIONS         = 0xF000; // 61440

        public static final int TABULAR_BASIC_RESULTSETS       = 0x0001; // 1
        public static final int TABULAR_OFFLINE_RESULTSETS     = 0x0002; // 2
        public static final int OLAP_RESULTSETS                = 0x0008; // 8
        public static final int ALL_RESULTSET_OPTIONS          = 0x000F; // 15

        /**
         * Composite sets: PAGE_RENDERING_COMPLETE_OPTIONS is 0x1001 (4097),
         * CLOSE_RESULTSETS_OPTIONS is 0x000B (11), REPORT_CLOSED_OPTIONS is 0x100B (4107) and
         * USER_LOGOFF_OPTIONS is 0xB00B (45067).
         */
        public static final int PAGE_RENDERING_COMPLETE_OPTIONS =
           TABULAR_CONNECTION | TABULAR_BASIC_RESULTSETS;

        public static final int CLOSE_RESULTSETS_OPTIONS       =
           TABULAR_BASIC_RESULTSETS | TABULAR_OFFLINE_RESULTSETS | OLAP_RESULTSETS;

        public static final int REPORT_CLOSED_OPTIONS          =
           CLOSE_RESULTSETS_OPTIONS | TABULAR_CONNECTION;

        public static final int USER_LOGOFF_OPTIONS            =
           REPORT_CLOSED_OPTIONS | OLAP_CONNECTION | OLAP_SESSION;

    }

    /**
     * Closes all result sets and connections specified in the close options
     * which are currently being tracked by this QueryConnector.
     *
     * <p>Use the options below to control which resources need to be freed.
     *<ul>
     * <li> CloseOptions.OLAP_RESULTSETS
     * <li> CloseOptions.OLAP_CONNECTION
     * <li> CloseOptions.OLAP_SESSION
     * <li> CloseOptions.TABULAR_BASIC_RESULTSETS
     * <li> CloseOptions.TABULAR_OFFLINE_RESULTSETS
     * <li> CloseOptions.TABULAR_CONNECTION
     *</ul>
     *
     * @param sessionContext A session context whose associated pools
     * should be cleared.  Potentialy one or more connection pools
     * referenced via this session context.
     * @param closeOptions Integer bit flag indicating which resources should
     * be freed based on the settings above.  ResultSets are closed before
     * connections.
     *
     * @ally.stable public
     */
    public void closeResources(
        SessionContextInterface sessionContext,
        int closeOptions) throws DataRetrievalException,
                                 ExecutionException {
        //
        // first close all tabular or multidimensional resultSets
        //
        int resultSetOptions = closeOptions & CloseOptions.ALL_RESULTSET_OPTIONS;

        // Zero means no ResultSet bit was requested. For example, USER_LOGOFF_OPTIONS sends 0x000B
        // here and 0xB000 to the recycler. An ExecutionException here prevents the connection
        // step.
        if (resultSetOptions != 0) {
            _policyManager.closeResources(sessionContext, resultSetOptions);
        }

        int connectionOptions = closeOptions & CloseOptions.ALL_CONNECTION_OPTIONS;
        //
        // then close all tabular or MD Connections if requested.
        //
        if (connectionOptions != 0) {
            try {
                ConnectionRecycler connectionManager =
        	        ConnectionRecycler.getInstance(sessionContext);

                //
                // close requested Tabular or MD resources
                //
                connectionManager.closeResources(sessionContext, connectionOptions);
            } catch (RemoteException remoteException) {
        	    throw new DataRetrievalException(remoteException,IQDataServicesResourceBundle.getStringResource("QueryConnector.closeResources.RemoteException.txt"));
            }
        }
    }

    /**
     * Private method to process the business query.
     *
     * <p>processIQI calls all the separate components to be executed; then
     * returns the resulting ResultSet.
     *
     * @param businessQuery
     * @param retrievalPolicy
     * @exception DataRetrievalException
     * @return ResultSetInterface
     */
    private ResultSetInterface processIQI(
        BusinessQuery businessQuery,
        RetrievalPolicy retrievalPolicy) throws DataRetrievalException {
        // Each query gets its own container with the given policy. The steps run in a fixed order:
        // select the strategy, consult the cache (which leaves a cached ResultSet or null),
        // execute only on null, then update the cache. updatePool throws if the ResultSet is still
        // null.
        QueryContainer queryContainer = new QueryContainer(retrievalPolicy);
        queryContainer.setBusinessQuery(businessQuery);
        //
        //  queryConnector will serve as the mediator
        //   - chooses the strategy
        //   - makes the request to the PolicyManager about pooling and
        // retrieval policy
        //   - accesses the appropriate Strategy for RS generation passing in a
        //  QueryContainer
        //
        _strategySelector.selectStrategy(queryContainer);

        // queryConnector will serve as the mediator, communicating between the
        // two objects
        _policyManager.findResultSetInPool(queryContainer);
        // if a new RS is necessary it is administrated to the strategy
        _queryExecutor.execute(queryContainer);
        // queryConnector passes back the updated QueryContainer to be updated
        // to the pool
        _policyManager.updatePool(queryContainer);
        // queryConnector retrieves the updated RS from the QC and passes it
        // back to the caller
        return queryContainer.getResultSet();
    }

    /**
     * Private method to validate a user Business Query List
     * @param queryList
     * @exception DataRetrievalException
     */
    private void validateInputList(List queryList)
            throws DataRetrievalException {
        // A null list is rejected. An empty list passes and yields an empty map.
        if (queryList == null) {
            throw
                new DataRetrievalException(
                    IQDataServicesResourceBundle.getStringResource("QueryConnector.validateInputList.NoInput.txt"));
        }
        // IDs are compared through their equals and hashCode. A repeated ID rejects the list.
        Set idSet = new HashSet();
        for (Iterator iterator = queryList.iterator(); iterator.hasNext();) {
            Object object = iterator.next();
            // A null element fails instanceof and is rejected here.
            if (!(object instanceof BusinessQuery)) {
                String exceptionMessage =
                    "The input list contained objects which were not of type BusinessQuery";
                Logger.error(exceptionMessage
                                     + " - found object = "
                                     + object,
                                  this);
                throw
                    new DataRetrievalException(exceptionMessage);
            }
            BusinessQuery businessQuery = (BusinessQuery)object;
            if (businessQuery.getID() == null) {
                throw
                    new DataRetrievalException(IQDataServicesResourceBundle.getStringResource("QueryConnector.validateInputList.NoID.txt"));
            }
            if (!idSet.add(businessQuery.getID())) {
                throw
                    new DataRetrievalException(
                        IQDataServicesResourceBundle.getStringResource("QueryConnector.validateInputList.NotUniqieID.txt"));
            }
        }
    }

    /**
     * Only selects a strategy and asks it for the query text. Nothing is cached or executed, and
     * exceptions pass through unwrapped.
     */
    public String getPhysicalQuery(BusinessQuery businessQuery)
        throws IntelligentQueryException {
        QueryContainer queryContainer =
            new QueryContainer(getRetrievalPolicy());
        queryContainer.setBusinessQuery(businessQuery);
        _strategySelector.selectStrategy(queryContainer);
        return queryContainer.getStrategy().getPhysicalQuery(businessQuery);
    }

    public ExecutionInstructions getInstructions(BusinessQuery businessQuery)
        throws IntelligentQueryException {
        // Always throws UnsupportedOperationException.
        throw
            new UnsupportedOperationException(IQDataServicesResourceBundle.getStringResource("QueryConnector.getInstructions.UnsupportedOperation.txt"));
    }

    /**
     * Accessor to the Structure of the ResultSet defined by the
     * BusinessQuery passed into the method.
     * @param businessQuery User defined BusinessQuery to retrieve
     * the structure from.
     * @return ResultSet structure provided by the selected Query Strategy.
     */
    public String getResultSetStructure(BusinessQuery businessQuery)
        throws IntelligentQueryException {

        QueryContainer queryContainer =
            new QueryContainer(getRetrievalPolicy());

        queryContainer.setBusinessQuery(businessQuery);

        _strategySelector.selectStrategy(queryContainer);

        // The connector's policy is used twice: for the container and as the argument to the
        // strategy.
        return queryContainer.
            getStrategy().
            getResultSetStructure(businessQuery, getRetrievalPolicy());
    }
}
