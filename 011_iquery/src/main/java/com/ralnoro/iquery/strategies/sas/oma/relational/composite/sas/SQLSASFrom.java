package com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataSource;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLFromAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.join.JoinGeneration;
import com.ralnoro.iquery.util.Logger;

import java.util.List;

/**
 * <code>SQLSASFrom</code> is the subclass of SQLFromAbstract which obtains join
 * information from the JoinGenerator.
 * 
 * 
 */
public class SQLSASFrom extends SQLFromAbstract
{

    /**
     * The DataItem.
     */
    private DataItem _item;

    /**
     * String representation of the From clause.
     */
    private String _fromStr = "";

    /**
     * Constructor.
     */
    SQLSASFrom()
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

        // A new join generator is made on each call and bound to the current data selection before
        // the path is built.
        m_joinGenerator = new JoinGeneration();
        m_joinGenerator.setDataSelection(_dataSelection);

        List joinPath = null;

        try
        {
            // Any exception, checked or not, is logged at debug level and rethrown as a
            // GenerationException with the cause kept.
            joinPath = m_joinGenerator.generateJoinPath();
        }
        catch (Exception e)
        {
            Logger.debug("The following exception was found while trying to generate SQL", this, e);
            throw new GenerationException(
                    e,
                    IQDataServicesResourceBundle.getStringResource("SQLSASFrom.prepareSQL.JoinException.txt"));
        }

        // A single data source as the first element needs no join clause.
        Object startingItem = joinPath.get(0);
        // The first element of the path decides the form. A DataSource there means a single source
        // that needs no join syntax. An empty path makes get(0) throw IndexOutOfBoundsException,
        // which is not caught here.
        if (startingItem instanceof DataSource)
        {
            _fromStr = _constructJoinSqlForOneDataSource(joinPath);
        }
        else
        {
            try
            {
                _fromStr = genSQLFromClauseString(joinPath);
            }
            catch (Exception e)
            {
                Logger.debug("The following exception was found while trying to generate SQL", this,
                        e);
                throw new GenerationException(e, IQDataServicesResourceBundle
                        .getStringResource("SQLSASFrom.prepareSQL.FromException.txt"));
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

        StringBuffer buffer = new StringBuffer();

        // The newline and keyword are written first so the clause can follow the SELECT text
        // directly.
        buffer.append("\nFROM\n\t");
        buffer.append(_fromStr);

        return buffer.toString();
    }

}
