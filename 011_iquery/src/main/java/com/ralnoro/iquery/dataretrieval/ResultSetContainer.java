package com.ralnoro.iquery.dataretrieval;

import com.ralnoro.entities.EntityInterface;
import com.ralnoro.iquery.dataretrieval.convenience.ByGroupHashUtil;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution.relational.offline.CachedTabularResultSet;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.MultiDimResultSet;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.execution2.TabularResultSet;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.util.Logger;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.storedprocess.metadata.StoredProcessInterface;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds the ResultSets of one BusinessQuery, one for each by-group value combination, together
 * with the comparable query string and the StoredProcess parameters they were produced with.
 */
public class ResultSetContainer {

    /**
     * Collection of ResultSets. The ResultSets are keyed by the hash of their by group values.
     */
    private Map _resultMap;

    /**
     * Map containing the StoredProcess key and its values, that are used to execute the StoredProcess.
     */
    private Map _storedProcessEntries;

    /**
     * The String representation of the query that generated the collection of ResultSets.
     */
    private String _comparableQueryString;

    public ResultSetContainer() {
        super();
        _storedProcessEntries = new HashMap();
        _resultMap = new HashMap();
        _comparableQueryString = null;
    }

    /**
     * Add a new result.
     */
    public void add(BusinessQuery ds, ResultSetInterface rsi) throws DataRetrievalException {
        // get() computes the same hash, so a result is found again only while the by-group values
        // match those in effect when it was added.
        Integer hash = ByGroupHashUtil.computeByGroupHash(ds);

        ResultSetInterface previousResultSet = (ResultSetInterface) _resultMap.get(hash);

        // A result being replaced is closed, unless it is the same object being added again or an
        // OLAP result. OLAP results are left open when replaced.
        if (previousResultSet != null && previousResultSet != rsi
                && !(previousResultSet instanceof MultiDimResultSet)) {
            try {
                closeResultSet(hash);
            } catch (ExecutionException e) {
                throw new DataRetrievalException(e, IQDataServicesResourceBundle
                        .getStringResource("ResultSetContainer.add.CloseResultSet.txt"));
            }
        }

        // The parameter snapshot is overwritten on every add, so it reflects only the most
        // recently added result.
        _storedProcessEntries = generateStoredProcessParameters(ds);
        _resultMap.put(hash, rsi);
    }

    /**
     * Close cursor of all result set.
     */
    public void close() {
        // A failure closing one ResultSet is logged and the loop continues, so the others are
        // still closed and the map is still cleared.
        for (Iterator iter = _resultMap.values().iterator(); iter.hasNext();) {
            ResultSetInterface result = (ResultSetInterface) iter.next();
            try {
                result.close();
            } catch (ExecutionException e) {
                Logger.error("Error while closing resultset", e);
            }
        }
        _resultMap.clear();
    }

    /**
     * Close a cursor result set with the by values.
     */
    private void closeResultSet(Integer hash) throws ExecutionException {

        // The entry is only closed here. It stays in the map until the put in add() replaces it.
        if (_resultMap.containsKey(hash)) {
            ResultSetInterface entry = (ResultSetInterface) _resultMap.get(hash);
            entry.close();
        }
    }

    /**
     * Get the corresponding result set with the same by values with the DS. If the result was not previously added for
     * this bygroup returns null.
     */
    public ResultSetInterface get(BusinessQuery ds) throws DataRetrievalException {
        // Returns null when no result was added for the current by-group values.
        Integer hash = ByGroupHashUtil.computeByGroupHash(ds);
        return (ResultSetInterface) _resultMap.get(hash);
    }

    /**
     * Test whether the query used to generate this ResultSetInterface is different from previously use query.
     *
     * @param comparableQueryString - the comparableQueryString to compare with the stored queryString
     * @return - true if the stored queryString and previousQueryString are different
     */
    public boolean hasQueryChanged(final String comparableQueryString) {
        // A null argument throws NullPointerException. A null stored string always counts as
        // changed.
        return !comparableQueryString.equals(_comparableQueryString);
    }

    /**
     * Returns the comparableQueryString associated with these ResultSets The comparableQueryString.
     */
    public String getComparableQueryString() {
        return _comparableQueryString;
    }

    /**
     * @param queryString The comparable query string to set.
     */
    public void setComparableQueryString(final String queryString) {
        this._comparableQueryString = queryString;
    }

    /**
     * Closes all resources for all ResultSets that are associated with one or many of the options in the parameter.
     *
     * @param options - Defines which ResultSets to close
     */
    public void closeResources(int options) throws ExecutionException {
        ResultSetInterface rsi = null;
        for (Iterator iter = _resultMap.values().iterator(); iter.hasNext();) {
            rsi = (ResultSetInterface) iter.next();
            closeIfMatchesOptions(rsi, options);

        }
    }

