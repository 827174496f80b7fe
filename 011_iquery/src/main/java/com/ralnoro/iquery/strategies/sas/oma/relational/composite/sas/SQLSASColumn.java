package com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLColumnAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;

/**
 * <code>SQLSASColumn</code> extends SQLColumnAbstract and appends the sort
 * direction, wrapping the expression in a PUT function where a format applies.
 * 
 */
public class SQLSASColumn extends SQLColumnAbstract
{

    /**
     * The column string.
     */
    private String _strColumn = "";

    /**
     * Constructor.
     */
    SQLSASColumn()
    {

    }

    /**
     * Method prepareSQL.
     * 
     */
    public void prepareSQL() throws GenerationException
    {

        // Set up up the expression portion of the string.
        super.prepareSQL();
        // Generate the sort direction information for the expression string,
        // if applicable. This will
        // be the first relevant generation task within an ORDER BY context.
        SQLComponentAbstract tempSortDirection = _generateSortDirection(getItem());

        // Build up the string in this buffer.
        StringBuffer buffer = new StringBuffer();

        // When no sort-direction component comes back, the buffer stays empty and this column
        // writes an empty string.
        if (tempSortDirection != null)
        {

            // Expression-With-Format processing.
            String strFormat = getItem().getFormat();
            // A null format and an empty format are treated alike: neither allows the PUT
            // wrapping.
            boolean useFormat = (strFormat != null) && (strFormat.length() > 0);

            int expressionType = getItem().getExpression().getExpressionType();
            boolean expressionIsType3 = (expressionType == 3);

            String sortDirectionString = tempSortDirection.writeSQL();
            boolean hasSortDirection = sortDirectionString.length() > 0;

            // Only the middle branch wraps the expression in PUT. It needs an expression of type
            // 3, a non-empty format and a non-empty sort direction string, all at once.
            if (isPUTFunctionApplicable(_item))
            {
                buffer.append(super.writeSQL()).append(sortDirectionString);
            }
            else if (expressionIsType3 && useFormat && hasSortDirection)
            {
                // Example: expression x with format DATE9. gives "PUT(x, DATE9.)" followed
                // directly by the sort direction text.
                buffer
                        .append("PUT(")
                        .append(super.writeSQL())
                        .append(", ")
                        .append(strFormat)
                        .append(")")
                        .append(sortDirectionString);
            }
            else
            {
                buffer.append(super.writeSQL()).append(sortDirectionString);
            }
        }

        // Stored for writeSQL, which returns "" until prepareSQL has run.
        _strColumn = buffer.toString();
    }

    /**
     * Method writeSQL.
     * 
     * @return Returns the SQL component.
     */
    public String writeSQL()
    {

        return _strColumn;
    }

}
