package com.ralnoro.iquery.dataretrieval.convenience;

import com.ralnoro.iquery.dataretrieval.DataRetrievalException;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.intelligentquery.IntelligentQueryException;
import com.ralnoro.iquery.intelligentquery.QueryConnectionInterface;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.BusinessQueryProperty;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.strategies.sas.oma.CloneDataSelectionFactory;
import com.ralnoro.iquery.util.Logger;
import com.ralnoro.storage.olap.sasmdx.OLAPDataSet;

import java.sql.ResultSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This class is used by Data Retrieval Services to construct a list of
 * <code>ByGroupRowData</code> objects that represents a particular byGroup
 * processing result set.
 */
public class ByGroupDataExtractor
{
    private List _dataItems = null;
    private ByGroupData _byGroupData = null;
    private int _columnCount = 0;

    /**
     * Constructs a new <code>ByGroupDataExtractor</code> with the specified
     * business query. It will use the specified query connection to execute the
     * query and provide access to the results.
     * 
     * @param bq
     *            the query used as a base for this byGroup processing result
     *            set.
     * @param qci
     *            the connection to used to execute the query and obtain the
     *            results.
     * @throws DataRetrievalException
     *             if there is a problem retrieving or processing the data.
     */
    public ByGroupDataExtractor(BusinessQuery bq, QueryConnectionInterface qci)
            throws DataRetrievalException
    {
        // bq must be a DataSelection. Its result items fix both the column count and the order in
        // which columns are read from the results.
        this._dataItems = ((DataSelection) bq).getResultItems();

        setColumnCount(_dataItems.size());

        BusinessQuery clone = null;

        // Remove any remaining DataSelectionRelational clones before creating a
        // new one. This is done here since an exception could occur when
        // creating a clone.
        CloneDataSelectionFactory.removeOldClonesOfRelational((DataSelection) bq);

        try
        {
            // Query properties are set on this clone, not on bq, so the caller's query is not
            // changed by extraction.
            clone = CloneDataSelectionFactory.createCloneDataSelection((DataSelection) bq);
        }
        catch (GenerationException e)
        {
            throw new DataRetrievalException(e, IQDataServicesResourceBundle
                    .getStringResource("ByGroupDataExtractor.ByGroupDataExtractor.Generation.txt"));
        }

        // The branch follows the original query's input structure; prepareOLAP and prepareSQL rely
        // on it.
        if (bq.getInputStructure().isOLAP())
        {
            prepareOLAP(clone, qci);
        }
        else
        {
            // If preparation throws, the trailing clone removal below is skipped, and the removal
            // at the start of the next construction runs instead.
            prepareSQL(clone, qci);
        }

        // Remove any DataSelectionRelational clones that may have been created
        // since they are no longer needed.
        CloneDataSelectionFactory.removeOldClonesOfRelational((DataSelection) bq);
    }

    /**
     * Creates a new ByGroupData object to iterate over the results of the
     * specified query.
     * <p>
     * Note: This method assumes that the business query provided by the user is
     * in fact a OLAP query.
     * 
     * @param query
     *            the query used as a base for this byGroup processing result
     *            set.
     * @param qci
     *            the connection to used to execute the query and obtain the
     *            results.
     * @throws DataRetrievalException
     *             if there is a problem retrieving or processing the data.
     */
    private void prepareOLAP(BusinessQuery query, QueryConnectionInterface qci)
            throws DataRetrievalException
    {
        try
        {
            // This applies to the clone only, and only for OLAP extraction.
            query.setQueryProperty(BusinessQueryProperty.EXCLUDE_EMPTY_DATA, true);
        }
        catch (MetadataException e)
        {
            throw new DataRetrievalException(e, IQDataServicesResourceBundle
                    .getStringResource("ByGroupDataExtractor.prepareOLAP.QueryProperty.txt"));
        }
        List queries = new LinkedList();
        queries.add(query);

        Map resultMap = null;
        ResultSetInterface resultSet = null;

        try
        {
            // A single-query list is sent, and its result is looked up by the clone's ID.
            resultMap = qci.retrieveQueryResultMap(queries);
        }
        catch (IntelligentQueryException e)
        {
            throw new DataRetrievalException(e, IQDataServicesResourceBundle
                    .getStringResource("ByGroupDataExtractor.prepareOLAP.Intelligent.txt"));
        }

        resultSet = (ResultSetInterface) resultMap.get(query.getID());

        OLAPDataSet olapResultSet = null;

        try
        {
            // The cast requires the sasmdx OLAPDataSet implementation. ByGroupData closes this
            // data set after reading it.
            olapResultSet = (OLAPDataSet) resultSet.getResultSet();
        }
        catch (ExecutionException e)
        {
            throw new DataRetrievalException(e, IQDataServicesResourceBundle
                    .getStringResource("ByGroupDataExtractor.prepareOLAP.Execution.txt"));
        }

        this._byGroupData = new ByGroupData(_dataItems, olapResultSet);
    }

