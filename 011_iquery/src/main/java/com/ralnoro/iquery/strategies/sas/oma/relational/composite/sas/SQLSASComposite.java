package com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLCompositeAbstract;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * <code>SQLSASComposite</code>
 * <p>
 * This class does the gluing to combine all of the SQL classes represented by
 * the different "component" classes into a single query block as specified by
 * the user.
 * </p>
 * <p>
 * It sets quotes for format and filter values.
 * </p>
 * <p>
 * The quote maps translate a format type into the start and end quote patterns
 * used in formatting specific values.
 * </p>
 * 
 */
public class SQLSASComposite extends SQLCompositeAbstract
{

    /**
     * The collection of clause components used for building the
     * SELECT-FROM-WHERE-GROUP BY-HAVING-ORDER BY query.
     * 
     */
    protected Collection _compositeList = new ArrayList();

    /**
     * Constructor.
     * 
     * The maps containing the quote patterns are instantiated here and given
     * entries.
     * 
     */
    protected SQLSASComposite()
    {

        // Start and end maps share the same format-type keys, and a value is framed by the pair.
        // For example, DATE gives '01JAN2000'd and NUMBER gives (5).
        m_startQuoteMap = new HashMap();

        m_startQuoteMap.put("NUMBER", "(");
        m_startQuoteMap.put("NONE", "");
        m_startQuoteMap.put("DATE", "'");
        m_startQuoteMap.put("TIME", "'");
        m_startQuoteMap.put("DATETIME", "'");

        // Every key here must also exist in the start map, so that both halves of a quote pair are
        // found.
        m_endQuoteMap = new HashMap();

        m_endQuoteMap.put("NUMBER", ")");
        m_endQuoteMap.put("NONE", "");
        m_endQuoteMap.put("DATE", "'d");
        m_endQuoteMap.put("TIME", "'t");
        m_endQuoteMap.put("DATETIME", "'dt");
    }

    /**
     * Method prepareSQL.
     */
    public void prepareSQL() throws GenerationException
    {

        // Fail before any clause is built, since every clause generator below reads the data
        // selection.
        if (_dataSelection == null)
            throw new GenerationException(IQDataServicesResourceBundle
                    .getStringResource("SQLSASComposite.prepareSQL.emptyDataSelection.txt"));

        //
        // Determine the From object for later.
        //

        SQLComponentAbstract fromClause = _generateFrom();

        //
        // Determine the Select object for later.
        //

        SQLComponentAbstract selectClause = _generateSelect();

        //
        // Determine where filters should exist as "WHERE" or "HAVING" filters.
        //

        _examineFilters();

        // _examineFilters must run before the WHERE and HAVING clauses are generated, because it
        // decides which filters each one receives.
        SQLComponentAbstract whereClause = _generateWhere();

        //
        // Determine the GroupBy object for later.
        //

        SQLComponentAbstract groupByClause = _generateGroupBy();

        // Determine the OrderBy object for later.
        //

        SQLComponentAbstract orderByClause = _generateOrderBy();

        // HAVING is generated after ORDER BY but is added before it below. The order of the list,
        // not the order of generation, fixes the clause order in the SQL.
        SQLComponentAbstract havingClause = _generateHaving();

        // The list is not cleared here, so prepareSQL is meant to be called once per composite; a
        // second call would add every clause again.
        _compositeList.add(selectClause);
        _compositeList.add(fromClause);
        _compositeList.add(whereClause);
        _compositeList.add(groupByClause);
        _compositeList.add(havingClause);
        _compositeList.add(orderByClause);

    }

    /**
     * Method writeSQL.
     */
    public String writeSQL()
    {

        // Clauses are joined with no separator. Each clause writes its own leading newline and
        // keyword, and an empty clause writes "".
        StringBuffer buffer = new StringBuffer();

        Iterator it = _compositeList.iterator();

        while (it.hasNext())
        {

            SQLComponentAbstract item = (SQLComponentAbstract) it.next();
            buffer.append(item.writeSQL());
        }

        return buffer.toString();
    }

}
