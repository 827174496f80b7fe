package com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.FilterItem;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLHavingAbstract;
import com.ralnoro.iquery.util.Logger;

import java.util.Collection;
import java.util.Iterator;

/**
 * The class SQLSASHaving is the component of the generation process which
 * builds the HAVING clause of the query.
 * 
 */
public class SQLSASHaving extends SQLHavingAbstract
{

    /**
     * The item being considered in the generation process.
     */
    private DataItem _item;

    /**
     * The string representation of the HAVING SQL clause.
     */
    private String _strHavingClause = "";

    /**
     * Constructor.
     */
    SQLSASHaving()
    {

    }

    /**
     * Method prepareSQL.
     * 
     * @throws GenerationException
     *             Thrown to indicate that an error occurred while generating a
     *             query.
     */
    public void prepareSQL() throws GenerationException
    {

        // Filters are joined with AND in list order: A and B give "A AND B".
        Collection list = getFilterList();

        Iterator iter = list.iterator();

        FilterItem item;
        String strFilter;

        while (iter.hasNext())
        {
            item = (FilterItem) iter.next();

            try
            {

                // Null items and filters that generate empty text are skipped, so they never
                // produce a stray AND.
                if (item != null)
                {

                    strFilter = genSql(item);

                    if (strFilter != null && strFilter.length() > 0)
                    {

                        if (_strHavingClause.length() > 0)
                        {

                            _strHavingClause = _strHavingClause + " AND ";
                        }

                        _strHavingClause = _strHavingClause + strFilter;
                    }

                }
            }
            catch (GenerationException e)
            {

                // The failure is logged at error level and rethrown with the HAVING message,
                // keeping the original exception as the cause.
                Logger.error("Error when generating Having Clause", this);
                throw new GenerationException(
                        e,
                        IQDataServicesResourceBundle
                                .getStringResource("SQLSASHaving.prepareSQL.GenerationException.txt"));
            }
        }
    }

    /**
     * Method writeSQL.
     * 
     * @return the SQL String. Should never return null.
     */
    public String writeSQL()
    {

        // StringBuffer to construct the result.
        StringBuffer buffer = new StringBuffer();

        // When no filter produced any text, the whole clause, keyword included, is left out.
        if (_strHavingClause.length() > 0)
        {

            buffer.append("\nHAVING\n\t");
            buffer.append(_strHavingClause);
        }

        return buffer.toString();
    }

    /**
     * 
     * @param item
     *            A FilterItem which is in the HAVING clause based on its
     *            currently set metadata.
     * 
     * @return a String containing a SQL misc HAVING filter clause.
     * 
     * @throws GenerationException
     *             Thrown to indicate that an error occurred while generating a
     *             query.
     */

    protected String genSql(FilterItem item) throws GenerationException
    {

        // A filter with a null expression yields "", which prepareSQL then skips.
        String str = "";

        // Obtain the filter expression from the FilterItem.
        ExpressionInterface expression = item.getExpression();

        // Do the appending. Uses the REFERENCE expression keyword context.
        if (expression != null)
            str = str
                    + _generateExpressionSQL(expression, SQLComponentAbstract.EXP_GEN_REFERENCE);

        return str;
    }

}
