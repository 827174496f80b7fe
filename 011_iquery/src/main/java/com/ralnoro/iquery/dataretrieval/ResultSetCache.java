package com.ralnoro.iquery.dataretrieval;

import com.ralnoro.iquery.dataretrieval.convenience.ByGroupCreator;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.intelligentquery.IntelligentQueryException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.BusinessQueryProperty;
import com.ralnoro.iquery.util.Logger;
import com.ralnoro.services.session.SessionContextInterface;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ResultSet cache for bygroups. This class handles storage of ResultSet for
 * BusinessQuery's using many different by groups.
 */
public class ResultSetCache {
    /**
     * Maps each BusinessQuery to the ResultSetContainer that holds its results for every by-group
     * combination, so lookups rely on BusinessQuery equality and hashing.
     */
    private Map _resultSetContainerMap;
    /**
     * ResultSet cache constructor.
     */
    public ResultSetCache() {
        super();
        _resultSetContainerMap = new HashMap();
    }

    /************************************************************************************************************
     * Adds a QueryContainer to the cache.
     *
     * @param queryContainer the QueryContainer to be added to cache.
     * @throws DataRetrievalException if the method is unable to retrieve comparable queryString.
     ***********************************************************************************************************/
    public void add(QueryContainer queryContainer) throws DataRetrievalException {
        BusinessQuery businessQuery = queryContainer.getBusinessQuery();
        ResultSetInterface result = queryContainer.getResultSet();

        ResultSetContainer resultSetContainer;
        // An existing container is reused so results already cached for other by-group values of
        // the same query are kept.
        if (_resultSetContainerMap.containsKey(businessQuery)) {
            resultSetContainer = (ResultSetContainer) _resultSetContainerMap.get(businessQuery);
        } else {
            resultSetContainer = new ResultSetContainer();
        }

        // A string already computed by get() is reused, because computing it rewrites the by-group
        // values and generates the physical query.
        String comparableQueryString = queryContainer.getComparableQueryString();
        if (comparableQueryString == null) {
            comparableQueryString = getComparableQueryString(queryContainer);
        }
        // This replaces the stored string, so later get() calls are compared against the query as
        // it stood when this result was added.
        resultSetContainer.setComparableQueryString(comparableQueryString);

        resultSetContainer.add(businessQuery, result);
        // For an existing container this put re-stores the same object; it is needed only when the
        // container is new.
        _resultSetContainerMap.put(businessQuery, resultSetContainer);

        if (Logger.isDebugEnabled(ResultSetCache.class)) {
            Logger.debug("Added ResultSet for BusinessQuery with id '" + businessQuery.getID() + "' to cache", ResultSetCache.class);
        }
    }

    /************************************************************************************************************
     * Retrieves the correct ResultSetInterface from this cache. May return null if no ResultSetInterface can be
     * found. It will search through its collection of ResultSetContainers, the one matching the BusinessQuery that
     * is associated with the result container has this by group values and will return its ResultSetInterface. If
     * query does not match the previously saved queryString for this ResultSetContainer the cached ResultSets are
     * closed and the method will return null.
     *
     * @param resultSetContainer the QueryContainer to look up
     * @return - may return null if the correct ResultSetInterface can not be found in the cache.
     ***********************************************************************************************************/
    public ResultSetInterface get(QueryContainer resultSetContainer) throws DataRetrievalException {
        // The string is always recomputed here, not read from the container, so that changes made
        // since the last add() are detected below.
        String comparableQueryString = getComparableQueryString(resultSetContainer);
        // Save the comparable query string to use again.
        resultSetContainer.setComparableQueryString(comparableQueryString);

        BusinessQuery businessQuery = resultSetContainer.getBusinessQuery();

        ResultSetInterface resultSet = null;

        ResultSetContainer results = null;
        if (_resultSetContainerMap.containsKey(businessQuery)) {
            results = (ResultSetContainer) _resultSetContainerMap.get(businessQuery);
            // A different string means the query changed apart from its by-group values. The
            // cached results are closed and null is returned, so the caller re-executes and the
            // next add() stores the new string.
            if (results.hasQueryChanged(comparableQueryString)) {
                // The Query was changed in some manner causing this DataSelection to be invalid.
                if (Logger.isDebugEnabled(ResultSetCache.class)) {
                    Logger.debug("BusinessQuery with id '" + businessQuery.getID() + "' was has changed, closing cached ResultSets", ResultSetCache.class);
                }

                // Option bits 1, 2 and 4; OLAP results (8) are left open.
                int options = 7;
                // A close failure is rethrown, so the caller gets an exception instead of null.
                try {
                    results.closeResources(options);
                } catch (ExecutionException e) {
                    throw new DataRetrievalException(e, IQDataServicesResourceBundle.getStringResource("ResultSetCache.get.UnableToClose.txt"));
                }
            } else {
                if (Logger.isDebugEnabled(ResultSetCache.class)) {
                    Logger.debug("Cache hit for BusinessQuery with id '" + businessQuery.getID() + "'", ResultSetCache.class);
                }

                resultSet = results.get(businessQuery);

            }
        }
        return resultSet;
    }

