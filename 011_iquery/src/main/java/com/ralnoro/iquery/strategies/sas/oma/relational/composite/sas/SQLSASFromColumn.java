package com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLColumnAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;

/**
 * <code>SQLSASFromColumn</code> extends SQLColumnAbstract and implements the
 * createColumnSuffix method, building the declared form of a column.
 * 
 */
public class SQLSASFromColumn extends SQLColumnAbstract
{

    /**
     * The column string.
     */
    private String _strColumn = "";

    /**
     * Constructor.
     */
    protected SQLSASFromColumn()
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

        // Build up the string:
        // expression
        // ... + AS + prompt
        // ... + LABEL = label
        // ... + FORMAT = format

        // Place the string in this buffer.
        StringBuffer buffer = new StringBuffer();

        DataItem item = getItem();
        // The result-set ID becomes the AS alias; when it is null, createColumnSuffix omits the
        // alias.
        String prompt = item.getResultSetID();

        // Default to long declarations in the from clause.
        int expressionRoute = SQLComponentAbstract.EXP_GEN_DECLARATION;

        // Without an analysis function the long declaration is used;
        // otherwise the expression gets a short declaration.
        if (returnAnalysisFunction(item) == null)
        {
            // Items with an analysis function use the short declaration form, and all others use
            // the full form.
            expressionRoute = SQLComponentAbstract.EXP_GEN_DECLARATION;
        }
        else
        {
            expressionRoute = SQLComponentAbstract.EXP_GEN_DECLARATION_SHORT;
        }

        // Set up the expression portion of the string.
        ExpressionInterface exp = item.getExpression();
        buffer.append(_generateExpressionSQL(exp, expressionRoute));

        // Both are applied to the same buffer, in this order, after the expression text and before
        // the suffix.
        applyAnalysisFunction(item, buffer);
        applyPUTFunction(item, buffer);

        // Finish up the string.
        createColumnSuffix(buffer, item, prompt);
    }

    /**
     * Method createColumnSuffix Use to bolt on the identifier, label and format
     * information for a given column.
     * 
     * @param buffer
     *            A buffer containing the item information
     * @param item
     *            The metadata item for which column information is created
     * @param id
     *            A String containing the identifier suffix name
     */
    public void createColumnSuffix(StringBuffer buffer, DataItem item, String id)
            throws GenerationException
    {

        // Handle those contexts where the id may still come back null from the
        // callee.
        if (id != null)
        {
            // Example: id Q1 appends " AS Q1".
            buffer.append(" AS ");
            buffer.append(id);
        }

        String label = item.getLabel();

        if (label != null)
        {
            buffer.append(" LABEL=");
            // The label is always written through generateQuotedLiteral, never as raw text.
            buffer.append(generateQuotedLiteral(label));
        }

        // Suppress the FORMAT information when a PUT function already
        // applies the format to the expression.
        boolean putFunctionApplied = isPUTFunctionApplicable(item);

        if (!putFunctionApplied)
        {

            // Now handle the FORMAT clause, using the format saved on the
            // item.
            String strFormat = getAppropriateFormat(item);

            // A null or empty format writes no FORMAT= clause. Format DOLLAR12.2 appends "
            // FORMAT=DOLLAR12.2".
            if (strFormat != null && strFormat.length() > 0)
            {
                buffer.append(" FORMAT=");
                buffer.append(strFormat);
                buffer.append("");
            }
        }

        // The column text is stored only here, so writeSQL returns "" until prepareSQL reaches
        // this method.
        _strColumn = buffer.toString();
    }

    /**
     * Method getAppropriateFormat returns the format of the data item.
     * 
     * @param item
     *            The item for which format information will be retrieved.
     * 
     * @return the format identifier string. May be null.
     */
    private String getAppropriateFormat(DataItem item)
    {

        // May return null; callers treat null like an empty format.
        return item.getFormat();
    }

    /**
     * Method writeSQL.
     * 
     * @return the SQL String. Should never be null.
     */
    public String writeSQL()
    {

        return _strColumn;
    }

}
