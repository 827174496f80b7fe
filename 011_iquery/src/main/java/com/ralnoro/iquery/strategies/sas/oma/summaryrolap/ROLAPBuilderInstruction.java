/*
 * Runs once the SAS code has produced the summary table. It derives that table's name from the
 * context's temporary table name, builds an OLAP data set from it with the PROC SUMMARY builder,
 * and stores a multidimensional result set in the execution context. The axis layout is computed
 * at construction, so an unsuitable selection fails before execute is ever reached.
 */
package com.ralnoro.iquery.strategies.sas.oma.summaryrolap;

import com.ralnoro.iquery.execution.instructions.AbstractExecutionInstruction;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.MultiDimResultSet;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.storage.olap.OLAPDataSetInterface;

/**
 * Creates MultiDimResultSet based on an OLAPDataSet that is created by a 
 * ROLAP builder.
 */
public class ROLAPBuilderInstruction extends AbstractExecutionInstruction
{
   private ROLAPBuilderInformation _rolapInfo;
   private DataSelection _dataSelection;
   private String _summaryTableNameSuffix;
   
   public ROLAPBuilderInstruction(String summaryTableNameSuffix, DataSelection dataSelection)
      throws MetadataException, ExecutionException 
   {
      _summaryTableNameSuffix = summaryTableNameSuffix;
      _dataSelection = dataSelection;
      _rolapInfo = new ROLAPBuilderInformation(_dataSelection);
   }
   
   public void execute() throws ExecutionException 
   {
      String sourceTable   = getExecutionContext().getTemporaryTableName();
      // For example, a temporary table named T with the suffix SUMMARY gives TSUMMARY.
      String summaryTable  = sourceTable + _summaryTableNameSuffix;
      
      // Build a data set that contains some summary rollup information
      OLAPDataSetInterface olapdsi = new ProcSummaryROLAPBuilder(_rolapInfo).
         buildOLAPDataSet(getExecutionContext(), summaryTable);
      
      // Create a MultiDimResultSet from the OLAP data
      MultiDimResultSet mdrs = new MultiDimResultSet(olapdsi);      
      
      getExecutionContext().setResult(mdrs);
      
      // Closed last, after the OLAP data set has been built and the result stored in the context.
      getExecutionContext().getConnection().close();
   }
   
   public String toString()
   {
      return "/* " + _rolapInfo.toString() + " */";
   }
}