    /**
     * Creates a new ByGroupData object to iterate over the results of the
     * specified query.
     * <p>
     * Note: This method assumes that the business query provided by the user is
     * in fact a relational query.
     * 
     * @param query
     *            the query used as a base for this byGroup processing result
     *            set.
     * @param qci
     *            the connection to used to execute the query and obtain the
     *            results.
     * @throws DataRetrievalException
     *             if there is a problem retrieving or processing the data.
     */
    private void prepareSQL(BusinessQuery query, QueryConnectionInterface qci)
            throws DataRetrievalException
    {
        List queries = new LinkedList();

        Map resultMap = null;
        ResultSetInterface resultSet = null;

        try
        {
            queries.add(query);

            // Distinct values are requested so that each combination of by-group values produces a
            // single row.
            query.setQueryProperty(BusinessQueryProperty.RETURN_DISTINCT_VALUES, true);

            resultMap = qci.retrieveQueryResultMap(queries);
        }
        catch (IntelligentQueryException e)
        {
            throw new DataRetrievalException(e, IQDataServicesResourceBundle
                    .getStringResource("ByGroupDataExtractor.prepareSQL.Intelligent.txt"));
        }
        catch (MetadataException e)
        {
            throw new DataRetrievalException(e, IQDataServicesResourceBundle
                    .getStringResource("ByGroupDataExtractor.prepareSQL.Metadata.txt"));
        }

        resultSet = (ResultSetInterface) resultMap.get(query.getID());

        try
        {
            // ByGroupData reads every row here, before the finally block closes the result
            // wrapper; reading afterwards would find it closed.
            ResultSet sqlResultSet = (ResultSet) resultSet.getResultSet();

            this._byGroupData = new ByGroupData(_dataItems, sqlResultSet);
        }
        catch (ExecutionException e)
        {
            throw new DataRetrievalException(e, IQDataServicesResourceBundle
                    .getStringResource("ByGroupDataExtractor.prepareSQL.Execution.txt"));
        }
        finally
        {
            try
            {
                // Always runs. Close failures are only logged, so they neither hide an earlier
                // exception nor discard rows already read.
                resultSet.close();
            }
            catch (ExecutionException e)
            {
                Logger.error(IQDataServicesResourceBundle
                        .getStringResource("ByGroupDataExtractor.prepareSQL.close.txt"), this, e);
            }
        }
    }

    /**
     * Returns the <code>Iterator</code> for the elements in this object.
     * 
     * @return <code>Iterator</code> the iterator that will iterate over the
     *         elements in this byGroupDataSets.
     */
    public Iterator iterator()
    {
        // Every call returns the same single-pass ByGroupData, so a second iteration starts where
        // the first left off.
        return this._byGroupData;
    }

    /**
     * Returns the number of <code>byGroup</code> DataItems used to query for
     * distinct values.
     * 
     * @return the number of byGroup columns
     */
    public int getColumnCount()
    {
        // Equals the number of result items of the query given at construction.
        return _columnCount;
    }

    /**
     * Sets the number of <code>byGroup</code> DataItems used to query for
     * distinct values.
     * 
     * @param columnCount
     *            the number of byGroup columns.
     */
    private void setColumnCount(int columnCount)
    {
        _columnCount = columnCount;
    }

    /**
     * Returns the list of dataItems used to query for the byGroupProcessingData
     * 
     * @return <code>List</code> the list of dataItems used to query for the
     *         byGroupProcessingData
     */

    public List getDataItems()
    {
        return _dataItems;
    }

}
