package com.ralnoro.iquery.strategies.sas.oma.summaryrolap.composite;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.serverprop.Function;
import com.ralnoro.iquery.metadata.serverprop.FunctionNameID;
import com.ralnoro.iquery.metadata.serverprop.ServerProperties;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLColumnAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASSelect;

import java.util.List;

/**
 * Generates the SQL representing the SQL SELECT clause for SAS ROLAP sources.
 * Count based aggregations on measures are written as CASE columns, all
 * other result items as ordinary columns.
 */
public class SQLSASROLAPSelect extends SQLSASSelect 
{

   /* 
    * (non-Javadoc)
    * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLSelectAbstract#applyDistinct(java.lang.StringBuffer)
    */
   protected void applyDistinct(StringBuffer sql)
   {
      //Do Nothing since ROLAP SQL support doesn't support DISTINCT on Select list

   }
   
   /*
    * (non-Javadoc)
    * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASSelect#addResultItemsToColumnList()
    */
   protected void addResultItemsToColumnList() throws GenerationException
   {

      // Columns are added in result-item order, so the select list follows getResultItems.
      List items = _dataSelection.getResultItems();
      DataItem currItem = null;

      for (int index = 0; index < items.size(); index++)
      {
         currItem = (DataItem) items.get(index);         
         // Every item is validated first, so a disallowed summary function stops generation before
         // a column is added for that item.
         checkValidRolapItem(currItem);         
         
         // Count-type aggregate measures are written as 1-or-missing flags instead of the raw
         // value; every other item goes through the normal column factory.
         if (isCountFunctionOnItem(currItem))
         {
            // Count based aggregations are added as a case statement
            // column in the select list
            addToColumnList(_generateCaseColumn(currItem));
         }
         else
         {
            addToColumnList(_generateColumn(currItem,
                                            SQLComponentAbstract.EXP_GEN_DECLARATION));
         }
      }
   }   
 
   /**
    * Generate a Case Column based on the data item 
    * @param dataItem
    * @throws GenerationException
    */   
   protected SQLComponentAbstract _generateCaseColumn(DataItem dataItem)
          throws GenerationException
   {
      SQLColumnAbstract sqlCol = null;
              
      // Built directly rather than through the factory, so the CASE form is used whatever
      // createSQLColumn returns. The setters must run before prepareSQL, which reads the item.
      sqlCol = new SQLSASCASEColumn();
      
      sqlCol.setJoinGenerator(m_joinGenerator);
      sqlCol.setSQLFactory(getSQLFactory());
      sqlCol.setDataSelection(_dataSelection);
      sqlCol.setItem(dataItem);      
      sqlCol.prepareSQL();

      return sqlCol;
   }

   /**
    * Returns "true" if the data item is a ROLAP measure used for aggregation
    * and its aggregation function is COUNT, FREQ or N.
    * <p>
    * In these cases a case statement column is created for this data item.
    * <p> 
    */
   private boolean isCountFunctionOnItem(DataItem dataItem) throws GenerationException
   {
      boolean isCountFunction = false;

      int expType = dataItem.getExpression().getExpressionType();
      DataItemActionType actionType = dataItem.getUsage();

      // expression type 3 is a measure
      if ((expType == 3) &&
          (actionType == DataItemActionType.USAGE_AGGREGATE))
      {
         Function summaryFunction = null;
         ServerProperties serverproperties = null;
         // Server properties are read only for aggregate measures; a MetadataException is rethrown
         // as a GenerationException with a resource message.
         try
         {
            serverproperties = _dataSelection.getServerProperties();
         }
         catch (MetadataException e)
         {
            throw new GenerationException(e, 
                                          IQDataServicesResourceBundle.getStringResource(
                                                "SQLSASROLAPSelect.isCountFunctionOnItem.MetadataException.txt"));   
         }
         String countName = serverproperties.
                            getFunctionByNameID(FunctionNameID.COUNT).getID();

         String freqName = serverproperties.
                           getFunctionByNameID(FunctionNameID.FREQ).getID();

         String nName = serverproperties.
                        getFunctionByNameID(FunctionNameID.N).getID();
           
         // An aggregate measure with no aggregation type is not treated as a count.
         summaryFunction = dataItem.getAggregationType();

         if (summaryFunction != null)
         {
            String summaryFunctionID = summaryFunction.getID();

            // The comparison uses function IDs from the server properties, not display names.
            if (countName.equals(summaryFunctionID) ||
                  freqName.equals(summaryFunctionID) ||
                  nName.equals(summaryFunctionID))
            {
               isCountFunction = true;
            }
         }
         
      }
      return isCountFunction;
   }
   
   /**
    * Checks whether a given data item is valid ROLAP metadata (summary function
    * is not INTERNAL AGGREGATION and no DISTINCT summary functions are specified 
    * when the usage is Aggregate or Detail). 
    * @param item data item
    * @throws GenerationException when errors are detected
    */
   private void checkValidRolapItem(DataItem item) throws GenerationException
   {
      ServerProperties serverproperties = null;
      try
      {
         serverproperties = _dataSelection.getServerProperties();
      }
      catch (MetadataException e)
      {
         throw new GenerationException(e, 
                   IQDataServicesResourceBundle.getStringResource(
                         "SQLSASROLAPSelect.checkValidRolapItem.MetadataException.txt"));
      }
      // A null aggregation type skips both checks below.
      Function summaryFunction = item.getAggregationType();
      if(summaryFunction != null )
     {
        String internalAggregateFunctionID = serverproperties.
              getFunctionByNameID(FunctionNameID.INTERNAL_AGGREGATION).getID();
        String summaryFunctionID = summaryFunction.getID();

       // INTERNAL_AGGREGATION is rejected for any usage, with the item label in the message.
       if(internalAggregateFunctionID.equals(summaryFunctionID))
       {
          throw new GenerationException(IQDataServicesResourceBundle.getMessageString(
                                        "SQLSASROLAPSelect.checkValidRolapItem.AggregationNotAllowed.fmt.txt",
                                        new Object[] {item.getLabel()}));
       }       
    }
     
    //ROLAP does not have any way to return DISTINCT values for aggregations
    //we can't do COUNT/N(DISTINCT) as measures.
    if(summaryFunction != null)
    {        
         DataItemActionType actionType = item.getUsage();
         // COUNT_DISTINCT and N_DISTINCT are rejected only for aggregate or detail usage; other
         // usages pass with them.
         if(actionType.equals(DataItemActionType.USAGE_AGGREGATE) ||
            actionType.equals(DataItemActionType.USAGE_DETAIL))
         {                      
            String countDistinctFn = serverproperties.
               getFunctionByNameID(FunctionNameID.COUNT_DISTINCT).getID();
            String nDistinctFn = serverproperties.
               getFunctionByNameID(FunctionNameID.N_DISTINCT).getID();            
                      
             String summaryFunctionID = summaryFunction.getID();
             if(countDistinctFn.equals(summaryFunctionID) ||
                nDistinctFn.equals(summaryFunctionID))
             {
                throw new GenerationException(
                      IQDataServicesResourceBundle.
                         getMessageString("SQLSASROLAPSelect.checkValidRolapItem.CountDistincNotAllowed.fmt.txt",
                                          new Object[] {item.getLabel()})); 
             }        
         }       
     }            
   
   }
}
