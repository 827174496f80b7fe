/*
 * Decides whether query result items can be summarized and whether an aggregation has a ROLAP
 * counterpart. hasSummarizeableItems scans the result items through isItemToSummarize, which
 * checks usage, expression type and the aggregation function ID against a fixed additive list. The
 * ROLAP checks walk from item to function to ID and ask ROLAPBuilderInformation for a procedure
 * function name.
 */
package com.ralnoro.iquery.dataretrieval.convenience;

import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.serverprop.Function;
import com.ralnoro.iquery.strategies.sas.oma.summaryrolap.ROLAPBuilderInformation;

import java.util.Iterator;
import java.util.List;

public class DataRetrievalUtil {
    public static boolean hasSummarizeableItems(DataSelection ds) {
        return hasSummarizeableItems((BusinessQuery)ds);
    }
    
    public static boolean hasSummarizeableItems(BusinessQuery businessQuery) {
        boolean summarizeable = false;
        DataItem item = null;
        if (businessQuery != null) 
        {
            List result = businessQuery.getResultItems();
            if (result != null) 
            {
                Iterator items = result.iterator();
                // Stops at the first summarizable item; a null query, a null list or only null
                // items give false.
                while (items.hasNext() && summarizeable == false) 
                {
                    item = (DataItem)items.next();
                    if (item != null && isItemToSummarize(item)) 
                    {
                        summarizeable = true;
                    } 
                }
            }
        }
        return summarizeable;
    }

    public static boolean isItemToSummarize(DataItem item) {
        boolean summarizeable = false;
        String functionID = null;
        
        if (item != null) 
        {
          DataItemActionType usageType = item.getUsage();
          int expressionType = item.getExpressionType();
          Function itemFunction = item.getAggregationType();
          if (itemFunction != null) 
          {
              functionID = itemFunction.getNameID();
          }
    
    
          // Both branches need expression type 2. An aggregate item qualifies with any additive
          // function, but a detail item only with Sum, so a detail Count item gives false.
          if (usageType == DataItemActionType.USAGE_AGGREGATE &&
              expressionType == 2 &&
              additiveStatistic(functionID)) 
          {
            summarizeable = true;
            
          } 
          else if (usageType == DataItemActionType.USAGE_DETAIL &&
                   expressionType == 2 &&
                   "Sum".equals(functionID)) 
          {
            summarizeable = true;
          }
        } 

        return summarizeable;

    }

  /**
   * Exact, case-sensitive match against five IDs, so "sum" or a null ID is not additive.
   */
  private static boolean additiveStatistic(String functionID) {
    boolean additive = false;
    
    if (functionID != null) 
    {
      additive = functionID.equals("Sum") || functionID.equals("Count") || functionID.equals("Freq") ||
                 functionID.equals("N") || functionID.equals("InternalAggregationAdditive");
    }

    return additive;
  }
  
  public static boolean hasValidROLAPAggregation(DataItem item) {
    if (item == null) {
      return false;
    }
    return isValidROLAPAggregation(item.getAggregationType());
  }

  public static boolean isValidROLAPAggregation(Function f) {
    if (f == null) {
      return false;
    }
    return isValidROLAPAggregation(f.getNameID());
  }
  
  /**
   * Valid only when ROLAPBuilderInformation maps the ID to a non-null function name; each overload
   * above returns false on its own null input.
   */
  public static boolean isValidROLAPAggregation(String aggregationID) {
    if (aggregationID == null) {
      return false;
    }
    if (ROLAPBuilderInformation.
      getProcSummaryFunctionName(aggregationID) == null) {
      return false;
    }
    return true;
  }


}
