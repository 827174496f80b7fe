package com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.FilterItem;
import com.ralnoro.iquery.metadata.business.Prompt;
import com.ralnoro.iquery.metadata.expr.AbstractTimeValueExpression;
import com.ralnoro.iquery.metadata.expr.CompoundConditionalExpression;
import com.ralnoro.iquery.metadata.expr.ConditionalRelationType;
import com.ralnoro.iquery.metadata.expr.ConstantExpression;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.expr.FunctionCall;
import com.ralnoro.iquery.metadata.expr.StringExpression;
import com.ralnoro.iquery.metadata.expr.relational.SimpleConditionalExpression_Between;
import com.ralnoro.iquery.metadata.expr.relational.SimpleConditionalExpression_Comparison;
import com.ralnoro.iquery.metadata.expr.relational.SimpleConditionalExpression_In;
import com.ralnoro.iquery.metadata.expr.relational.SimpleConditionalExpression_TestForNull;
import com.ralnoro.iquery.metadata.physical.Column;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLFilterExaminerAbstract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <code>SQLSASFilterExaminer</code> subflows the filters into "HAVING" or
 * "WHERE" (SQL components where filters can occur).
 * 
 */
public class SQLSASFilterExaminer extends SQLFilterExaminerAbstract
{

    /**
     * Constants used to identify types of filter groups.
     */
    protected static final String HAVING = "HAVING";

    /**
     * Constants used to identify types of filter groups.
     */
    protected static final String WHERE = "WHERE";

    /**
     * Method examineFilters
     * <p>
     * This method breaks up the collection of filters on the DataSelection
     * object into two lists: one list of hasFunction filters and one list of no
     * hasFunction filters.
     * </p>
     * <p>
     * There must be some notion of how to combine the filters, attach them to
     * businessIDs and place them in the various components of the SQL
     * generation code. That code will live here. There are a number of
     * declarative data tidbits required. Most of these can be found already in
     * the DataSelection object at preparation time.
     * </p>
     * <p>
     * The main data structures represented by this collection are the
     * following: A WHERE and HAVING portion of the Component object The summary
     * functions and whether they are used through their ItemActionType on the
     * various DataItems. The grouping objects themselves.
     * </p>
     * <p>
     * Cautionary note: If the WHERE and HAVING categories of filters get
     * codified in this method, they will still have to be named symbolically
     * and not per conjunct.
     * </p>
     * 
     * @throws GenerationException
     *             Thrown to indicate that an error occurred while generating a
     *             query.
     */
    public void examineFilters() throws GenerationException
    {

        // Each effective filter holds one expression. The first loop flattens these into leaves,
        // and the second loop sorts the leaves into WHERE or HAVING.
        List filters = _dataSelection.getEffectiveFilters();

        // Holds new FilterItems built from the split leaves. Only these, never the original
        // filters, reach _havingFilters and _whereFilters.
        List verifySplitFilters = new ArrayList();

        Iterator iter = filters.iterator();

        FilterItem item;

        /**
         * Compound conditions are broken apart first. If the top-level
         * expression is not a conjunction, the expression is kept intact and
         * added to the collection. If the top-level expression is a
         * conjunction, that conjunction is broken apart recursively until it is
         * no longer necessary, and its leaves are added to the collection.
         * <p>
         * The user question of why we should split apart filters on: 1) NOT
         * AND conditions or 2) OR conditions is a valid one. NOT AND conditions
         * could probably exist together as far as correctness is concerned,
         * even though they probably don't make any sense from a semantic point
         * of view. OR conditions could exist either in the WHERE or HAVING
         * clause as long as they contain predicates that make the most sense in
         * that clause. It could be claimed that optionally a user might want
         * all of their OR conditions in one clause or the other to keep all of
         * the filters together. On the flip side, there is a case where logic
         * calls for an elegant way to push necessary predicates around the
         * boundaries of the two clauses in the linear form required by SQL. An
         * example of this is: (A, B in HAVING) AND (C in WHERE) AND (D in WHERE
         * OR HAVING). Given this logic, moving predicate D into the HAVING
         * chunk might be undesirable. A smoother solution could attempt to push
         * all of the filters as far into the WHERE clause as possible and
         * revert to HAVING only when necessary. The draw back of this approach
         * is that users don't seem to write queries from a "predicate chunk"
         * perspective as much as a linear progression in logic. This perhaps is
         * a good reason not to take the question of filter splitting so far in
         * either direction. Instead, if there is a top level 'AND' present, it
         * will be split. This is a deterministic way to separate filters. Note
         * that no filter rearrangement/inference will happen during this or
         * any other section of the entire query logic process.
         */

        while (iter.hasNext())
        {

            item = (FilterItem) iter.next();

            // Example: (A AND B) AND NOT(C AND D) yields three items: A, B and NOT(C AND D).
            splitApartConjunctions(item.getExpression(), verifySplitFilters);
        }

        // Now walk through each of the filters and get ready to place them
        // within the contexts of
        // the WHERE or HAVING SQL clauses.

        iter = verifySplitFilters.iterator();

        // Each leaf goes into exactly one list. A leaf with an aggregate data item anywhere inside
        // it goes to HAVING.
        while (iter.hasNext())
        {

            // Get the FilterItem.
            item = (FilterItem) iter.next();

            // Comparing by identity works because _examineFilterExpressions only ever returns the
            // WHERE or HAVING constant itself.
            if (_examineFilterExpressions(item.getExpression()) == HAVING)
            {

                _havingFilters.add(item);
            }
            else
            {

                // Everything not classed as HAVING lands here, including leaves that contain no
                // data items at all.
                _whereFilters.add(item);
            }
        }
    }

