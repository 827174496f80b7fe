package com.ralnoro.iquery.dataretrieval.convenience;

import com.ralnoro.iquery.dataretrieval.DataRetrievalException;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.util.Logger;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.TupleElementInterface;
import com.ralnoro.storage.olap.TupleInterface;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class stores the results of by group processing, from either an OLAP
 * or a relational query. This class implements java.util.Iterator for
 * iterating through the result rows.
 * 
 * @see java.util.Iterator
 * @see ByGroupDataExtractor
 * @see ByGroupRowData
 */
public class ByGroupData implements Iterator
{
    private boolean _isOLAP = false;
    /**
     * Index of the next row that next() returns. It is never reset, so the data can be iterated
     * only once.
     */
    private int _row = 0; // the current row returned by ByGroupData
    private ByGroupRowData[] _byGroupRowData = null; // array of all the rows
                                                        // returned by the
                                                        // query

    /**
     * Creates a new ByGroupData object to retrieve the OLAP query results.
     * Each tuple becomes a row; its non-contextual elements become the
     * columns. The data set is closed afterwards.
     * 
     * @param byGroupFilterDataItems
     *            the data items of the query to retrieve all of the data.
     * @param olapResults
     *            the data access component for the OLAP results.
     * @throws DataRetrievalException
     *             if there is a problem retrieving or processing the data.
     */
    public ByGroupData(List byGroupFilterDataItems, OLAPDataSetInterface olapResults)
            throws DataRetrievalException
    {
        _isOLAP = true;

        try
        {
            // One row is built per tuple returned by the result set metadata.
            TupleInterface[] tuples = olapResults.getResultSetMetadata().getTuples(0, 0, -1);
            this._byGroupRowData = new ByGroupRowData[tuples.length];
            // Rows are sized by the number of data items, while the columns are filled from
            // non-contextual elements in tuple order, 0, 1, 2 and so on.
            int nColumns = byGroupFilterDataItems.size();

            // Construct the group values from the non-contextual tuple elements
            for (int i = 0; i < tuples.length; i++)
            {
                this._byGroupRowData[i] = new ByGroupRowData(nColumns);

                TupleElementInterface[] tupleElements = tuples[i].getElements(0, -1);

                int columnNumber = 0;

                for (int tpeIndex = 0; tpeIndex < tupleElements.length; tpeIndex++)
                {
                    if (!tupleElements[tpeIndex].isContextual())
                    {
                        this._byGroupRowData[i]
                                .setLabel(tupleElements[tpeIndex].getLabel(), columnNumber);
                        // The value is the element's trimmed name; the label is kept untrimmed.
                        this._byGroupRowData[i].setValue(tupleElements[tpeIndex].getName().trim(),
                                columnNumber);

                        columnNumber++;
                    }
                }

            }
        }
        catch (OLAPException e)
        {
            try
            {
                olapResults.close();
            }
            catch (OLAPException closeException)
            {
                // The read failure below is the one reported.
            }
            throw new DataRetrievalException(e, IQDataServicesResourceBundle
                    .getStringResource("ByGroupData.ByGroupData.OLAP.txt"));
        }

        try
        {
            // The data set is closed here after all tuples were read. If reading fails, it is
            // closed before the exception is thrown.
            olapResults.close();
        }
        catch (OLAPException e)
        {
            throw new DataRetrievalException(e, IQDataServicesResourceBundle
                    .getStringResource("ByGroupDataExtractor.prepareOLAP.Execution.txt"));
        }
    }

    /**
     * Creates a new ByGroupData object to retrieve the relational query
     * results.
     * 
     * @param byGroupFilterDataItems
     *            the <code>List</code> of data items in this result set.
     * @param sqlResults
     *            the data access component for the SQL results.
     * @throws DataRetrievalException
     *             if there is a problem retrieving or processing the data.
     */
    public ByGroupData(List byGroupFilterDataItems, ResultSet sqlResults)
            throws DataRetrievalException
    {
        _isOLAP = false;

        try
        {
            // Rewinds so that rows already consumed are included. Under standard JDBC this fails
            // on a forward-only result set.
            sqlResults.beforeFirst();
        }
        catch (SQLException e)
        {
            throw new DataRetrievalException(e, IQDataServicesResourceBundle
                    .getStringResource("ByGroupData.ByGroupData.SQL.txt"));
        }

        List rowData = new ArrayList();

        // The number of byGroup columns selected is the same number of columns
        // in the sqlResults
        int columnCount = byGroupFilterDataItems.size();

        try
        {
            while (sqlResults.next())
            {
                ByGroupRowData columns = new ByGroupRowData(columnCount);
                int columnNumber = 0;

                for (int i = 0; i < columnCount; i++)
                {
                    // JDBC columns are 1-based, so data item i is read from column i + 1.
                    String value = sqlResults.getString(i + 1);
                    if (value == null)
                    {
                        // missing value: empty for expression type 3, "." otherwise
                        if (((DataItem) byGroupFilterDataItems.get(i)).getExpressionType() == 3)
                        {
                            value = "";
                        }
                        else
                        {
                            value = ".";
                        }
                    }

                    // The trimmed text is the value and the untrimmed text is the label. For a
                    // null column both are "" for expression type 3 and "." otherwise.
                    columns.setValue(value.trim(), columnNumber);
                    columns.setLabel(value, columnNumber);
                    columnNumber++;
                }

                rowData.add(columns);
            }

            sqlResults.close();
        }
        catch (SQLException e)
        {
            // The error is logged and thrown. The result set is then not closed here.
            Logger.error(e.getLocalizedMessage(), this, e);
            throw new DataRetrievalException(e, IQDataServicesResourceBundle
                    .getStringResource("ByGroupData.ByGroupData.SQL.txt"));
        }

        // The array is never null after construction, and an empty result gives zero rows.
        this._byGroupRowData = (ByGroupRowData[]) rowData.toArray(new ByGroupRowData[0]);
    }

    /**
     * Returns true if the next ByGroupRowData exists; otherwise false.
     */
    public boolean hasNext()
    {
        boolean hasNext = false;

        if (_row < _byGroupRowData.length)
            hasNext = true;

        return hasNext;
    }

    /**
     * Not supported; does nothing.
     */
    public void remove()
    {
        // Not supported.
    }

    /**
     * Returns the next ByGroupRowData.
     */
    public Object next()
    {
        // Call this only after hasNext() has returned true; past the end, the array index throws.
        return _byGroupRowData[_row++];
    }
}
