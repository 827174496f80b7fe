package com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLGroupByAbstract;

import java.util.List;

/**
 * <code>SQLSASGroupBy</code> extends SQLGroupByAbstract.
 * 
 */
public class SQLSASGroupBy extends SQLGroupByAbstract
{

    /**
     * String representation of GroupBy clause.
     */
    private String _strGroupBy = "";

    /**
     * Constructor.
     */
    SQLSASGroupBy()
    {

    }

    /**
     * Method prepareSQL.
     * <p>
     * This method works with the DataSelection object to build a GROUP BY
     * clause from the result items on this object.
     * </p>
     * <p>
     * Every result item with category usage is added to the GROUP BY as a
     * reference string.
     * </p>
     */
    public void prepareSQL() throws GenerationException
    {

        // Category items appear in the GROUP BY in the same order as the result items.
        List result = _dataSelection.getResultItems();

        for (int i = 0; i < result.size(); i++)
        {
            DataItem dataItem = (DataItem) result.get(i);

            if (dataItem.getUsage() == DataItemActionType.USAGE_CATEGORY)
            {

                // The separator goes only between entries: items A and B give "A,\n\tB".
                if (_strGroupBy.length() > 0)
                    _strGroupBy = _strGroupBy + ",\n\t";

                try
                {
                    // Columns are written in reference form, not with their declarations.
                    // _strGroupBy is never reset, so prepareSQL is meant to run once per instance.
                    _strGroupBy = _strGroupBy
                            + _generateDataItem(dataItem, SQLComponentAbstract.EXP_GEN_REFERENCE);
                }
                catch (MetadataException e)
                {
                    throw new GenerationException(
                            e,
                            IQDataServicesResourceBundle
                                    .getStringResource("SQLSASGroupBy.prepareSQL.MetadataException.txt"));
                }

            }
        }
    }

    /**
     * Method writeSQL.
     * 
     * @return the SQL String. Should never be null.
     */
    public String writeSQL()
    {

        // Build up the string with this buffer.
        StringBuffer buffer = new StringBuffer();

        // With no category items, the whole clause, keyword included, is left out.
        if (_strGroupBy.length() > 0)
        {

            buffer.append("\n GROUP BY\n\t");
            buffer.append(_strGroupBy);
        }

        return buffer.toString();
    }

}