    /**
     * Method splitApartConjunctions
     * <p>
     * - range of expressions observed.
     * 
     * DataItem (boolean) FunctionCall (boolean) Literal (boolean) Prompt
     * (boolean, specialized constantexpression) Column (boolean) Constant
     * booleans 1 2 DataItemBased Filtered Name 3 1 SimpleConditionalExpression
     * (in) 4 1 2 3 4 5 SimpleConditionalExpression (without in) 5 1 2 3 4 5 2 6
     * CompoundConditionalExpression 6 1 2 3 4 5 6 7 * = Recursive copy of the
     * mathematical operation with both/all arguments. ! = Copy and negate and
     * reverse the comparison operator * (not applicable)
     * ===================================================================
     * 
     * @param inExpression
     *            An Expression object that is the filter itself. If it is not
     *            split, then it is stored as a FilterItem.
     * @param inFilterList
     *            The List of FilterItems that is used to hold each of the
     *            partial filter items received by breaking apart the
     *            inExpression parameter.
     * 
     * @throws GenerationException
     *             Thrown to indicate that an error occurred while generating a
     *             query.
     */
    private void splitApartConjunctions(ExpressionInterface inExpression,
            List inFilterList) throws GenerationException
    {

        //
        // Handle the problem of splitting the incoming filter into multiple
        // components, if necessary.
        //

        boolean noSplit = false;

        // After evaluation and recursion, the filter may
        // be added to the object's filters structure as is.

        if (inExpression instanceof CompoundConditionalExpression)
        { // 7

            CompoundConditionalExpression expression = (CompoundConditionalExpression) inExpression;

            // Only a non-negated AND is split. An OR or a negated AND stays whole, because its
            // parts cannot be placed in separate clauses and still mean the same thing.
            if ((ConditionalRelationType.AND).equals(expression.getRelationType())
                    && !expression.isNegated())
            { // 6

                // By definition, all the arguments must also be Filters.
                splitApartConjunctions(expression.getLeftExpression(),
                        inFilterList);

                // Recursing left before right keeps the leaves in their original left-to-right
                // order.
                splitApartConjunctions(expression.getRightExpression(),
                        inFilterList);
            }
            else
            {

                noSplit = true;
            }
        }
        else
        { // 1, 2, 3, 4, 5

            // Anything that is not a compound condition is a leaf and is kept whole.
            noSplit = true;
        }

        // Place the expressions here if they are not matched (according to the
        // noSplit boolean) This may be an individual expression
        // or a
        // "not and" compound expression.
        if (noSplit)
        {

            FilterItem newItem = null;

            try
            {

                // Each leaf gets a fresh FilterItem from the data selection; this code leaves the
                // original FilterItem as it is.
                newItem = _dataSelection.newFilterItem();
                newItem.setExpression(inExpression);
                inFilterList.add(newItem);
            }
            catch (MetadataException e)
            {

                // Metadata failures are rewrapped so that callers only have to handle
                // GenerationException.
                throw new GenerationException(
                        e,
                        IQDataServicesResourceBundle
                                .getStringResource("SQLSASFilterExaminer.splitApartConjunctions.MetadataException.txt"));

            }
        }
    }

