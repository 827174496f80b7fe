package com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas;

import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLColumnAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLFactoryInterface;

/**
 * A SQL factory creates instances of classes that handle particular pieces or
 * clauses of SQL. All methods except the ones that return simply-typed results
 * produce subclasses of SQLComponentAbstract. At that point, the generator can
 * run the components to obtain the SQL.
 * 
 */
public class SQLSASFactory implements SQLFactoryInterface
{

    /**
     * Method createSQLSelect.
     * 
     * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLFactoryInterface#createSQLSelect()
     * 
     * @return the SQLSelectAbstract implements abstract class. Should never be
     *         null.
     */
    public SQLComponentAbstract createSQLSelect()
    {

        // Every create method returns a new instance, because components keep per-query state
        // built in prepareSQL and must not be shared between queries.
        return new SQLSASSelect();
    }

    /**
     * Method createSQLFrom.
     * 
     * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLFactoryInterface#createSQLFrom()
     * 
     * @return the SQLFromAbstract implements abstract class. Should never be
     *         null.
     */
    public SQLComponentAbstract createSQLFrom()
    {

        return new SQLSASFrom();
    }

    /**
     * Method createSQLComposite.
     * 
     * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLFactoryInterface#createSQLComposite(DataSelection)
     * @param dataSelection
     *            - the Business Metadata object that represents the user's
     *            query.
     * 
     * @return the SQLCompositeAbstract implements abstract class. Should never
     *         be null.
     */
    public SQLComponentAbstract createSQLComposite(DataSelection dataSelection)
    {

        // The composite is given this factory and the query. setDataSelection must happen before
        // prepareSQL, which throws when the data selection is null.
        SQLSASComposite composite = new SQLSASComposite();
        composite.setSQLFactory(this);
        composite.setDataSelection(dataSelection);

        return composite;
    }

    /**
     * Method createSQLWhere.
     * 
     * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLFactoryInterface#createSQLWhere()
     * 
     * @return the SQLWhereAbstract implements abstract class. Should never be
     *         null.
     */
    public SQLComponentAbstract createSQLWhere()
    {

        return new SQLSASWhere();
    }

    /**
     * Method createSQLGroupBy.
     * 
     * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLFactoryInterface#createSQLGroupBy()
     * 
     * @return the SQLGroupByAbstract implements abstract class. Should never be
     *         null.
     */
    public SQLComponentAbstract createSQLGroupBy()
    {

        return new SQLSASGroupBy();
    }

    /**
     * Method createSQLOrderBy.
     * 
     * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLFactoryInterface#createSQLOrderBy()
     * 
     * @return the SQLOrderByAbstract implements abstract class. Should never be
     *         null.
     */
    public SQLComponentAbstract createSQLOrderBy()
    {

        return new SQLSASOrderBy();
    }

    /**
     * Method createSQLColumn.
     * 
     * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLFactoryInterface#createSQLColumn(int)
     * 
     * @param inSpecifiesSelect
     *            Expression Keyword. Indicates how much the SELECT clause
     *            output needs to be identified.
     * 
     * @return the SQLColumnAbstract implements abstract class. Should never be
     *         null.
     */
    public SQLComponentAbstract createSQLColumn(int inSpecifiesSelect)
    {

        // Only EXP_GEN_DECLARATION yields the declaring column with AS, LABEL and FORMAT. Every
        // other keyword, EXP_GEN_REFERENCE included, yields the short SQLSASColumn.
        SQLColumnAbstract column = null;

        // See what expression keyword we need to employ.
        if (inSpecifiesSelect == SQLComponentAbstract.EXP_GEN_DECLARATION)
        {

            // Declarations get the full column with AS, LABEL and FORMAT.
            column = new SQLSASFromColumn();
        }
        else
        {

            // In the order by and group by clauses we can use short
            // declarations.
            column = new SQLSASColumn();
        }

        // Never null, because both branches assign a new column.
        return column;
    }

    /**
     * Method createSQLSortDirection.
     * 
     * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLFactoryInterface#createSQLSortDirection()
     * 
     * @return the SQLSortDirectionAbstract implements abstract class. Should
     *         never be null.
     */
    public SQLComponentAbstract createSQLSortDirection()
    {

        return new SQLSASSortDirection();
    }

    /**
     * Method createSQLFilterExaminer
     * <p>
     * This method provides a pluggable interface to get access to the filter
     * examination code needed for SQL generation. With this code in place, the
     * SQLFilterExaminer pluggable interface can have its own implementation in
     * this factory object.
     * </p>
     * <p>
     * Allows a given factory to ENTIRELY skip the process of examining filters
     * or handle them through a completely different interface.
     * </p>
     * 
     */
    public SQLComponentAbstract createSQLFilterExaminer()
    {

        // The examiner produces no SQL text: its prepareSQL does nothing and its writeSQL returns
        // null. Its work is done in examineFilters. Appending its writeSQL result to a
        // StringBuffer would add the text "null".
        return new SQLSASFilterExaminer();
    }

    /**
     * Method createSQLHaving
     * 
     * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLFactoryInterface#createSQLHaving()
     * 
     * @return the SQLHavingAbstract implements abstract class. Should never be
     *         null.
     */
    public SQLComponentAbstract createSQLHaving()
    {

        return new SQLSASHaving();
    }

}
