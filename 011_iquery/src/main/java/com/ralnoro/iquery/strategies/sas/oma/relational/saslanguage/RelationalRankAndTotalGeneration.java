/*
 * Sets up SQL generation for rank-and-total queries with a RelationalRankAndTotalFactory, and
 * rejects selections in which more than one result item has a rank filter. Its static tests decide
 * which steps the composite adds. isModelRanked holds when any result item carries a
 * DataItemRankFilter step. isModelGrandTotal holds when the column total type is GRANDTOTAL and
 * every result item has the COLUMN role, and isModelRankOrTotal combines the two.
 */
package com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.Role;
import com.ralnoro.iquery.metadata.business.step.StepInterface;
import com.ralnoro.iquery.metadata.business.step.relational.DataItemRankFilter;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.strategies.sas.oma.relational.SQLGeneration;

import java.util.Iterator;

public class RelationalRankAndTotalGeneration extends SQLGeneration
{
    public RelationalRankAndTotalGeneration(DataSelection dataSelection)
    {
        super();
        _factory = new RelationalRankAndTotalFactory(dataSelection);
    }

    /**
     * Runs the inherited checks first; items A and B each with a rank filter give a count of 2 and
     * fail.
     */
    protected void checkValid(DataSelection dataSelection) throws GenerationException
    {
        super.checkValid(dataSelection);
        int onDemandCount = getRankedItemCount(dataSelection);
        if (onDemandCount > 1)
        {
            throw new GenerationException(IQDataServicesResourceBundle.getStringResource("RelationalRankAndTotalGeneration.checkValid.RankedItemsCount.txt")); //$NON-NLS-1$
        }
    }
    
    public static boolean isGrandTotal(DataSelection model) {
        String type = model.getTotalType(Role.COLUMN);
        // A null type, or any string other than GRANDTOTAL, means no grand total.
        boolean isGrandTotal = (type != null && type.equals("GRANDTOTAL")); //$NON-NLS-1$
        return isGrandTotal;
    }
    
    public static boolean isGrandRole(Role role)
    {
        // A null role counts as not a column.
        if (role != null)
            return role.equals(Role.COLUMN);
        
        return false;
    }
    
    public static boolean isModelGrandTotal(DataSelection dataSelection) throws GenerationException
    {
        // An empty result list passes the loop, so a GRANDTOTAL type alone returns true.
        if (!isGrandTotal(dataSelection))
            return false;

        // All of the items have to be columns
        Iterator iter = dataSelection.getResultItems().iterator();
        while(iter.hasNext())
        {
            ExpressionInterface expr = (ExpressionInterface) iter.next();

            try {
                if(!isGrandRole(dataSelection.getResultItemRole((DataItem)expr)))
                    return false;
            } catch( MetadataException ex )  {
                // A metadata lookup failure is rethrown as GenerationException wrapping the cause,
                // ending the check.
                throw new GenerationException(ex, IQDataServicesResourceBundle.getStringResource("RelationalRankAndTotalGeneration.isModelGrandTotal.MetadataException.txt")); //$NON-NLS-1$
            }
        }
        return true;
    }

    /**
     * Counts items, not filters: the inner break stops at an item's first rank filter, so an item
     * with two rank filters adds 1.
     */
    public static int getRankedItemCount(DataSelection dataSelection)
    {
        int count = 0;
        Iterator resultItems = dataSelection.getResultItems().iterator();
        while (resultItems.hasNext())
        {
            DataItem resItem = (DataItem)resultItems.next();
            Iterator steps = resItem.getSteps().iterator();
            while (steps.hasNext())
            {
                StepInterface step = (StepInterface)steps.next();
                if (step instanceof DataItemRankFilter)
                {
                    ++count;
                    break;
                }
            }
        }
        return count;
    }
    
    public static boolean isModelRanked(DataSelection dataSelection)
    {
        return (getRankedItemCount(dataSelection) > 0);
    }

    public static boolean isModelRankOrTotal(DataSelection dataSelection) throws GenerationException
    {
        return (isModelRanked(dataSelection) || isModelGrandTotal(dataSelection));
    }
}