    /**
     * Closes the ResultSetInterface if it matches the options: 1 for relational, 2 for cached relational and 8 for
     * OLAP ResultSets.
     *
     * @param rsi - ResultSetDefaultInterface
     * @param options - Defines which ResultSets to close
     */
    private void closeIfMatchesOptions(ResultSetInterface rsi, int options) throws ExecutionException {

        // Bit 1 covers only tabular results that are not cached, and cached tabular results need
        // bit 2. For example, 3 closes both tabular kinds and 8 closes only MultiDimResultSet.
        if (((options & QueryConnector.CloseOptions.TABULAR_BASIC_RESULTSETS) != 0) && rsi instanceof TabularResultSet
                && !(rsi instanceof CachedTabularResultSet)) {
            rsi.close();
        } else if (((options & QueryConnector.CloseOptions.TABULAR_OFFLINE_RESULTSETS) != 0)
                && rsi instanceof CachedTabularResultSet) {
            rsi.close();
        } else if (((options & QueryConnector.CloseOptions.OLAP_RESULTSETS) != 0) && rsi instanceof MultiDimResultSet) {
            rsi.close();
        }
    }

    /**
     * Create a Map containing the parametername and their values. This Map is used to check whether a StoredProcess
     * used to generate the ResultSet has changed. This Map is only applicable if the BusinessQuery is a DataSelection
     * and it is associated with a StoredProcess.
     *
     * @param businessQuery - The BusinessQuery to use to generate a set of StoredProcess parameters
     * @return A Map of the StoredProcess's paramater key's and their values
     * @throws DataRetrievalException
     */
    private Map generateStoredProcessParameters(final BusinessQuery businessQuery) throws DataRetrievalException {
        // Any query that is not a DataSelection gives an empty map, and an empty snapshot turns
        // off the change check later.
        Map parameterMap = new HashMap();
        // The espParameters apply only if the businessQuery is a DataSelection
        if (businessQuery instanceof DataSelection) {
            // Get all StoredProcesses for this DataSelection

            Map storedProcesses = StoredProcessHandler
                    .getStoredProcessesForDataSelection((DataSelection) businessQuery);

            for (Iterator iter = storedProcesses.values().iterator(); iter.hasNext();) {
                // Element 0 of each array is the StoredProcess, and element 1 is the entity whose
                // values are recorded. By-group values are left out, so a by-group change alone
                // does not count as a parameter change.
                Object[] stateArray = (Object[]) iter.next();
                StoredProcessInterface sp = (StoredProcessInterface) stateArray[0];
                try {
                    // All three failures to get the key are wrapped with the same message.
                    final String key = sp.getEntityKey();
                    parameterMap.put(key, ByGroupHashUtil.extractNonBygroupValuePairsAsText((EntityInterface) stateArray[1]));

                } catch (IllegalStateException e) {
                    throw new DataRetrievalException(
                            e,
                            IQDataServicesResourceBundle
                                    .getStringResource("ResultSetCache.closeIfStoredProcessHasChanged.getStoredProcessKey.txt"));
                } catch (ServiceException e) {
                    throw new DataRetrievalException(
                            e,
                            IQDataServicesResourceBundle
                                    .getStringResource("ResultSetCache.closeIfStoredProcessHasChanged.getStoredProcessKey.txt"));
                } catch (RemoteException e) {
                    throw new DataRetrievalException(
                            e,
                            IQDataServicesResourceBundle
                                    .getStringResource("ResultSetCache.closeIfStoredProcessHasChanged.getStoredProcessKey.txt"));
                }
            }
        }
        return parameterMap;
    }

    /**
     * Checks if the DataSelection is associated with a StoredProcess, the StoredProcess is compared to any of the
     * StoredProcesses that may have been added when generating the DataSelection, if the parameters of the StoredProcess
     * has changed, then the ResultSets have to be closed.
     *
     * @param businessQuery - The BusinessQuery to check for StoredProcesses
     * @throws DataRetrievalException
     */
    public void closeIfStoredProcessHasChanged(final BusinessQuery businessQuery) throws DataRetrievalException {
        // With no recorded parameters there is nothing to compare, so nothing is closed.
        if (_storedProcessEntries.size() > 0) {

            // Create a Map of the current StoredProcesses and it's parameters
            Map currentStoredProcessEntries = generateStoredProcessParameters(businessQuery);

            // If the parameters have changed then the ResultSets recorded in the cache must be invalidated
            String oldValue, currentValue;
            for (Iterator iter = _storedProcessEntries.keySet().iterator(); iter.hasNext();) {
                String key = (String) iter.next();
                // Only compare the entries if they are present in both the original
                // state map and the current state map
                if (currentStoredProcessEntries.containsKey(key)) {
                    oldValue = (String) currentStoredProcessEntries.get(key);
                    currentValue = (String) _storedProcessEntries.get(key);
                    // The first parameter that differs closes every ResultSet in this container
                    // and clears the snapshot. Later checks then close nothing until add() records
                    // new parameters.
                    if (!oldValue.equals(currentValue)) {
                        // StoredProcess parameters have changed
                        Logger.debug("StoredProcess parameters has changed, closing ResultSet on DataSelection "
                                + businessQuery.getID(),
                                ResultSetContainer.class);
                        close();
                        _storedProcessEntries.clear();
                        break;
                    }
                }

            }
        }
    }
}