    /**
     * Method _examineFilterExpressions
     * 
     * @param in
     *            This is a single leaf expression retrieved recursively from a
     *            filter of saved to a filter list for later use in the body of
     *            the query.
     *
     *            This method will be used to determine where this filter
     *            belongs in the WHERE/HAVING phrase. The presence of any
     *            aggregate data item will cause the filter to be
     *            considered "HAVING."
     *
     *            The following are the types of expressions known at the time
     *            this method will be written. The simple explanation for them
     *            is below.
     *
     *            DataItem (boolean) FunctionCall (boolean) Literal (boolean)
     *            Prompt (boolean, specialized constantexpression) Column
     *            (boolean) Constant booleans 1 2
     *            DataItemBased Filtered Name 3 1
     *            SimpleConditionalExpression (in) 4 1 2 3 4 5
     *            SimpleConditionalExpression (without in) 5 1 2 3 4 5 2 6
     *            CompoundConditionalExpression 6 1 2 3 4 5 6 1 7 function call
     *            8 1 2 3 4
     *
     * @return Returns the filter type, "WHERE" or "HAVING."
     */
    protected String _examineFilterExpressions(ExpressionInterface in) throws GenerationException
    {

        // This is the return value from this method
        // also controlled by the top level caller.
        String language = WHERE;

        ExpressionInterface expLeft, expRight;

        String strLeft = null;
        String strRight = null;
        String strWhereHaving = null;

        // Check each object for every potential dataItem and functioncall.
        if (in instanceof SimpleConditionalExpression_Comparison)
        { // 5

            // Both sides are examined, and an aggregate data item on either side makes the
            // comparison HAVING.
            SimpleConditionalExpression_Comparison expression = (SimpleConditionalExpression_Comparison) in;

            expLeft = expression.getLeftExpression();
            expRight = expression.getRightExpression();

            strLeft = _examineFilterExpressions(expLeft);
            strRight = _examineFilterExpressions(expRight);
        }
        else if (in instanceof SimpleConditionalExpression_Between)
        { // 4

            SimpleConditionalExpression_Between expression = (SimpleConditionalExpression_Between) in;

            expLeft = expression.getLeftExpression();
            expRight = expression.getRightExpression();
            // BETWEEN has three parts: the value compared and both bounds are all examined.
            ExpressionInterface compareExp = expression.getWhatToCompare();

            strLeft = _examineFilterExpressions(expLeft);
            strWhereHaving = _examineFilterExpressions(compareExp);
            strRight = _examineFilterExpressions(expRight);

        }
        else if (in instanceof SimpleConditionalExpression_In)
        { // 4

            // Only the compared expression is examined; the values in the IN list are not.
            SimpleConditionalExpression_In express = (SimpleConditionalExpression_In) in;

            // The where/having amid this conjunction can come up with an
            // answer.
            strWhereHaving = _examineFilterExpressions(express.getWhatToCompare());
        }
        else if (in instanceof SimpleConditionalExpression_TestForNull)
        { // 4

            // The tested expression decides whether this null test is WHERE or HAVING.
            strWhereHaving = _examineFilterExpressions(((SimpleConditionalExpression_TestForNull) in)
                    .getWhatToCompare());
        }
        else if ((in instanceof Prompt)
                || (in instanceof ConstantExpression)
                || (in instanceof AbstractTimeValueExpression))
        { // 1, 2,
            // 3

            // All of these are return value elements
            // and as such can't have a filter on the parent expression.
            // The special cases of SimpleConditionalExpression_In and
            // SimpleConditionalExpression_Between are handled more specifically
            // since they define a parent structure.
        }
        else if (in instanceof CompoundConditionalExpression)
        { // 6
            // Compound expressions reach this point as the leaves kept whole, such as OR or NOT
            // AND. The result is HAVING if either side is.
            CompoundConditionalExpression expression = (CompoundConditionalExpression) in;

            expLeft = expression.getLeftExpression();
            expRight = expression.getRightExpression();

            strLeft = _examineFilterExpressions(expLeft);
            strRight = _examineFilterExpressions(expRight);
        }
        else if (in instanceof StringExpression)
        { // has to be 2

            // Unused. Returned as WHERE.
        }
        else if (in instanceof FunctionCall)
        { // 1, 2, 3, 4

            // The entire argument list needs to be examined for HAVING filter
            // conditions. A single aggregate data item among the arguments
            // is sufficient to declare this filter HAVING.

            FunctionCall function = (FunctionCall) in;

            // All arguments are examined and the result never goes back from HAVING to WHERE. A
            // function with no arguments stays WHERE.
            List arguments = function.getArguments();

            Iterator iterator = null;

            ExpressionInterface expression;
            String argumentLanguage;

            for (int i = 0; i < arguments.size(); i++)
            {

                expression = ((ExpressionInterface) arguments.get(i));

                argumentLanguage = _examineFilterExpressions(expression);

                if (argumentLanguage == HAVING)
                {

                    language = HAVING;
                }

            }

        }
        else if (in instanceof DataItem)
        { // 1

            // According to the USAGE, the having clause should be true if it
            // contains this usage.
            boolean isSummary = ((DataItem) in).getUsage() == DataItemActionType.USAGE_AGGREGATE;
            // Only aggregate usage counts; any other usage, such as category, leaves the item as
            // WHERE.
            if (isSummary)
            {
                language = HAVING;
            }
        }
        else if (in instanceof Column)
        {
            // Unused. Returned as WHERE.
        }
        else if (in != null)
        { // null expressions don't belong in the tree...)

            // Any other non-null expression type stops generation and reports its class name,
            // rather than being placed without examination. A null expression falls through and
            // returns WHERE.
            String connector = in.getClass().getName();

            throw new GenerationException(IQDataServicesResourceBundle.getMessageString(
                    "SQLSASFilterExaminer._examineFilterExpressions.UnknownExpression.fmt.txt",
                    new Object[]
                    { connector }));
        }

        // Unwind the examination: if any sub-expression yields "having," the
        // whole expression is "having." All others are "where."

        // If the inner members don't own up that they have a having in them,
        // it's
        // demanded here.
        if (strLeft != null)
        {

            // The child results combine like a logical OR: any HAVING wins. A null result means
            // that part was not examined and counts as WHERE.
            if (strLeft == HAVING)
            {

                language = HAVING;
            }
        }

        // Same as above.
        if (strWhereHaving != null)
        {

            if (strWhereHaving == HAVING)
            {

                language = HAVING;
            }
        }

        // Same as above.
        if (strRight != null)
        {

            if (strRight == HAVING)
            {

                language = HAVING;
            }
        }

        // Return the "where" or "having."
        return language;
    }

    /**
     * Method prepareSQL. Does nothing.
     * 
     * @throws GenerationException
     *             Thrown to indicate that an error occurred while generating a
     *             query.
     */
    public void prepareSQL() throws GenerationException
    {
    }

    /**
     * Method writeSQL.
     * 
     * @return Always returns null.
     */
    public String writeSQL()
    {

        // This component contributes no SQL text. Its results reach the query through
        // _havingFilters and _whereFilters instead.
        return null;
    }
}
