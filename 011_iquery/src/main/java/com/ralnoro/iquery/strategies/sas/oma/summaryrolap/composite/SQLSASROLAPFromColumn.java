package com.ralnoro.iquery.strategies.sas.oma.summaryrolap.composite;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASFromColumn;

/**
 * For generating a component representing a SQL "column" 
 * in the FROM clause of a SELECT statement in it's simplest form - an SQL
 * library table view.  Applies a PUT function when formatting is forced
 * and the data item is not aggregated.
 *
 */
public class SQLSASROLAPFromColumn extends SQLSASFromColumn
{



   /**
    * Prepare the SQL string representing this object.  The SQL string this
    * method prepares is '<Column Name> AS <Result Set ID>.<Format Clause>'
    * or 'Expression AS <Result Set ID>.<Format Clause>   
    * @throws GenerationException
    */
   public void prepareSQL() throws GenerationException 
   {
         
      StringBuffer sql = new StringBuffer();      
      DataItem item = getItem();      
      String resultSetID = item.getResultSetID();

      sql.append(_generateExpressionSQL(item.getExpression(),
                                        SQLComponentAbstract.EXP_GEN_DECLARATION));

      // Order matters: the PUT step sees only the expression text, before createColumnSuffix
      // appends to the same buffer.
      applyPUTFunction(item, sql);

      createColumnSuffix(sql, item, resultSetID);
      
   }   
   
   /* (non-Javadoc)
    * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASFromColumn#isPUTFunctionApplicable(com.ralnoro.iquery.metadata.business.DataItem)
    */
   protected boolean isPUTFunctionApplicable(DataItem item) throws GenerationException
   {
      // Formatting applies only when it is forced and the item is not aggregated; an aggregate
      // keeps its raw value even when formatting is forced.
      boolean result = item.isFormattingForced();
      if(item.getUsage() == DataItemActionType.USAGE_AGGREGATE)
      {
         result = false;
      }      
      return result;
   }

}
