package com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas;

import com.ralnoro.iquery.dataretrieval.convenience.ByGroupCreator;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.InvalidIDException;
import com.ralnoro.iquery.metadata.business.BusinessQueryProperty;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLOrderByAbstract;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * <code>SQLSASOrderBy</code> extends SQLOrderByAbstract and implements the
 * prepareSQL and writeSQL methods exposed by its parent.
 * 
 * 
 */
public class SQLSASOrderBy extends SQLOrderByAbstract
{

    /**
     * The ID of the item being generated in an iteration of the loop setting up
     * the String for the ORDER BY clause.
     */
    private DataItem _item;

    /**
     * Collection of columns for the SQL order by clause.
     */
    private Collection _columnList = new ArrayList();

    /**
     * Method prepareSQL.
     * 
     * @throws GenerationException
     *             Thrown to indicate that an item has an ID that is not found
     *             in the current repository.
     */
    public void prepareSQL() throws GenerationException
    {

        StringBuffer buffer = new StringBuffer();

        //
        // Moves through the set of ordered items and creates the necessary SQL
        // from each one.
        //
        List list = _dataSelection.getEffectiveSortOrderPrecedence();

        DataItem dataItem;

        // Items are taken in sort precedence order, and that order becomes the column order of the
        // ORDER BY clause.
        for (int i = 0; i < list.size(); i++)
        {

            dataItem = (DataItem) list.get(i);

            try
            {
                // Skipped items add no column. The column text itself is read later, in writeSQL.
                if (useInSort(dataItem))
                {

                    // Obtain the column component for the item.
                    SQLComponentAbstract dComp = _generateColumn(dataItem,
                            SQLComponentAbstract.EXP_GEN_REFERENCE);

                    _columnList.add(dComp);
                }
            }
            catch (InvalidIDException e)
            {

                // An item ID missing from the repository stops generation, with the cause kept.
                throw new GenerationException(
                        e,
                        IQDataServicesResourceBundle
                                .getStringResource("SQLSASOrderBy.prepareSQL.InvalidIDException.txt"));

            }

        }

    }

    /**
     * This method determines whether to perform the sort on this item. Items
     * with no sort direction are not sorted; when distinct values are
     * returned, only items among the result items are sorted.
     * 
     * 
     * @param item
     *            The result item to be evaluated.
     * 
     * @return True if the item belongs in the list of sort items, false if not.
     * 
     * @throws InvalidIDException
     */
    private boolean useInSort(DataItem item) throws InvalidIDException
    {

        boolean rc = true;

        // Items with no sort direction are excluded before the distinct-values check is made.
        if (item.getSortDirection() == DataItemActionType.SORT_NONE)
        {
            rc = false;
        }
        else if (_dataSelection.getQueryProperty(BusinessQueryProperty.RETURN_DISTINCT_VALUES))
        {
            // With distinct values on, only returned items are sorted. This keeps ORDER BY within
            // the selected columns, as DISTINCT queries require in standard SQL.
            rc = isDataItemInList(item, _dataSelection.getResultItems());
        }

        return rc;
    }

    /**
     * Method to determine if a passed data item is in the passed List.
     * 
     * @param item
     *            - the DataItem to determine if it is in the List.
     * @param list
     *            - the List of DataItems.
     * 
     * @return a boolean true if the DataItem exists in the List, false
     *         otherwise.
     * 
     * @throws InvalidIDException
     */
    private boolean isDataItemInList(DataItem item, List list) throws InvalidIDException
    {

        boolean rc = false;

        DataItem listItem;
        // Items are matched on the IDs of their base data items, so a derived item matches a
        // result item that shares its base. An empty list gives false.
        DataItem baseItem = ByGroupCreator.returnBaseDataItem(item);
        DataItem baseListItem;

        for (Iterator iterator = list.iterator(); iterator.hasNext();)
        {

            listItem = (DataItem) iterator.next();

            baseListItem = ByGroupCreator.returnBaseDataItem(listItem);

            if (baseItem.getID().equals(baseListItem.getID()))
            {

                rc = true;
                break;
            }
        }

        return rc;
    }

    /**
     * Method writeSQL.
     * 
     * @return the SQL String. Should never be null.
     */
    public String writeSQL()
    {

        StringBuffer buffer = new StringBuffer();
        Iterator it;

        // With no columns, the keyword is left out and writeSQL returns "".
        if (_columnList.size() > 0)
            buffer.append("\nORDER BY\n\t");

        // Append the SQL.
        for (it = _columnList.iterator(); it.hasNext();)
        {
            buffer.append(((SQLComponentAbstract) it.next()).writeSQL());

            // Commas go only between columns and the last column gets a trailing space. For
            // example, A and B give "\nORDER BY\n\tA,\n\tB ".
            if (it.hasNext())
                buffer.append(",\n\t");
            else
                buffer.append(" ");
        }

        return buffer.toString();
    }

}