    /************************************************************************************************************
     * Checks if the DataSelection is associated with a StoredProcess, and if associated then its parameters is
     * compared to the parameters used to generate the ResultSet, if changed then the ResultSet is closed.
     *
     * @param businessQuery the DataSelection to be checked for StoredProcess parameter change.
     * @throws com.ralnoro.iquery.dataretrieval.DataRetrievalException
     ***********************************************************************************************************/
    public void closeIfStoredProcessHasChanged(final BusinessQuery businessQuery) throws DataRetrievalException {
        // Every container is checked, not only the one keyed by this query. Each one compares
        // against the parameters it recorded itself.
        for (Iterator iter = _resultSetContainerMap.values().iterator(); iter.hasNext();) {
            ((ResultSetContainer) iter.next()).closeIfStoredProcessHasChanged(businessQuery);
        }
    }

    /**
     * Close all resources including ResultSets and clear the cache.
     */
    public void closeAndClear() {
        // Every container is closed before the map is cleared, so no ResultSet is still open once
        // its reference is gone.
        for (Iterator iter = _resultSetContainerMap.values().iterator(); iter.hasNext();) {
            ((ResultSetContainer) iter.next()).close();
        }
        _resultSetContainerMap.clear();

    }

    /**
     * Close all resultsets associated with any of the given queries. Returns true if at least one result set was
     * closed.
     *
     * @param queries the BusinessQuery objects whose results are closed
     * @return true if at least one container was closed
     */
    public boolean closeAndRemoveAll(final List queries) {
        boolean removed = false;
        // The |= operator makes every query get processed, even after an earlier one has returned
        // true.
        for (Iterator iter = queries.iterator(); iter.hasNext();) {
            BusinessQuery businessQuery = (BusinessQuery) iter.next();
            removed |= closeAndRemove(businessQuery);
        }
        return removed;
    }

    /**
     * Close all resultset associated with this query. Returns true if a result set was closed.
     *
     * @param businessQuery the BusinessQuery whose results are closed
     * @return true if a container was found and closed
     */
    public boolean closeAndRemove(BusinessQuery businessQuery) {
        boolean removed = false;
        // A query with no container returns false, and nothing is closed.
        ResultSetContainer container = (ResultSetContainer) _resultSetContainerMap.remove(businessQuery);
        if (container != null) {
            container.close();
            removed = true;
        }
        return removed;
    }

