/*
 * Builds the SAS step list for a summary ROLAP query and the instructions that run it. prepareSQL
 * appends, in order, a table-creating PROC SQL for the result placeholder, the inherited SQL built
 * with the ROLAP view factory, a post-select statement, and a PROC SUMMARY from the result table
 * into the summary table. A PROC SORT on the summary table follows only when a category is sorted.
 * generateCodeInstructions then queues the SAS submit ahead of the instruction that reads the
 * summary table.
 */
package com.ralnoro.iquery.strategies.sas.oma.summaryrolap;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution.instructions.ExecutionBlock;
import com.ralnoro.iquery.execution.instructions.ExecutionOptions;
import com.ralnoro.iquery.execution.instructions.SASSubmitInstruction;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASComposite;
import com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage.ProcSQLPostSelectStatement;
import com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage.ProcSQLStatement;
import com.ralnoro.iquery.strategies.sas.oma.summaryrolap.composite.SQLSASROLAPViewFactory;

/**
 * SQL backed summary and totalling ROLAP composite based on PROC SUMMARY.
 */
public class SummaryROLAPComposite
   extends SQLSASComposite 
{
   private static final String RESULT_TABLE_NAME = "%RESULT_TABLE_NAME%";
   private static final String SUMMARY_TABLE_NAME_SUFFIX = "SUMMARY";
   /**
    * Evaluates to %RESULT_TABLE_NAME%SUMMARY; ROLAPBuilderInstruction forms a name of the same
    * shape by appending the suffix to the context's temporary table name.
    */
   private static final String SUMMARY_TABLE_NAME = RESULT_TABLE_NAME + SUMMARY_TABLE_NAME_SUFFIX;

   public void prepareSQL() throws GenerationException
   {
      // Checked first, because every statement below is built from the data selection.
      if (_dataSelection == null)
      {
         throw new GenerationException(
            IQDataServicesResourceBundle.getStringResource(
               "RelationalGrandTotalComposite.prepareSQL.NoDataSelection.txt"));
      }
      
      ProcSQLStatement createTemporaryTable = new ProcSQLStatement();
      createTemporaryTable.setCreateTableName(RESULT_TABLE_NAME);
      createTemporaryTable.prepareSQL();
      _compositeList.add(createTemporaryTable);
      
      // Must be set before super.prepareSQL, so the inherited step builds its SQL with this
      // factory in place of the one SummaryROLAPFactory installed.
      setSQLFactory(new SQLSASROLAPViewFactory(_dataSelection));
      
      super.prepareSQL();
      
      ProcSQLPostSelectStatement postSQL = new ProcSQLPostSelectStatement();
      postSQL.prepareSQL();
      _compositeList.add(postSQL);
      
      ROLAPBuilderInformation rolapInfo;
      try
      {
         // Built here for PROC SUMMARY and PROC SORT; an unsuitable selection surfaces at this
         // point as a GenerationException, with both failure types wrapped under the same message.
         rolapInfo = new ROLAPBuilderInformation(_dataSelection);
      }
      catch (MetadataException e)
      {
         throw new GenerationException(e, 
            IQDataServicesResourceBundle.
               getStringResource("ProcSummaryROLAPStatement.generateProcSummary.couldNotBuildROLAPInfo.txt"));
      }
      catch (ExecutionException e)
      {
         throw new GenerationException(e, 
            IQDataServicesResourceBundle.
               getStringResource("ProcSummaryROLAPStatement.generateProcSummary.couldNotBuildROLAPInfo.txt"));
      }
      
      ProcSummaryROLAPStatement procSummary = new ProcSummaryROLAPStatement(
         _dataSelection, RESULT_TABLE_NAME, SUMMARY_TABLE_NAME, rolapInfo);
      procSummary.prepareSQL();
      _compositeList.add(procSummary);
      
      // A sort step is added only when some category item has a sort direction other than
      // SORT_NONE.
      if(rolapInfo.hasSortedItems())
      {
         ProcSortStatement procSort = new ProcSortStatement(_dataSelection, SUMMARY_TABLE_NAME, rolapInfo);
         procSort.prepareSQL();
         _compositeList.add(procSort);
      }
   }
   
   /**
    * Here we need an instruction to run the proc summary steps followed
    * some code to read the summary dataset and make the OLAPDataSet and
    * MultiDimResultSet objects.
    */
   protected void generateCodeInstructions(ExecutionBlock block, String code, ExecutionOptions options)
                throws GenerationException
   {
      // The submit is added first, so the summary table exists when the builder instruction reads
      // it; the builder's constructor repeats the ROLAP layout check on the same selection.
      SASSubmitInstruction sasCodeInstruction = 
         new SASSubmitInstruction(code, RESULT_TABLE_NAME, options);
      ROLAPBuilderInstruction rolapBuilderInstruction;
      try
      {
         rolapBuilderInstruction = 
            new ROLAPBuilderInstruction(SUMMARY_TABLE_NAME_SUFFIX, _dataSelection);
      }
      catch (MetadataException e)
      {
         throw new GenerationException(e,
            IQDataServicesResourceBundle.getStringResource(
               "SummaryROLAPComposite.generateCodeInstructions.couldNotCreate.txt"));
      }
      catch (ExecutionException e)
      {
         throw new GenerationException(e,
            IQDataServicesResourceBundle.getStringResource(
               "SummaryROLAPComposite.generateCodeInstructions.couldNotCreate.txt"));
      }
      block.addInstruction(sasCodeInstruction);
      block.addInstruction(rolapBuilderInstruction);
   }
}