    /**
     * Generates the comparableQueryString. Generation of the comparableQueryString requires setting the byvalues to
     * zero, and generating the physical query. The flow is as follows 1)Get current byvalues, then set them to default
     * state. 2)Generate the query. 3)Set byvalues back to current values
     *
     * @param queryContainer - The QueryContainer from which the query is generated
     * @return The comparableQueryString
     * @throws com.ralnoro.iquery.dataretrieval.DataRetrievalException
     */
    private String getComparableQueryString(final QueryContainer queryContainer) throws DataRetrievalException {
        String osql;
        BusinessQuery businessQuery = queryContainer.getBusinessQuery();

        // This map holds the current by-group values. It is also the source for the restore in the
        // finally block, so it is only read here.
        Map byGroupFilterMap = ByGroupCreator.getByGroupFilterMap(businessQuery);
        // With no by-group filters, the query string is generated as is, and nothing is replaced
        // or restored.
        if (!byGroupFilterMap.isEmpty()) {
            // Generate comparable queryString
            Map tempMap = new HashMap(byGroupFilterMap.size());
            for (Iterator iter = byGroupFilterMap.entrySet().iterator(); iter.hasNext();) {
                Map.Entry entry = (Map.Entry) iter.next();
                tempMap.put(entry.getKey(), "0");
            }
            try {
                ByGroupCreator.setByGroupValues(businessQuery, tempMap);
            } catch (MetadataException e) {
                throw new DataRetrievalException(e, IQDataServicesResourceBundle
                        .getStringResource("ResultSetCache.getComparableQueryString.setByGroupValues.modified"));
            }
        }

        // sb stays null only when generation throws, and then the exception leaves the method
        // before toString is reached.
        StringBuffer sb = null;
        try {
            sb = generateComparableQueryString(queryContainer);
        } catch (IntelligentQueryException e) {
            throw new DataRetrievalException(e, IQDataServicesResourceBundle
                    .getStringResource("ResultSetCache.getComparableQueryString.IntelligentQueryException"));
        } finally {
            // The finally block restores the caller's by-group values even when generation fails.
            // A MetadataException thrown here replaces any exception from the try block.
            if (!byGroupFilterMap.isEmpty()) {
                // Restore the original by group values
                try {
                    ByGroupCreator.setByGroupValues(businessQuery, byGroupFilterMap);
                } catch (MetadataException e) {
                    throw new DataRetrievalException(e, IQDataServicesResourceBundle
                            .getStringResource("ResultSetCache.getComparableQueryString.setByGroupValues.original"));
                }
            }
        }
        osql = sb.toString();
        return osql;
    }

    /**
     * Generates a string of characteristics that are unique to the QueryContainer.
     *
     * @param queryContainer the QueryContainer to generate the comparableQueryString for
     * @return The comparableQueryString
     * @throws IntelligentQueryException
     */
    private StringBuffer generateComparableQueryString(final QueryContainer queryContainer) throws IntelligentQueryException {
        // The query properties that affect the result are written ahead of the physical query as
        // name=value lines, so a change to any of them also changes the string and invalidates the
        // cache.
        StringBuffer sb = new StringBuffer();
        BusinessQuery businessQuery = queryContainer.getBusinessQuery();

        // Add the query properties that affect the result.
        sb.append(BusinessQueryProperty.BUSINESS_QUERY_OLAP_SORT_PRECEDENCE.getPersistedForm());
        sb.append("=");
        sb.append(businessQuery.getQueryProperty(BusinessQueryProperty.BUSINESS_QUERY_OLAP_SORT_PRECEDENCE));
        sb.append("\n");

        sb.append(BusinessQueryProperty.EXCLUDE_EMPTY_DATA.getPersistedForm());
        sb.append("=");
        sb.append(businessQuery.getQueryProperty(BusinessQueryProperty.EXCLUDE_EMPTY_DATA));
        sb.append("\n");

        sb.append(BusinessQueryProperty.RETURN_DISTINCT_VALUES.getPersistedForm());
        sb.append("=");
        sb.append(businessQuery.getQueryProperty(BusinessQueryProperty.RETURN_DISTINCT_VALUES));
        sb.append("\n");

        sb.append(BusinessQueryProperty.RETURN_UNFORMATTED_DATA.getPersistedForm());
        sb.append("=");
        sb.append(businessQuery.getQueryProperty(BusinessQueryProperty.RETURN_UNFORMATTED_DATA));
        sb.append("\n");

        // This line uses a literal key rather than a persisted form.
        sb.append("EmptyDataFormat=").append(businessQuery.getEmptyDataFormat());
        sb.append("\n");

        // Add query after it is "generated".
        sb.append(queryContainer.getStrategy().getPhysicalQuery(businessQuery));

        return sb;
    }

    public void closeResources(final SessionContextInterface context, final int options) throws ExecutionException {
        // Only the option bits 0x1 to 0x8 are valid
        if ((options & ~QueryConnector.CloseOptions.ALL_RESULTSET_OPTIONS) != 0) {
            throw new IllegalArgumentException(IQDataServicesResourceBundle.getMessageString(
                    "ResultSetCache.closeResources.IllegalArgumentException.fmt.txt", new Object[] { new Integer(
                            options) }));
        }

        ResultSetContainer rsc;
        for (Iterator iter = _resultSetContainerMap.values().iterator(); iter.hasNext();) {
            rsc = (ResultSetContainer) iter.next();
            rsc.closeResources(options);
        }
    }
}
